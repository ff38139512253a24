/*
 * Holds the order list. Each order has an id, order number, state code, state name, title, image
 * and paid price.
 */
package com.entity;

import java.util.List;

/**
 * 我的订单（apps/order/index）
 */
public class OrderEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            public String id;
            public String order_sn;
            /** 状态码，"3" 待收货 */
            public String state;
            /**
             * state_name is text sent alongside the state code.
             */
            public String state_name;
            public String title;
            public String img;
            public String pay_price;
        }
    }
}
