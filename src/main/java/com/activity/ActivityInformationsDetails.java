/*
 * News detail screen. initData GETs the article and its comments by id and token, and
 * responseSucceed fills the header views and refills mComments, which the adapter wraps. Sending,
 * praising, unpraising and deleting comments go through InformationsModel, which reports back
 * through onRefeshs; every report reloads the whole detail. Sharing goes through SharePresenter,
 * whose shareIndustryCircle callback opens the publish screen for this article.
 */
package com.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.zalmevan.model.InformationsModel;
import com.zalmevan.presenter.SharePresenter;
import com.zalmevan.view.IInformationsRefesh;
import com.zalmevan.view.IShare;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 资讯详情：正文和评论；发表、点赞、取消点赞、删除评论，分享
 */
public class ActivityInformationsDetails extends BaseActivity implements IHttpRequest, IInformationsRefesh, IShare {
    /**
     * Article id from the "id" extra. It is placed in the detail URL and passed to every comment
     * action.
     */
    private String mId = "";
    /**
     * Null until the first successful load, so the share button does nothing before then.
     */
    private JSONObject mDetail;
    /**
     * The adapter's backing list. It is cleared and refilled but never replaced, so the adapter
     * keeps pointing at it.
     */
    private List<JSONObject> mComments = new ArrayList<>();
    private BaseQuickAdapter<JSONObject> mAdapter;
    private InformationsModel mModel;
    private SharePresenter mSharePresenter;
    private EditText mEtComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informations_details);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.news_title));
        mId = getIntent().getStringExtra("id");
        mModel = new InformationsModel(context, this);
        mSharePresenter = new SharePresenter(context, this);
        mEtComment = (EditText) findViewById(R.id.etComment);
        findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtComment.getText().toString().trim();
                // After trimming, empty input sends nothing. UserUntil.isLogin must also pass
                // before the model is called.
                if (!content.equals("") && UserUntil.isLogin(context)) {
                    mModel.sendComment(content, mId);
                }
            }
        });
        findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetail != null) {
                    mSharePresenter.initShare(mDetail.getString("title"), mDetail.getString("short_title"),
                            mDetail.getString("shareurl"), mDetail.getString("img"), true);
                }
            }
        });
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Each comment row reuses item_common_row with its image hidden. The title reads
        // "username：content" and the info line shows create_time.
        mAdapter = new BaseQuickAdapter<JSONObject>(context, R.layout.item_common_row, mComments) {
            @Override
            protected void convert(BaseViewHolder holder, final JSONObject item, final int position) {
                holder.getView(R.id.ivImage).setVisibility(View.GONE);
                holder.setText(R.id.tvTitle, item.getString("username") + "：" + item.getString("content"));
                holder.setText(R.id.tvInfo, item.getString("create_time"));
                // A praise_code equal to "40008" counts as already praised. This chooses the label
                // and whether a tap removes or adds the praise.
                final boolean praised = "40008".equals(item.getString("praise_code"));
                // Both labels receive praise_count as their format argument.
                holder.setText(R.id.tvAction, getString(praised ? R.string.news_praised : R.string.news_praise,
                        item.getString("praise_count")));
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserUntil.isLogin(context)) {
                            return;
                        }
                        if (praised) {
                            // The row position goes to the model along with comment_id. onRefeshs
                            // ignores that position and reloads everything.
                            mModel.praiseDel(item.getString("comment_id"), position);
                        } else {
                            mModel.praiseAdd(item.getString("comment_id"), position);
                        }
                    }
                });
            }
        };
        // 点自己的评论可删除
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Only comments whose is_mine is the string "1" open the delete dialog; taps on
                // other rows do nothing.
                if (!"1".equals(mComments.get(position).getString("is_mine"))) {
                    return;
                }
                // The negative button is labelled confirm and performs the delete. The positive
                // button, labelled cancle, only dismisses the dialog.
                new CustomDialog.Builder(context)
                        .setMessage(getString(R.string.news_comment_delete))
                        .setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The comment_id is read from mComments at the moment of
                                // confirming, using the position captured when the row was tapped.
                                mModel.commentDel(mComments.get(position).getString("comment_id"), position);
                            }
                        })
                        .setPositiveButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        rvList.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        startLoad(1);
        // Type 0 is the only request type this screen sends itself, so responseSucceed does not
        // check type.
        httpGetRequset(this, "apps/news/detail?id=" + mId + "&token=" + UserUntil.getToken(context), null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        JSONObject json = JSON.parseObject(s);
        // A code other than "40000" keeps whatever detail and comments were shown before.
        if (!"40000".equals(json.getString("code"))) {
            Toast(json.getString("hint"));
            return;
        }
        JSONObject list = json.getJSONObject("list");
        // The detail supplies title, create_time and HTML content. Html.fromHtml turns the content
        // into styled text for tvContent.
        mDetail = list.getJSONObject("detail");
        ((TextView) findViewById(R.id.tvTitle)).setText(mDetail.getString("title"));
        ((TextView) findViewById(R.id.tvInfo)).setText(mDetail.getString("create_time"));
        ((TextView) findViewById(R.id.tvContent)).setText(Html.fromHtml(mDetail.getString("content")));
        mComments.clear();
        // comment_list is converted to JSONObjects, and each row reads its fields by name.
        mComments.addAll(list.getJSONArray("comment_list").toJavaList(JSONObject.class));
        mAdapter.notifyDataSetChanged();
    }

    /** 0 发表 1 点赞 2 取消点赞 3 删除，成功与否都重新读取 */
    @Override
    public void onRefeshs(int type, int position) {
        // Only a sent comment clears the input box, so praise or delete callbacks do not wipe text
        // the user is typing.
        if (type == 0) {
            mEtComment.setText("");
        }
        initData();
    }

    /** 分享到行业圈 */
    @Override
    public void shareIndustryCircle() {
        // Logged-out users are stopped here, before the publish screen opens.
        if (!UserUntil.isLogin(context)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("share_model", "news_detail");
        bundle.putString("data_id", mId);
        // Reads mDetail without a null check, so this assumes the article has loaded. The title
        // becomes the post content.
        bundle.putString("content", mDetail.getString("title"));
        ArrayList<String> list = new ArrayList<>();
        // The image list holds the article's img unless img is the empty string, in which case the
        // list is sent empty.
        if (!"".equals(mDetail.getString("img"))) {
            list.add(mDetail.getString("img"));
        }
        bundle.putStringArrayList("list", list);
        StartActivity(ActivityDorviFenPublish.class, bundle);
    }
}
