/*
 * Hosts FragmentShoppingCart directly in the window's content view; the fragment is added only on
 * first creation, because after recreation the fragment manager restores it.
 */
package com.activity;

import android.os.Bundle;

import com.base.BaseActivity;
import com.quarevex.FragmentShoppingCart;

/**
 * 购物车页：显示购物车 Fragment
 */
public class ActivityShoppingCar extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FragmentShoppingCart()).commit();
        }
    }
}
