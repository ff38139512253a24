/*
 * Banner that pages through images in a ViewPager, with a row of dots at the bottom.
 * setImageResources builds one ImageView and one dot for each map entry, lets the listener load
 * each "image" URL and handle clicks, and then restarts the auto-advance timer. A posted Runnable
 * moves to the next page every three seconds while there are at least two images, and attaching to
 * or detaching from the window starts or stops it. The page-change listener keeps only the dot of
 * the current page selected.
 */
package com.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 轮播图：每项是含 "id"（链接）和 "image"（图片地址）的 Map，自动翻页，底部圆点指示
 */
public class ImageCycleViewHome1 extends FrameLayout {
    /**
     * Milliseconds between automatic page turns, and also the delay before the first turn.
     */
    private static final long CYCLE_DELAY = 3000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Page views in display order. The adapter serves these same instances, so its count is always
     * this list's size.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private ArrayList<Map<String, String>> list = new ArrayList<>();
    private ImageCycleViewListener listener;

    public ImageCycleViewHome1(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.setAdapter(new CyclePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // The selected state picks the dot drawable: white when selected, translucent
                    // otherwise.
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /** 填入轮播数据并开始自动翻页 */
    public void setImageResources(ArrayList<Map<String, String>> list, ImageCycleViewListener listener) {
        this.list = list;
        this.listener = listener;
        imageViews.clear();
        indicator.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local because the click listener reads the position later.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the fields at click time, so it reports the entry from the list passed
                    // in most recently.
                    ImageCycleViewHome1.this.listener.onImageClick(ImageCycleViewHome1.this.list.get(position), position, v);
                }
            });
            // The caller's listener loads the image; this view only supplies the target ImageView.
            listener.displayImage(list.get(i).get("image"), imageView);
            imageViews.add(imageView);
            View dot = new View(getContext());
            dot.setBackground(dotDrawable());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dlp.leftMargin = dlp.rightMargin = dp(3);
            indicator.addView(dot, dlp);
        }
        // The dots are hidden when there is one image or none.
        indicator.setVisibility(list.size() > 1 ? VISIBLE : GONE);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the new
        // list.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        if (indicator.getChildCount() > 0) {
            indicator.getChildAt(0).setSelected(true);
        }
        startCycle();
    }

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two images the task ends and does not post itself again.
            if (imageViews.size() > 1) {
                // Wraps around: with 3 images, page 2 moves to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    private void startCycle() {
        // Removing the task first leaves only one pending, so repeated calls from
        // setImageResources and onAttachedToWindow do not speed up the cycle.
        removeCallbacks(cycleTask);
        postDelayed(cycleTask, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No page turns run while the view is detached.
        removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    /** 选中白色、未选半透明白的小圆点 */
    private StateListDrawable dotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, circle(0xFFFFFFFF));
        drawable.addState(new int[]{}, circle(0x80FFFFFF));
        return drawable;
    }

    private GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    private int dp(int dp) {
        // Converts dp to pixels with rounding; at density 2.0, dp(6) gives 12.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
            // keeping the old views.
            return POSITION_NONE;
        }
    }

    public interface ImageCycleViewListener {
        /** 点击第 position 张图 */
        void onImageClick(Map<String, String> entity, int position, View imageView);

        /** 把 imageURL 显示到 imageView */
        void displayImage(String imageURL, ImageView imageView);
    }
}
