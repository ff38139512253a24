/*
 * Shows one image under a title_image toolbar. The ImageView is filled through the base class's
 * LoadImage with the intent's "imgurl" extra; nothing else is fetched.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;

/**
 * 单张图片：显示 extra "imgurl" 指向的图片
 */
public class ActivityImageSingleShow extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_single_show);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.title_image));
        LoadImage((ImageView) findViewById(R.id.iv_image), getIntent().getStringExtra("imgurl"));
    }
}
