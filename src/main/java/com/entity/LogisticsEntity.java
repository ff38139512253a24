/*
 * Holds an order's logistics. One express_info object gives the carrier, tracking number and
 * status, and express_list holds the tracking steps, each a time and a content string.
 */
package com.entity;

import java.util.List;

/**
 * 订单物流（apps/order/logistics）
 */
public class LogisticsEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public ExpressInfoBean express_info;
        /**
         * The steps keep the server's order; nothing here sorts them.
         */
        public List<ExpressListBean> express_list;

        public ExpressInfoBean getExpress_info() {
            return express_info;
        }

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        /** 快递公司、单号、状态 */
        public static class ExpressInfoBean {
            public String express_name;
            public String express_no;
            public String express_status;

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public String getExpress_status() {
                return express_status;
            }
        }

        /** 物流轨迹 */
        public static class ExpressListBean {
            /**
             * time is text and is not parsed here.
             */
            public String time;
            public String content;
        }
    }
}
