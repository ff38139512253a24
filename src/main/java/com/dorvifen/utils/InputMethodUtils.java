/*
 * Toggles the soft keyboard through the system InputMethodManager.
 */
package com.dorvifen.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodUtils {
    /** 弹出软键盘 */
    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so calling this while the keyboard
        // is showing can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
