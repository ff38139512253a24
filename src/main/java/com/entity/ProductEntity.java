/*
 * Holds a product list page: carousel banners, each a thumbnail with a target url, and product
 * entries with an id, title, image and price.
 */
package com.entity;

import java.util.List;

/**
 * 商品列表（apps/product/index）
 */
public class ProductEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<CarouselBean> carousel;
        public List<ProductListBean> product_list;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        /** 轮播：url 为跳转地址 */
        public static class CarouselBean {
            public String url;
            /**
             * thumbnail is the image address; url is the target address, per the class comment.
             */
            public String thumbnail;

            public String getUrl() {
                return url;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }

        public static class ProductListBean {
            public String product_id;
            public String title;
            /**
             * title, img and price have no getters and are read as public fields.
             */
            public String img;
            public String price;

            public String getProduct_id() {
                return product_id;
            }
        }
    }
}
