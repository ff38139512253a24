/*
 * Adds a hidden full-width view at the top of the activity's decor view to serve as a status bar
 * background. Callers switch it on and set its color from a resource.
 */
package com.common;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下，在窗口顶部状态栏的位置放一块着色视图。
 */
public class SystemBarTintManager {

    private final View mTintView;

    public SystemBarTintManager(Activity activity) {
        // The height starts at 0 and is then set by the insets listener below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP);
        mTintView = new View(activity);
        mTintView.setVisibility(View.GONE);
        // 高度随窗口顶部系统栏留出的空间：状态栏不透明（或没有状态栏）时为 0，不盖住内容
        mTintView.setOnApplyWindowInsetsListener((v, insets) -> {
            params.height = insets.getSystemWindowInsetTop();
            return insets;
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mTintView, params);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // The view stays hidden until it is enabled.
        mTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        // res is a color resource id, resolved against the view's activity context.
        mTintView.setBackgroundColor(ContextCompat.getColor(mTintView.getContext(), res));
    }
}
