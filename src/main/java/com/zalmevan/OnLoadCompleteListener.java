/*
 * Three load outcomes: parsed object, raw server reply, error text.
 */
package com.zalmevan;

/**
 * 模型加载结果回调
 */
public interface OnLoadCompleteListener {
    void onLoadComplete(Object entity);

    /** 服务器返回的原始字符串 */
    void onLoadRequest(String entity);

    void onLoadError(String entity);
}
