/*
 * Sends comment actions for a news item as POST requests: create, praise, unpraise and delete.
 * Each is tagged with a request type from 0 to 3 and sent through the inherited httpPostRequset.
 * responseSucceed passes that type, together with the last stored list position, to the refresh
 * callback. The position lives in a single field, so when requests overlap, the callback receives
 * the position from the latest call.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.zalmevan.view.IInformationsRefesh;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * 资料
 *
 */
public class InformationsModel extends BaseActivity implements IHttpRequest{
	private IInformationsRefesh mRefesh = null;
	private Context mContext;
	/**
	 * Written by praiseAdd, praiseDel and commentDel, and read when a response arrives.
	 */
	private int mPosition;
	private static final String URLCOMMENT = "apps/news/comment";
	private static final String URLCOMMENTDEL = "apps/news/commentDel";
	private static final String URLPRAISEADD = "apps/news/commentPraiseAdd";// 评论点赞添加
	private static final String URLPRAISEEDL = "apps/news/commentPraiseDel";// 评论点赞删除

	/**
	 * Only this constructor sets the refresh callback that responseSucceed calls.
	 */
	public InformationsModel(Context context, IInformationsRefesh mRefesh) {
		this.mContext = context;
		this.mRefesh = mRefesh;
	}
	public InformationsModel(Context context) {
		this.mContext = context;
	}

	/**
	 * 创建评论
	 * @param content
	 * @param id
	 */
	public void sendComment(String content, String id) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("pid", id);
		builder.add("token", UserUntil.getToken(context));
		builder.add("content", content);
		
		// Type 0. sendComment does not set mPosition, so the callback gets whatever position an
		// earlier call left there, or 0 if there was none.
		httpPostRequset(this, URLCOMMENT,builder,null, null, 0);
	}

	/**
	 * 评论点赞添加
	 */
	public void praiseAdd(String id, int position){
		this.mPosition = position;
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("pid", id);
		builder.add("token", UserUntil.getToken(context));
		
		// Type 1, posted with the comment id as pid.
		httpPostRequset(this, URLPRAISEADD,builder,null, null, 1);
	}

	/**
	 * 评论点赞删除
	 */
	public void praiseDel(String id, int position) {
		this.mPosition = position;
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("pid", id);
		builder.add("token", UserUntil.getToken(context));

		// Type 2, posted to the same pid as the praise add.
		httpPostRequset(this, URLPRAISEEDL,builder,null, null, 2);
	}

	/**
	 * 评论删除
	 */
	public void commentDel(String id, int position) {
		this.mPosition = position;
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("token", UserUntil.getToken(context));
		
		// Type 3. This endpoint takes the comment as "id", not "pid".
		httpPostRequset(this, URLCOMMENTDEL,builder,null, null, 3);
	}
	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		// The body s is not read here, and the callback receives only the request type and the
		// stored position.
		mRefesh.onRefeshs(type,mPosition);
	}
}
