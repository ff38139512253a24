/*
 * Activity base that creates a SwipeBackLayout in onCreate and attaches it in onPostCreate.
 * getSwipeBackLayout returns null before onCreate has run.
 */
package com.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.base.swipeback.SwipeBackLayout;

/**
 * 可右滑返回的 Activity，BaseActivity 的父类。
 */
public class BaseBackActiviy extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching happens in onPostCreate, after subclasses' onCreate has set their content
        // view.
        mSwipeBackLayout.attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
