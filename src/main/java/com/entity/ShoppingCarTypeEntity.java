/*
 * Holds the spec choices for a cart item. It contains the option lists spec1 and spec2 and the
 * spec_list rows, each giving one combination's spec_id, stock and price.
 */
package com.entity;

import java.util.List;

/**
 * 购物车商品的可选规格
 */
public class ShoppingCarTypeEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<String> spec1;
        public List<String> spec2;
        /**
         * Each row ties one spec1 value and one spec2 value to a spec_id, stock and price; for
         * example, "red" with "L" gives one row.
         */
        public List<SpecListBean> spec_list;

        public List<String> getSpec1() {
            return spec1;
        }

        public List<String> getSpec2() {
            return spec2;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        /** 规格组合的库存和价格 */
        public static class SpecListBean {
            public String spec_id;
            public String spec1;
            public String spec2;
            /**
             * stock and price are strings, so a stock of "0" must be parsed before it can be
             * compared as a number.
             */
            public String stock;
            public String price;

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec1() {
                return spec1;
            }

            public String getSpec2() {
                return spec2;
            }

            public String getStock() {
                return stock;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
