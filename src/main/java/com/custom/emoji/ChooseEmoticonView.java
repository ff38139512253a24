/*
 * Shows a paged grid of emoji in a ViewPager with a row of indicator dots, and reports each tap to
 * an IEmojiSelectedListener. initView must be called once after construction: it inflates the
 * layout, sizes the pager from EmojiCache's display count and hands emojiListener to the adapter,
 * so every grid tap comes back through that listener. Page changes arrive through onPageSelected,
 * which redraws the dots for the new page. The tap handler combines the pager's current page with
 * the tapped cell index to find the emoji.
 */
package com.custom.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.EmojiPagerAdapter;
import com.common.CommonUntil;
import com.common.EmojiCache;

import org.obvaren.ymfw.R;

/**
 * 选择表情页面
 */
public class ChooseEmoticonView extends LinearLayout implements ViewPager.OnPageChangeListener {
   public static final String TAG =" ChooseEmoticonView";

    private ViewPager viewPager;
    private EmojiPagerAdapter pagerAdapter;
    private LinearLayout indicator;
    private Context context;
    /**
     * Emoji slots per page, used both to split the cache into pages and to turn a page-local cell
     * index back into a cache index.
     */
    public static final int EMOJI_PER_PAGE = 20;
    private int pageCurrent; // 当前页下标
    private IEmojiSelectedListener listener;
    private int pageCount;

    public ChooseEmoticonView(Context context) {
        super(context, null);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChooseEmoticonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ChooseEmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public void initView(IEmojiSelectedListener listener) {
        LayoutInflater.from(context).inflate(R.layout.layout_choose_emoticon_view, this);
        this.listener = listener;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (LinearLayout) findViewById(R.id.indicator);

        // 获取分页数
        pageCount = (int) Math.ceil(EmojiCache.getDisplayCount()/(float)EMOJI_PER_PAGE);
        // 表情分页适配器
        pagerAdapter = new EmojiPagerAdapter(context, pageCount, emojiListener);
        // The adapter builds pageCount pages, which is the display count divided by 20 and rounded
        // up: 45 emoji give 3 pages, and 0 give 0 pages.
        viewPager.setAdapter(pagerAdapter); // 配置适配器
        // With the limit equal to the page count, the pager keeps every page built while the user
        // swipes.
        viewPager.setOffscreenPageLimit(pageCount); // 设置预加载页数
        //viewPager 指示器
        viewPager.setOnPageChangeListener(this); // 配置监听事件
        // Draws the dots for page 0, the page the pager shows first.
        setCurIndicator(0);


    }
    // 显示指示点
    private void setCurIndicator(int position) {
            // The whole row is rebuilt on each call rather than the old dots being restyled; with
            // one page or none the row is hidden.
            indicator.removeAllViews();
            if (pageCount <= 1) {
                indicator.setVisibility(GONE);
            } else {
                for (int i = 0; i < pageCount; i++) {
                    ImageView imgCur = new ImageView(context);
                    imgCur.setId(i);
                    // Every dot except the last gets a 5 dp right margin, so gaps fall only
                    // between dots.
                    if (i < pageCount - 1) {
                        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, CommonUntil.dip2px(context, 5), 0);
                        imgCur.setLayoutParams(lp);
                    }

                    if (i == position) {
                        imgCur.setBackgroundResource(R.drawable.shape_circle_blue_4);
                    } else {
                        imgCur.setBackgroundResource(R.drawable.shape_circle_blue_4_unselected);
                    }

                    indicator.addView(imgCur);
                }
                indicator.setVisibility(VISIBLE);
            }

    }


    public AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {

            // Index of the visible page. For example, page 1 with cell arg2 = 3 gives cache index
            // 3 + 1 * 20 = 23.
            int position = viewPager.getCurrentItem();

            int pos = arg2 + position * EMOJI_PER_PAGE;

            if (listener != null) {
                int count = EmojiCache.getDisplayCount();
                // Sends "/DEL" for the cell at index EMOJI_PER_PAGE on any page, and for a
                // computed index past the end of the cache, which happens on a partly filled last
                // page.
                if (arg2 == EMOJI_PER_PAGE || pos >= count) {// 点击了最后一个图标或空位，则为退格键
                    if (listener != null)
                        listener.onEmojiSelected("/DEL");
                } else {
                    String key = EmojiCache.getDisplayText(pos);
                    // Empty text from the cache is dropped, so such a cell reports nothing.
                    if (!TextUtils.isEmpty(key)) {
                        if (listener != null)
                            listener.onEmojiSelected(key);
                    }
                }
            }
            Log.e(TAG, "onItemClick  position="+position +  " arg2=" + arg2
                    + " arg3=" + arg3);
        }
    };
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }
    @Override
    public void onPageSelected(int i) {
        // Only a completed page change redraws the dots; scroll progress is ignored.
        setCurIndicator(i);
    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }
    public interface IEmojiSelectedListener {
        void onEmojiSelected(String key);
    }
}
