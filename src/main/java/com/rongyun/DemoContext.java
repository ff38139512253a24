/*
 * Keeps one process-wide instance holding the location callback last given by the RongIM location
 * provider. The setter overwrites any earlier callback, and the getter returns null until one is
 * set.
 */
package com.rongyun;

import io.rong.imkit.RongIM;

/**
 * 融云发送位置时的回调,ActivityOverlay 选好位置后用它回传
 */
public class DemoContext {
    private static final DemoContext INSTANCE = new DemoContext();
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;

    public static DemoContext getInstance() {
        return INSTANCE;
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback callback) {
        mLastLocationCallback = callback;
    }
}
