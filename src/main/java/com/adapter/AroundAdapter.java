/*
 * Shows nearby AMap POI results, one row per PoiItem, with its title and with its snippet as the
 * address line. refreshData swaps in a new result list and redraws.
 */
package com.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;

import java.util.List;

import org.obvaren.ymfw.R;

public class AroundAdapter extends BaseQuickAdapter<PoiItem> {
    private int mLayoutId;
    private Context mContext;
    private List<PoiItem> mDatas;

    public AroundAdapter(Context context, int layoutResId, List<PoiItem> data) {
        super(context, layoutResId, data);
        this.mContext = context;
        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item, int position) {
        helper.setText(R.id.locationpois_name, item.getTitle());
        helper.setText(R.id.locationpois_address, item.getSnippet());
    }

    /**
     * 换成新的 POI 列表
     */
    public void refreshData(List<PoiItem> mDatas) {
        // Both the base class field mData and the local mDatas are pointed at the new list before
        // the refresh, so they share one list.
        mData = this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
