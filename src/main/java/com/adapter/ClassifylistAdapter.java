/*
 * List adapter for first-level categories that draws each row's name and highlights one selected
 * row with a white background and the bar color, while the other rows are grey; changeSelected
 * moves the highlight.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseAdapter;
import com.entity.ClassifyEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 一级分类列表，选中行高亮
 */
public class ClassifylistAdapter extends BaseAdapter {
    private List<ClassifyEntity.ListBean.CategoryBean> list;
    /**
     * Row 0 is highlighted before changeSelected is ever called.
     */
    private int selected = 0;

    public ClassifylistAdapter(List<ClassifyEntity.ListBean.CategoryBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** 选中第 position 行 */
    public void changeSelected(int position) {
        // Redraws only when the selection really changes, so repeated taps on the same row cost
        // nothing.
        if (position != selected) {
            selected = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_classify_list, null);
        }
        // The row layout's root must be a TextView, or this cast fails.
        TextView tv = (TextView) convertView;
        tv.setText(list.get(position).name);
        // Both branches set both colors, because a recycled row may carry the old highlight.
        if (position == selected) {
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(ContextCompat.getColor(context, R.color.app_bar));
        } else {
            tv.setBackgroundColor(0xFFF2F2F2);
            tv.setTextColor(0xFF333333);
        }
        return convertView;
    }
}
