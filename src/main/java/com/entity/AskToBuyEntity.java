/*
 * Holds the company purchase-request list. Each item has a need_id, title, short title, image and
 * price.
 */
package com.entity;

import java.util.List;

/**
 * 企业求购列表
 */
public class AskToBuyEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Stays null when the response has no need_list key.
         */
        public List<NeedListBean> need_list;

        public List<NeedListBean> getNeed_list() {
            return need_list;
        }

        public static class NeedListBean {
            /**
             * need_id is a string, not a number.
             */
            public String need_id;
            public String title;
            public String short_title;
            public String img;
            /** "12.5" 或区间 "10,20" */
            public String price;

            public String getNeed_id() {
                return need_id;
            }

            public String getTitle() {
                return title;
            }

            public String getShort_title() {
                return short_title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
