/*
 * Row holder for list adapters: get inflates a row and tags it with its holder on first use, then
 * returns the holder from a recycled view's tag, and getView caches each child lookup by id.
 */
package com.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseCommonAdapter 的行视图持有者，缓存按 id 找到的子视图。
 */
public class CommonViewolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonViewolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back; a convertView not created here has no holder in its tag.
        mConvertView.setTag(this);
    }

    /** 复用 convertView 的持有者，没有时新建 */
    public static CommonViewolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewolder(context, parent, layoutId);
        }
        return (CommonViewolder) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found caches null, so it is looked up again on every call.
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
