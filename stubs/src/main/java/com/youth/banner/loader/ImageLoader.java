// Stand-in for the com.youth.banner library: the image-loader base that Banner draws each image
// through (com.custom.GlideImageLoader extends it).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图图片加载器
 */
public abstract class ImageLoader {
    /** 把path指向的图片显示到imageView */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
