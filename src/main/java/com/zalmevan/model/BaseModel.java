/*
 * Two loads, general data and all orders, each reporting through an OnLoadCompleteListener.
 */
package com.zalmevan.model;

import com.zalmevan.OnLoadCompleteListener;

/**
 * 模型:加载数据
 */
public interface BaseModel {
    void loadData(OnLoadCompleteListener onListener);

    void LoadAllOrder(OnLoadCompleteListener onListener);
}
