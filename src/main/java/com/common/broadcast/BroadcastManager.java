/*
 * Sends app-local broadcasts through LocalBroadcastManager, using a lazily created shared instance
 * that holds the application context.
 */
package com.common.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播：按 action 发送，接收方用 LocalBroadcastManager 按同一 action 注册。
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private final Context mContext;

    private BroadcastManager(Context context) {
        mContext = context;
    }

    public static BroadcastManager getInstance(Context context) {
        if (instance == null) {
            // The singleton keeps the application context, so it never holds an activity.
            instance = new BroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void sendBroadcast(String action, Intent intent) {
        // The given action replaces any action already set on the intent.
        intent.setAction(action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
