/*
 * Holds a category's purchase-request list. Each item has a title, short title, image and price,
 * all strings filled by field name.
 */
package com.entity;

import java.util.List;

/**
 * 分类求购列表
 */
public class AskToBuyClassifyEntity {
    public ListBean list;

    public static class ListBean {
        public List<NeedListBean> need_list;

        public static class NeedListBean {
            public String title;
            public String short_title;
            public String img;
            /**
             * price is kept as text; nothing here parses it as a number.
             */
            public String price;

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
