/*
 * Shows the my-messages page: a plain layout with only a toolbar titled from title_my_message, and
 * no other content or behaviour.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;

/**
 * 我的消息（只显示标题栏的页面）
 */
public class ActivityMyMessage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.title_my_message));
    }
}
