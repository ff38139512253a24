package com.zalmevan.view;

/**
 * 商品管理列表
 */
public interface ProductManageView {
    /** 操作成功后刷新 position 行,type 为操作类型 */
    void refreshData(int type, int position);

    /**
     * isrefresh lets the caller tell a full refresh from other updates.
     */
    void refreshAdapter(boolean isrefresh);
}
