/*
 * Launch screen that disables the swipe-back gesture and waits 1500 ms on a Handler created on the
 * main thread. It then opens ActivityMainHome, forwarding its own extras when there are any, and
 * finishes itself.
 */
package com.activity;

import android.os.Bundle;
import android.os.Handler;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;

/**
 * 广告页：收到启动配置(stringurl)，停留片刻后进入首页并关闭自己
 */
public class ActivityAdvertisement extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        getSwipeBackLayout().setEnableGesture(false);
        // 首页从偏好 homeurl 读取配置，这里只把收到的数据原样带过去
        final Bundle bundle = getIntent().getExtras();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bundle != null) {
                    StartActivity(ActivityMainHome.class, bundle);
                } else {
                    StartActivity(ActivityMainHome.class);
                }
                // Finishing after starting home removes this screen, so Back from home does not
                // return to it.
                finish();
            }
        }, 1500);
    }
}
