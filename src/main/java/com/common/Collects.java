/*
 * Posts a collect or uncollect request as a form made of the stored login token, the item id and
 * type, and an optional title. Requests go through one HttpRequestPresenter built around the
 * caller's IHttpRequest, and requestType is passed through so the callback can tell which request
 * returned.
 */
package com.common;

import android.content.Context;

import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * 收藏 / 取消收藏，结果以 requestType 回调给构造时的 IHttpRequest。
 */
public class Collects {

    private HttpRequestPresenter presenter;

    public Collects(IHttpRequest request) {
        presenter = new HttpRequestPresenter(request);
    }

    /** url 为 apps/general/collectAdd 或 collectDel；type "2" 为产品；title 可为 null */
    public void collect(Context context, String url, String title, String type, String id, int requestType) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The token comes from LSharePreference and is "" when the user is not logged in.
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        builder.add("type", type);
        if (title != null) {
            builder.add("title", title);
        }
        presenter.httpPostRequset(url, builder, null, null, requestType);
    }
}
