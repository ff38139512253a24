/*
 * Base for ListView adapters whose rows all use one layout id. getView gets a holder from
 * CommonViewolder.get, passing the recycled convertView, and hands it to the subclass's convert
 * with the item and position. The holder's convert view is what the list shows.
 */
package com.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.CommonViewolder;

import java.util.List;

/**
 * 通用 ListView 适配器：每行用同一布局，子类在 convert 里绑定。
 */
public abstract class BaseCommonAdapter<T> extends android.widget.BaseAdapter {

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;

    public BaseCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem has no such check and is only reached for
        // positions below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewolder holder = CommonViewolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Subclasses fill the holder's views for item t at the given position.
     */
    public abstract void convert(CommonViewolder holder, T t, int position);
}
