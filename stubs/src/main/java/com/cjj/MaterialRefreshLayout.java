// Stand-in for the com.cjj pull-to-refresh library: a FrameLayout around one child; pulling the
// child down past a threshold refreshes, pulling it up at its bottom loads more (when switched on).
package com.cjj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包住一个子View的下拉刷新/上拉加载布局
 */
public class MaterialRefreshLayout extends FrameLayout {
    private View mChild;
    private ProgressBar mTop, mBottom;
    private MaterialRefreshListener mListener;
    private boolean mLoadMore, mRefreshing, mLoadingMore;
    private float mDownY;
    private final int mSlop, mDistance;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChild = getChildAt(0);
        mTop = addBar(Gravity.TOP);
        mBottom = addBar(Gravity.BOTTOM);
    }

    /**
     * Each edge gets a plain indeterminate ProgressBar that is hidden until a refresh or load
     * starts, unlike the library, which draws a wave and a material progress circle in its header
     * and footer.
     */
    private ProgressBar addBar(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        int size = mDistance * 3 / 4;
        addView(bar, new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** 是否允许上拉加载更多 */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    /** 进度圈颜色，取第一个 */
    public void setProgressColors(int[] colors) {
        // Only colors[0] tints both spinners, and an empty array changes nothing, unlike the
        // library, which gives the whole array to its material progress circle to cycle through
        // while refreshing.
        if (colors.length > 0) {
            ColorStateList c = ColorStateList.valueOf(colors[0]);
            mTop.setIndeterminateTintList(c);
            mBottom.setIndeterminateTintList(c);
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
        mTop.setVisibility(GONE);
    }

    public void finishRefreshLoadMore() {
        mLoadingMore = false;
        mBottom.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChild == null || mRefreshing || mLoadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > mSlop && !mChild.canScrollVertically(-1))
                    || (dy < -mSlop && mLoadMore && !mChild.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mChild == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || mLoadingMore || (dy > 0 && mChild.canScrollVertically(-1))
                        || (dy < 0 && (!mLoadMore || mChild.canScrollVertically(1)))) {
                    dy = 0;
                }
                // 跟手位移减半，最多两倍触发距离
                float t = Math.max(-2 * mDistance, Math.min(2 * mDistance, dy / 2));
                mChild.setTranslationY(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float off = mChild.getTranslationY();
                mChild.animate().translationY(0).setDuration(200).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null
                        && !mRefreshing && !mLoadingMore) {
                    if (off >= mDistance) {
                        mRefreshing = true;
                        mTop.setVisibility(VISIBLE);
                        mListener.onRefresh(this);
                    } else if (off <= -mDistance && mLoadMore) {
                        mLoadingMore = true;
                        mBottom.setVisibility(VISIBLE);
                        mListener.onRefreshLoadMore(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
