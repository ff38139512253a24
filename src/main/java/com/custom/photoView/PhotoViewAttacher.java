/*
 * Takes over an ImageView's touch events and passes them to a GestureDetector. A confirmed single
 * tap inside the drawn image reports its position as fractions of the image's width and height,
 * and a long press becomes the view's own long click. The display rect is the drawable's size
 * mapped through the image matrix and shifted by the padding.
 */
package com.custom.photoView;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加点击图片的回调（不缩放）；长按转给 View 自己的长按监听
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        // Replaces any touch listener the view already had.
        view.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    // For example, if the rect runs from 50 to 250 horizontally, a tap at x 100
                    // gives (100-50)/200 = 0.25.
                    onPhotoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }
        });
    }

    /** 图片在控件里显示的区域，无图时为整个控件 */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        RectF rect;
        // With no drawable, or one without an intrinsic width, the whole view counts as the image.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            rect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        } else {
            rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image matrix holds the scale type's scaling and offset relative to the padded
            // content area, which is why the padding offset follows.
            imageView.getImageMatrix().mapRect(rect);
            rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        }
        return rect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the gesture detector fed with the full sequence, so the
        // view's own onTouchEvent does not receive these touches.
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public interface OnPhotoTapListener {
        /** x、y 为点击处在图片上的相对位置（0～1） */
        void onPhotoTap(View view, float x, float y);
    }
}
