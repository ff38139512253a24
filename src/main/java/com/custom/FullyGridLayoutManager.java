/*
 * Measures a grid RecyclerView to the full height of its content so it can sit inside a scrolling
 * parent. Every item is measured at one cell's width, and each row adds the height of its tallest
 * item. Items are measured with FullyLinearLayoutManager.measureItem.
 */
package com.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 嵌在 ScrollView 里的网格：量出全部子项，按行取最高者累加高度
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // With auto-measure off, RecyclerView calls this class's onMeasure override.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int span = getSpanCount();
        // 每格的宽度
        int cellSpec = View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / span,
                View.MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            rowHeight = Math.max(rowHeight, FullyLinearLayoutManager.measureItem(recycler, i, cellSpec));
            // A row ends at the last column or at the last item. For example, 5 items with span 2
            // close rows after items 1, 3 and 4, so a partial last row still counts.
            if (i % span == span - 1 || i == state.getItemCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // An exact height from the parent replaces the summed content height.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        }
        setMeasuredDimension(width, height);
    }
}
