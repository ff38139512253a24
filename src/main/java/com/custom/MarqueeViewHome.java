/*
 * Rotating notice bar. Each entry's title is shown in one single-line TextView, and the
 * ViewFlipper slides each line out upward as the next comes in from below. startWithList replaces
 * all entries and starts the rotation only when there are two or more, and a tap reports the
 * tapped entry to the listener.
 */
package com.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.entity.HomeNewEntity;

import org.obvaren.ymfw.R;

import java.util.List;

/**
 * 首页滚动公告：逐条向上翻出各条目的标题，点击回报该条目
 */
public class MarqueeViewHome extends ViewFlipper {
    private OnItemClickLitener onItemClickLitener;

    public MarqueeViewHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three seconds between flips; each slide animation lasts half a second.
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: the new entry starts one height below
        // and ends in place, and the old entry moves one height up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /** 用条目列表重新开始滚动 */
    public void startWithList(List<HomeNewEntity.ListBean.SectionBean.SectionDatasBean> list) {
        // Stopping and clearing first lets the method be called again with a new list.
        stopFlipping();
        removeAllViews();
        for (final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item : list) {
            TextView textView = new TextView(getContext());
            textView.setText(item.getTitle());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.app_text_dark));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it can be set after startWithList.
                    if (onItemClickLitener != null) {
                        onItemClickLitener.onItemClick(item);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single entry stays still, and an empty list leaves the view blank.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        /** item 为被点的条目 */
        void onItemClick(HomeNewEntity.ListBean.SectionBean.SectionDatasBean item);
    }
}
