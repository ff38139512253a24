/*
 * Application subclass that stores itself in a static field during onCreate, and holds a shared
 * static OkHttpManage and the isLog flag. Activities registered with addActivity are kept in a
 * list, and finishAllActivity finishes every one that is not already finishing, then empties the
 * list.
 */
package com;

import android.app.Activity;
import android.app.Application;

import com.base.http.OkHttpManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：记录打开的界面，持有全局的网络管理。
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    public static OkHttpManage okHttpManage = new OkHttpManage();
    /** 是否打印日志 */
    public static boolean isLog = true;
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 关闭所有界面 */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
