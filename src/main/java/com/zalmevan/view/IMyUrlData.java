/*
 * Single callback passing a type code together with a JSON string.
 */
package com.zalmevan.view;

/**
 * 我的页面数据(原始 json)
 */
public interface IMyUrlData {
    void getUrlData(int type, String json);
}
