/*
 * Static helpers for phone-number and blank checks, short toasts, clipboard copy, a double-click
 * filter, screen size and dp conversion, hiding the soft keyboard, and saving a downloaded image
 * to the gallery. onClick keeps the only state: a static time of the last accepted click, shared
 * by every caller in the process.
 */
package com.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.obvaren.ymfw.R;

/**
 * 常用静态工具。
 */
public class CommonUntil {

    private static long lastClick;

    /** 手机号：1 开头的 11 位数字 */
    public static boolean isPhone(String phone) {
        // matches must cover the whole string: a 1, then a digit from 3 to 9, then nine more
        // digits, eleven in all. "13800000000" passes and "12800000000" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmpty(String s) {
        // Because of trim, a string of only spaces counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** 复制到剪贴板 */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content.
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /** 防连点：距上次点击不到 800 毫秒返回 true（忽略这次） */
    public static boolean onClick() {
        long now = System.currentTimeMillis();
        // A single timestamp is shared, so any click within 800 ms of the last accepted one is
        // ignored, whatever the button. If a click was accepted at 1000, a call at 1500 returns
        // true and leaves lastClick at 1000; a call at 1800 returns false and sets it to 1800.
        if (now - lastClick < 800) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 输入法开着时收起，返回之前是否开着 */
    public static boolean isKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(view) tells whether this view is the current input target.
        boolean active = imm.isActive(view);
        if (active) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return active;
    }

    /** 下载图片存进相册，完成后提示 */
    public static void savePicture(final Context context, final String url) {
        // The background thread holds the application context, not the caller's activity.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String saved = null;
                try {
                    // This blocking network call runs on the new thread, not on the main thread.
                    byte[] bytes = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes that are not an image, which leaves
                    // saved null and shows the failure tip.
                    if (bitmap != null) {
                        // insertImage returns the stored image's URI as a string, or null when
                        // storing fails.
                        saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, "ymfw" + System.currentTimeMillis(), "");
                    }
                } catch (Exception e) {
                    // 下载或保存失败
                }
                final int tip = saved != null ? R.string.tips_save_success : R.string.tips_save_fail;
                // The toast is posted to the main looper because it must be shown from the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast(app, app.getString(tip));
                    }
                });
            }
        }).start();
    }
}
