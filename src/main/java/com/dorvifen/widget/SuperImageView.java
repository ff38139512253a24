/*
 * An ImageView that loads a network image with Glide. It shows the app logo while the image is
 * loading and again if loading fails.
 */
package com.dorvifen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.obvaren.ymfw.R;

/**
 * 加载网络图片的 ImageView
 */
public class SuperImageView extends ImageView {
    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载 url,加载中和失败时显示默认图 */
    public void loadImageDefault(String url) {
        Glide.with(getContext()).load(url).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(this);
    }
}
