/*
 * One no-argument method the search screen implements to reload its list.
 */
package com.zalmevan.view;

/**
 * 订单操作成功后刷新
 */
public interface OrderManageSearchView {
    void refreshData();
}
