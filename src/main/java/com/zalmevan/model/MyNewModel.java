/*
 * Fetches the data for the "my" page with a GET request of type 7, and reads the total unread
 * message count from RongIM. responseSucceed passes the raw body to the data callback only when
 * the code is 40000 and the type is 7. Any other code shows the hint as a toast. The unread count
 * goes to its own callback.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.zalmevan.view.IGetRNum;
import com.zalmevan.view.IMyUrlData;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 *
 */
public class MyNewModel extends BaseActivity implements IHttpRequest {
	public Context mContext;

	private IMyUrlData mIMyUrlData;
	private IGetRNum mIGetRNum;
	private static final String URLMY = "apps/member/index?token=";

	public MyNewModel(Context context, IMyUrlData iMyUrlData,IGetRNum iGetRNum) {
		this.mContext = context;
		this.mIMyUrlData = iMyUrlData;
		this.mIGetRNum = iGetRNum;
	}

	/**
	 * 获取我的数据
	 */
	public void getMyUrl(String Token) {
		// The token is appended directly after "token=" in the query string.
		httpGetRequset(this, URLMY + Token,null,null, 7);
	}
	/**
	 * 获取未读消息条数
	 */
	public void getRNum() {
		 RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
			 // The count from RongIM is passed on unchanged.
			 @Override
			 public void onSuccess(Integer integer) {
				 mIGetRNum.getRongYunNum(integer);
			 }

			 @Override
			 public void onError(RongIMClient.ErrorCode errorCode) {

			 }
		 });
	}
	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.optString("code").equals("40000")) {
				// A success with any type other than 7 is dropped silently.
				switch (type) {
				case 7:
					mIMyUrlData.getUrlData(type, s);
					break;
				default:
					break;
				}
			} else {
				CommonUntil.Toast( mContext, json.optString("hint"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
