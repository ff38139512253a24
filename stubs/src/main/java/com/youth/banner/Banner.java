// Stand-in for the com.youth.banner library: shows the given images one at a time through the
// image loader, moves on every few seconds while playing, and reports a tap 1-based.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class Banner extends FrameLayout {
    private static final int DELAY = 2000;
    /**
     * A single ImageView shows the current image, so this stub has no swiping, page animation or
     * indicator dots, unlike the library, whose banner pages through a ViewPager.
     */
    private final ImageView mImage;
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mLoader;
    private OnBannerClickListener mListener;
    private int mCurrent;
    /** 轮播计时用自己的 Handler，视图脱离窗口后 stopAutoPlay 仍能取消 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mCurrent + 1) % mImages.size());
            mHandler.postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImage.setOnClickListener(v -> {
            if (mListener != null && !mImages.isEmpty()) {
                mListener.OnBannerClick(mCurrent + 1);
            }
        });
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /** 从第一张开始显示，多于一张时自动轮播 */
    public Banner start() {
        mHandler.removeCallbacks(mNext);
        if (!mImages.isEmpty()) {
            show(0);
            if (mImages.size() > 1) {
                mHandler.postDelayed(mNext, DELAY);
            }
        }
        return this;
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mNext);
    }

    private void show(int index) {
        mCurrent = index;
        mLoader.displayImage(getContext(), mImages.get(index), mImage);
    }
}
