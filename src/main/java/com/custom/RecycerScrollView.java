/*
 * ScrollView that passes its vertical scroll offset to an optional listener on every scroll
 * change.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 回报滚动位置的 ScrollView
 */
public class RecycerScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public RecycerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new vertical offset t is reported; the horizontal and old values are not
            // passed on.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /** scrollY 为当前纵向滚动距离 */
        void onScroll(int scrollY);
    }
}
