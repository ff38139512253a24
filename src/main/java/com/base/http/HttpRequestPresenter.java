/*
 * Sends a POST through the shared OkHttpManage and passes successful responses to the IHttpRequest
 * given at construction. Results whose state is not "OK" are dropped with no callback.
 */
package com.base.http;

import android.support.v4.widget.SwipeRefreshLayout;

import com.MyApplication;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * 给非界面的调用者发 POST，成功时回调 IHttpRequest。
 */
public class HttpRequestPresenter {

    private IHttpRequest request;

    public HttpRequestPresenter(IHttpRequest request) {
        this.request = request;
    }

    public void httpPostRequset(String url, FormEncodingBuilder builder, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        // The listener is set right after the request starts, before its main-thread callback can
        // run when called on the main thread.
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, mClass, swipe, type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object object) {
                if (state.equals("OK")) {
                    request.responseSucceed(type, response, object);
                }
            }
        });
    }
}
