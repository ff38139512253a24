/*
 * Loads images from URLs into ImageViews through Glide, at natural size, at a fixed pixel size, or
 * center-cropped with rounded corners. The rounded path chains Glide's CenterCrop before Round, so
 * the corners are drawn on the already cropped bitmap.
 */
package com.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 用 Glide 加载网络图片。
 */
public class ImageLoad {

    private Context context;

    public ImageLoad(Context context) {
        this.context = context;
    }

    public void displayImage(ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /** 按 w×h 像素加载 */
    public void displayImage(ImageView imageView, String url, int w, int h) {
        Glide.with(context).load(url).override(w, h).into(imageView);
    }

    /** 圆角加载，radius 为圆角像素，0 不加圆角 */
    public static void glideLoader(Context context, ImageView imageView, String url, int radius) {
        // A radius of zero or less loads with no transformation.
        if (radius > 0) {
            Glide.with(context).load(url).transform(new CenterCrop(context), new Round(context, radius)).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** 圆角变换 */
    private static class Round extends BitmapTransformation {

        private final int radius;

        Round(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Reuses a bitmap of the source size from Glide's pool when one is free, and allocates
            // a new one otherwise.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader clamps on both axes, and the rectangle below matches the source size, so
            // the image maps one to one.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // Only pixels inside the rounded rectangle are painted from the source.
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of its cache key, so each radius is cached separately.
            return "Round" + radius;
        }
    }
}
