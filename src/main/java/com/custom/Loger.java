/*
 * Writes error-level log lines under one fixed tag, only while MyApplication.isLog is true.
 */
package com.custom;

import android.util.Log;

import com.MyApplication;

/**
 * 日志，MyApplication.isLog 时输出。
 */
public class Loger {

    public static void e(String msg) {
        if (MyApplication.isLog) {
            Log.e("Loger", msg);
        }
    }
}
