/*
 * Holds a product's detail page. It contains the basic detail, the carousel image addresses, and
 * spec data. The spec data is the two option lists spec1 and spec2 plus spec rows, each row one
 * combination with its own price and stock.
 */
package com.entity;

import java.util.List;

/**
 * 商品详情（apps/product/detail）
 */
public class ProductDetailEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public DetailBean detail;
        /** 轮播图地址 */
        public List<String> carousel;
        /**
         * Each row holds the two spec names and one combination's values; for example, a row with
         * spec1 "red" and spec2 "L" carries that pair's price and stock.
         */
        public List<SpecBean> spec;
        /** 第一、二规格的可选值 */
        public List<String> spec1;
        public List<String> spec2;

        public DetailBean getDetail() {
            return detail;
        }

        public List<String> getCarousel() {
            return carousel;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public List<String> getSpec1() {
            return spec1;
        }

        public List<String> getSpec2() {
            return spec2;
        }

        public static class DetailBean {
            public String product_id;
            public String title;
            public String short_title;
            public String shareurl;
            /** "1" 有规格 */
            public String is_spec;

            public String getProduct_id() {
                return product_id;
            }

            public String getTitle() {
                return title;
            }

            public String getShort_title() {
                return short_title;
            }

            public String getShareurl() {
                return shareurl;
            }

            public String getIs_spec() {
                return is_spec;
            }
        }

        /** 规格名称，及一个组合的值、价格、库存 */
        public static class SpecBean {
            public String title1;
            public String title2;
            /**
             * These four fields share one declaration and have no getters, so callers read them
             * directly; price and stock are strings.
             */
            public String spec1, spec2, price, stock;

            public String getTitle1() {
                return title1;
            }

            public String getTitle2() {
                return title2;
            }
        }
    }
}
