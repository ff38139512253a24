/*
 * Wraps one private SharedPreferences file named "ymfw" behind a lazily created shared instance.
 * Getters return "" or 0 for missing keys, and setters write with apply.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.MyApplication;

/**
 * 应用的 SharedPreferences，单例；之后可传 null 的 context。
 */
public class LSharePreference {

    private static LSharePreference instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private LSharePreference(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences("ymfw", Context.MODE_PRIVATE);
    }

    /** 只用 context 的 Application；context 可为 null（取 MyApplication） */
    public static LSharePreference getInstance(Context context) {
        // A null context falls back to MyApplication's instance, so callers without a context
        // still reach the same file.
        Context app = (context != null ? context : MyApplication.getInstance()).getApplicationContext();
        // The instance is rebuilt only when the application context differs from the stored one.
        if (instance == null || instance.appContext != app) {
            instance = new LSharePreference(app);
        }
        return instance;
    }

    /** 没有时返回 "" */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, and a read right after still sees the new value
        // through this object.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
