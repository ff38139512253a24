/*
 * A TextView that has only the XML-inflation constructor and adds no behavior.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品详情活动栏里的价格文字
 */
public class TextViewPriceDetail extends TextView {

    public TextViewPriceDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
