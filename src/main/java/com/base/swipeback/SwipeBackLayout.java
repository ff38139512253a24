/*
 * Wraps an activity's window content in a frame that lets the user drag it right from the left
 * edge, and finishes the activity once the content slides fully off. attachToActivity must run
 * after the content view exists: it moves the decor view's first child into this layout and puts
 * this layout back at decor index 0. Touches go to a ViewDragHelper that captures the content view
 * only on left-edge drags. On release the view settles either fully open or back at 0,
 * computeScroll drives that animation frame by frame, and reaching the full width finishes the
 * activity.
 */
package com.base.swipeback;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住窗口内容，从左边缘向右滑动可关闭界面。
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        // The helper is bound to this layout so it can read the layout's touch stream and move its
        // children.
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** 是否允许滑动返回 */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** 把窗口的内容移进来 */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this layout never intercepts, so children get every touch as usual.
        return mEnable && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the final up.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the animation started by settleCapturedViewAt, and new frames
        // are requested until it reports done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refusing direct touches means the view is captured only through onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Clamps to the range 0 to width. With width 1080, a left of -20 gives 0 and 1200
            // gives 1080, so the content can only slide right and no further than off-screen.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // 速度向右或越过三分之一宽度就关闭
            int left = xvel > 0 || child.getLeft() > getWidth() / 3 ? getWidth() : 0;
            // With width 1080, the threshold is 360: a release at 400 settles at 1080, while a
            // release at 300 with no rightward speed settles back at 0.
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // isFinishing stops finish from being called again while the position keeps reporting
            // the full width.
            if (left >= getWidth() && !mActivity.isFinishing()) {
                mActivity.finish();
                // Zero animations keep a window transition from playing after the slide has
                // already hidden the content.
                mActivity.overridePendingTransition(0, 0);
            }
        }
    }
}
