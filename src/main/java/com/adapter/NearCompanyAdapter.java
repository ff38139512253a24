/*
 * Quick adapter for nearby companies that shows each one's name, address and straight-line
 * distance from the point given at construction; refresh swaps the data list and redraws.
 */
package com.adapter;

import android.content.Context;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.NearEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 附近企业列表：名称、地址、与定位点的距离
 */
public class NearCompanyAdapter extends BaseQuickAdapter<NearEntity.ListBean> {
    private LatLng latLng;

    public NearCompanyAdapter(Context context, LatLng latLng, int layoutResId, List<NearEntity.ListBean> data) {
        super(context, layoutResId, data);
        this.latLng = latLng;
    }

    /** 换成新的企业列表 */
    public void refresh(List<NearEntity.ListBean> data) {
        // Replaces the list object itself; the point used for distances stays the one given to the
        // constructor.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NearEntity.ListBean item, int position) {
        // Latitude and longitude arrive as strings; a null or non-numeric value throws here.
        LatLng company = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLng()));
        // Meters to kilometers, e.g. 2500 m gives 2.5 for the distance format.
        float km = AMapUtils.calculateLineDistance(latLng, company) / 1000;
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.address)
                .setText(R.id.tv_distance, mContext.getString(R.string.near_distance, km));
    }
}
