/*
 * Holds one page of products for the sample page, each product with a title and an image address.
 */
package com.entity;

import java.util.List;

/**
 * 示例页（TestActivity）的商品分页
 */
public class HomeOneEntitly {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean {
            public String title;
            public String img;
        }
    }
}
