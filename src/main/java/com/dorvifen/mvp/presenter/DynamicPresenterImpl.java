/*
 * Sends like, unlike, collect and uncollect requests for rows of the dynamic list and tells the
 * list which row to redraw. Each public method builds a form holding the user token, a type and
 * the item id. post then hands that form to the shared MyApplication.okHttpManage with an action
 * constant and registers a listener. When a response arrives with state "OK", its hint is toasted.
 * Only if its code is 40000 does DynamicView.onRefresh receive the type reported by the callback
 * and the row position.
 */
package com.dorvifen.mvp.presenter;

import android.content.Context;

import com.MyApplication;
import com.base.http.OkHttpManage;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态的点赞、收藏;成功后通知列表刷新那一行
 */
public class DynamicPresenterImpl {
    /**
     * These action constants go out as the last request argument; onRefresh later receives
     * whatever type the callback reports.
     */
    public static final int PRAISE_ADD = 1;
    public static final int PRAISE_DEL = 2;
    public static final int COLLECT_ADD = 3;
    public static final int COLLECT_DEL = 4;
    /** 收藏类别:动态(商品为 "2") */
    private static final String COLLECT_TYPE = "4";

    private Context context;
    private DynamicView mView;

    public DynamicPresenterImpl(Context context, DynamicView view) {
        this.context = context;
        this.mView = view;
    }

    /** 点赞,type 原样上传 */
    public void addPraise(int type, int position, String id) {
        // The praise type comes from the caller, unlike collect requests, whose type is always
        // COLLECT_TYPE.
        post("apps/dynamic/praiseAdd", praiseForm(type, id), PRAISE_ADD, position);
    }

    /** 取消点赞 */
    public void cancelPraise(int type, int position, String id) {
        post("apps/dynamic/praiseDel", praiseForm(type, id), PRAISE_DEL, position);
    }

    public void addCollect(int position, String title, String id) {
        FormEncodingBuilder builder = collectForm(id);
        // Only collectAdd sends a title, appended after the token, type and id.
        builder.add("title", title);
        post("apps/general/collectAdd", builder, COLLECT_ADD, position);
    }

    public void cancelCollect(int position, String id) {
        post("apps/general/collectDel", collectForm(id), COLLECT_DEL, position);
    }

    private FormEncodingBuilder praiseForm(int type, String id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The token is read when the form is built, so each request carries the login token
        // current at that moment.
        builder.add("token", UserUntil.getToken(context));
        builder.add("type", String.valueOf(type));
        builder.add("id", id);
        return builder;
    }

    private FormEncodingBuilder collectForm(String id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("type", COLLECT_TYPE);
        builder.add("id", id);
        return builder;
    }

    /** 40000 时回调 onRefresh(操作, 行),提示服务器的 hint */
    private void post(String url, FormEncodingBuilder builder, int action, final int position) {
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, null, null, action);
        // position is final because the anonymous listener reads it inside responseData.
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object object) {
                // Any state other than "OK" ends here with no toast and no refresh.
                if (!state.equals("OK")) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // The hint is shown for every response that parses, including ones whose code
                    // is not 40000.
                    CommonUntil.Toast(context, json.optString("hint"));
                    if (json.optString("code").equals("40000")) {
                        mView.onRefresh(type, position);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the row is not refreshed.
                    e.printStackTrace();
                }
            }
        });
    }

    /** 动态列表 */
    public interface DynamicView {
        void onRefresh(int type, int position);
    }
}
