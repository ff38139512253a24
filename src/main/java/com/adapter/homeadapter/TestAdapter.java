/*
 * Binds product items, one title and one image each, into the item_test layout through the chad
 * library's BaseQuickAdapter.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.HomeOneEntitly;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 示例页（TestActivity）的商品网格：图片和标题
 */
public class TestAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.ProductBean> {

    public TestAdapter(Context context, List<HomeOneEntitly.ListBean.ProductBean> data) {
        super(R.layout.item_test, data);
        // This BaseQuickAdapter constructor takes no context, so mContext is set here for Glide in
        // convert.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOneEntitly.ListBean.ProductBean item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView image = helper.getView(R.id.iv_image);
        title.setText(item.title);
        Glide.with(mContext).load(item.img).into(image);
    }
}
