/*
 * Dropdown list adapter for strings: each row is a padded TextView built in code, and the row at
 * the selected index gets the button color. refreshData replaces both the list and the selection,
 * then redraws.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.obvaren.ymfw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框的列表适配器：每行一段文字，选中行标色
 */
public class AbstractSpinerAdapter extends BaseAdapter {
    private final Context mContext;
    private List<String> mObjects = new ArrayList<>();
    private int mSelectItem;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list object; a selIndex outside the list, e.g. -1, leaves every row in
     * the normal color.
     */
    public void refreshData(List<String> objects, int selIndex) {
        mObjects = objects;
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            // Converts 10dp to pixels; a density of 2.0 gives 20 px.
            int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(mObjects.get(position));
        // The color is set on every bind, because a recycled view may still carry the other color.
        textView.setTextColor(mContext.getResources().getColor(position == mSelectItem ? R.color.app_btn : R.color.app_text_dark));
        return textView;
    }

    /** 选中某行 */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }
}
