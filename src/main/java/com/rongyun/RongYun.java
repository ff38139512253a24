/*
 * Connects to RongIM with a token and registers a location provider. connect only logs the
 * outcome: a bad token, the connected user id, or an error code. setReceive makes each location
 * request store its callback in DemoContext and then open ActivityOverlay.
 */
package com.rongyun;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.activity.mapactivity.ActivityOverlay;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 融云:连接和注册接收者
 */
public class RongYun {
    /** 位置页用融云回调给的 context 打开,这里不需保存 */
    public RongYun(Context context) {
    }

    /** 用登录返回的 rtoken 连接融云 */
    public void connect(String rtoken) {
        RongIM.connect(rtoken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("RongYun", "token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.e("RongYun", "connected " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("RongYun", "connect error " + errorCode);
            }
        });
    }

    /** 注册位置提供者:发送位置时打开地图页,回调留在 DemoContext */
    public void setReceive() {
        RongIM.setLocationProvider((ctx, callback) -> {
            // The callback is stored before the activity starts, so the map screen can find it as
            // soon as it opens.
            DemoContext.getInstance().setLastLocationCallback(callback);
            Intent intent = new Intent(ctx, ActivityOverlay.class);
            // type is passed as the string "1", not as a number.
            intent.putExtra("type", "1");
            ctx.startActivity(intent);
        });
    }
}
