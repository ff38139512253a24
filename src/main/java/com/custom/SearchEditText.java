/*
 * EditText whose text switches between centered and left-aligned, as set by translationLeft.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 搜索输入框：内容平时居中，输入时移到左边
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true 时靠左；false 且没有内容时回到居中 */
    public void translationLeft(boolean left) {
        // Existing text keeps it left even when left is false, so typed content does not jump back
        // to the center.
        setGravity(Gravity.CENTER_VERTICAL | (left || length() > 0 ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL));
    }
}
