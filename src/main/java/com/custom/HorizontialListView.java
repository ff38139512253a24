/*
 * A HorizontalScrollView that adds only the constructor used when inflating from layout XML.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的列表容器
 */
public class HorizontialListView extends HorizontalScrollView {

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
