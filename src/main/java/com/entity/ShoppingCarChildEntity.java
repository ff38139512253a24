/*
 * Holds one cart item's spec id and its chosen spec text.
 */
package com.entity;

/**
 * 购物车中的一件商品
 */
public class ShoppingCarChildEntity {
    public String specid;
    /** 已选规格文字 */
    public String spec_info;

    public String getSpecid() {
        return specid;
    }

    public String getSpec_info() {
        return spec_info;
    }
}
