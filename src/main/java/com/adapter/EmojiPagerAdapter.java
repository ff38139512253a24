/*
 * Pager adapter that builds one seven-column GridView per page. Each grid shows EMOJI_PER_PAGE
 * cells of EmojiCache text plus a final delete cell. Every grid shares one click listener, which
 * gets the cell's position within its page. Pages are made on demand and removed on destroy, and
 * the grid itself serves as the page key.
 */
package com.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.common.CommonUntil;
import com.common.EmojiCache;
import com.custom.emoji.ChooseEmoticonView;

import org.obvaren.ymfw.R;

/**
 * 表情分页：每页 20 个表情加一个退格，点击格子把下标交给 listener
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 7;
    private Context context;
    private int pageCount;
    private AdapterView.OnItemClickListener listener;

    public EmojiPagerAdapter(Context context, int pageCount, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.pageCount = pageCount;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int page) {
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell holds delete; with n emojis per page, the delete cell is position
                // n.
                return ChooseEmoticonView.EMOJI_PER_PAGE + 1;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
                tv.setGravity(Gravity.CENTER);
                // Size is reset each time because a recycled view may be the delete cell, which is
                // set to 14.
                tv.setTextSize(22);
                tv.setHeight(CommonUntil.dip2px(context, 44));
                // Global emoji index, e.g. page 2, cell 3 with n per page gives 2n + 3.
                int pos = page * ChooseEmoticonView.EMOJI_PER_PAGE + position;
                if (position == ChooseEmoticonView.EMOJI_PER_PAGE) {
                    // 最后一格为退格
                    tv.setTextSize(14);
                    tv.setText(R.string.emoji_delete);
                } else if (pos < EmojiCache.getDisplayCount()) {
                    tv.setText(EmojiCache.getDisplayText(pos));
                } else {
                    tv.setText("");
                }
                return tv;
            }
        });
        // The listener gets only the position within this page, not the page number.
        grid.setOnItemClickListener(listener);
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
