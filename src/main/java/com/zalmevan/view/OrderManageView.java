package com.zalmevan.view;

/**
 * 订单操作成功后刷新
 */
public interface OrderManageView {
    /**
     * One no-argument method the order list screen implements to reload itself.
     */
    void refreshData();
}
