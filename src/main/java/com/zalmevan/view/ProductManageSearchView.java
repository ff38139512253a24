package com.zalmevan.view;

/**
 * 商品管理搜索列表
 */
public interface ProductManageSearchView {
    /** 操作成功后刷新 position 行,type 为操作类型 */
    void refreshData(int type, int position);
}
