/*
 * Measures a vertical RecyclerView to the sum of all its item heights plus padding, for use inside
 * a scrolling parent. measureItem fetches each item, measures it at the content width and recycles
 * it again, and the grid manager reuses it.
 */
package com.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 嵌在 ScrollView 里的竖向列表：量出全部子项，RecyclerView 取其总高度
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = getPaddingTop() + getPaddingBottom();
        int itemSpec = View.MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(),
                View.MeasureSpec.EXACTLY);
        // Every item is measured, not only the visible ones, so the cost grows with the item
        // count.
        for (int i = 0; i < state.getItemCount(); i++) {
            height += measureItem(recycler, i, itemSpec);
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    /** 在给定宽度内量第 position 项，返回连外边距的高度 */
    static int measureItem(RecyclerView.Recycler recycler, int position, int widthSpec) {
        // The view is taken from the recycler and handed back after measuring, so measuring does
        // not leave it in the layout.
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Width is exact, less the horizontal margins, unless the item's own width parameter says
        // otherwise. Height is unspecified, so the item takes its natural height.
        int childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec),
                View.MeasureSpec.EXACTLY, lp.leftMargin + lp.rightMargin, lp.width, false);
        int childHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED,
                lp.topMargin + lp.bottomMargin, lp.height, true);
        view.measure(childWidthSpec, childHeightSpec);
        int height = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        recycler.recycleView(view);
        return height;
    }
}
