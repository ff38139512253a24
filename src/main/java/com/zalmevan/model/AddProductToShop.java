/*
 * One call that sends a string map to add a product and reports through the listener.
 */
package com.zalmevan.model;

import com.zalmevan.OnLoadCompleteListener;

import java.util.HashMap;

/**
 * 加入购物车
 */
public interface AddProductToShop {
    void addShop(OnLoadCompleteListener onListener, HashMap<String, String> map);
}
