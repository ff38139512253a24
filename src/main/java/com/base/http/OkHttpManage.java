/*
 * Wraps one OkHttpClient for the app. setHttpRequestParams builds a call from the host plus a
 * path, enqueues it, and makes a fresh one-slot listener holder current as last. The
 * setOnRequestListener call that follows fills that slot. When the call completes, the body is
 * optionally parsed with fastjson into mClass. post then moves to the main thread, stops any swipe
 * refresh and calls the slot's listener if one was set. Each request keeps its own slot, so a
 * later request never receives an earlier request's response. The class also has activity-start,
 * image and refresh helpers.
 */
package com.base.http;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.common.ImageLoad;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 网络请求管理：发起请求、fastjson 解析、在主线程回调监听；另带跳转、加载图片、刷新状态。
 */
public class OkHttpManage {

    private final OkHttpClient client = new OkHttpClient();
    /** 最近一次请求的回调位，setOnRequestListener 填入 */
    private OkHttpRequest[] last = new OkHttpRequest[1];

    public interface OkHttpRequest {
        void responseData(int type, String state, String response, Object object);
    }

    /** 服务器地址，系统属性 app.host 优先 */
    public static String getHost() {
        // The system property app.host wins over the built-in default.
        return System.getProperty("app.host", "https://app.example/");
    }

    /** builder 为 null 时 GET，否则 POST */
    public Call getCall(String url, FormEncodingBuilder builder) {
        // The path is appended directly, for example "apps/order/confirm" gives host +
        // "apps/order/confirm", so paths are written without a leading slash.
        Request.Builder request = new Request.Builder().url(getHost() + url);
        if (builder != null) {
            request.post(builder.build());
        }
        return client.newCall(request.build());
    }

    /**
     * mode 0 GET，1 POST。结果在主线程交给随后 setOnRequestListener 设的监听，成功 (2xx) 时 state 为 "OK"，否则为 HTTP 状态码。
     */
    public void setHttpRequestParams(int mode, String url, FormEncodingBuilder builder, final Class<?> mClass,
                                     final SwipeRefreshLayout swipe, final int type) {
        // A new slot per request is captured by that request's callbacks. Pointing last at it
        // makes the next setOnRequestListener target this request.
        final OkHttpRequest[] listener = new OkHttpRequest[1];
        last = listener;
        // Any mode other than 1 sends a GET, even if a builder is passed.
        getCall(url, mode == 1 ? builder : null).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure the state is the exception text, and there is no body or object.
                post(listener, swipe, type, e.toString(), null, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read as a string for every status, including errors.
                String body = response.body().string();
                Object object = null;
                if (mClass != null) {
                    try {
                        // Parsing is attempted only when a class is given. A parse failure leaves
                        // object null and still passes the raw body on.
                        object = JSON.parseObject(body, mClass);
                    } catch (Exception e) {
                        // 解析不了时只给原文
                    }
                }
                // For example, a 404 gives state "404"; any 2xx code gives "OK".
                post(listener, swipe, type, response.isSuccessful() ? "OK" : String.valueOf(response.code()), body, object);
            }
        });
    }

    private void post(final OkHttpRequest[] listener, final SwipeRefreshLayout swipe, final int type,
                      final String state, final String response, final Object object) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The refresh spinner is stopped on success and failure alike, before the listener
                // runs.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // If no listener was set for this request, the result is dropped.
                if (listener[0] != null) {
                    listener[0].responseData(type, state, response, object);
                }
            }
        });
    }

    /** 设置刚发起的请求的监听 */
    public void setOnRequestListener(OkHttpRequest request) {
        last[0] = request;
    }

    public void setRefreshing(final SwipeRefreshLayout swipe, final boolean refreshing) {
        // Posting to the view queues the change on the UI thread, so this can be called from any
        // thread.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(refreshing);
            }
        });
    }

    public void StartActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public void StartActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // The given extras are copied into the intent before it starts.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public void LoadImage(ImageView imageView, String url) {
        new ImageLoad(imageView.getContext()).displayImage(imageView, url);
    }

    public void LoadImage(ImageView imageView, String url, int w, int h) {
        new ImageLoad(imageView.getContext()).displayImage(imageView, url, w, h);
    }
}
