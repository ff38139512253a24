package com.base.http;

/**
 * 请求成功的回调：type 为请求时给的类型，s 为返回的原文，mClass 为解析出的对象（未给类时为 null）。
 */
public interface IHttpRequest {

    /**
     * Called on the main thread, and only when the state is "OK" (2xx).
     */
    void responseSucceed(int type, String s, Object mClass);
}
