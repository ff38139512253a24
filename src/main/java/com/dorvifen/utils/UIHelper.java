/*
 * Converts a dip size to whole pixels for the current screen.
 */
package com.dorvifen.utils;

import android.content.Context;

/**
 * 界面工具
 */
public class UIHelper {
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
