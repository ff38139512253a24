/*
 * A TextView that has only the XML-inflation constructor; setmPrice shows the RMB string and then
 * the price, for example the RMB string followed by 9.90.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.obvaren.ymfw.R;

/**
 * 价格文字：前面加 ¥
 */
public class TextViewPrice extends TextView {

    public TextViewPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPrice(String price) {
        setText(getContext().getString(R.string.RMB) + price);
    }
}
