/*
 * Contract for the product detail screen: it receives raw JSON or error text, shows toasts, opens
 * activities with optional extras and closes itself.
 */
package com.zalmevan.view;

import android.os.Bundle;

/**
 * 商品详情页
 */
public interface ProductDetailView {
    /** 详情接口的原始 json */
    void getRefreshView(String json);

    void error(String msg);

    void ToastMsg(String msg);

    void goActivity(Class<?> cls);

    void goActivity(Class<?> cls, Bundle bundle);

    void gotofinish();

    /** 联系客服 */
    void call();
}
