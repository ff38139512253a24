/*
 * Outer list of the add-product form. Each item is one section, a list of SectionBean rows, shown
 * in its own nested RecyclerView driven by an AddProductItemAdapter. The outer position is passed
 * down so the inner adapter can address this section in the shared product entity.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;

import java.util.List;

import org.obvaren.ymfw.R;

public class AddProductsAdapter extends BaseQuickAdapter<List<AddProductEntity.ListBean.SectionBean>> {
    private Context mContext;
    private List<AddProductEntity.ListBean.CategoryBean> catefory;

    public AddProductsAdapter(Context context, List<List<AddProductEntity.ListBean.SectionBean>> data, List<AddProductEntity.ListBean.CategoryBean> catefory) {
        super(context, R.layout.rv_add_products_item, data);
        this.mContext = context;
        this.catefory = catefory;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<AddProductEntity.ListBean.SectionBean> item, int position) {
        // The first section's type decides whether the whole group is skipped. An empty group
        // throws here. A skipped row drops the list its recycled view last had.
        if(item.get(0).getType().equals("hidden") || item.get(0).getType().equals("")) {
            ((RecyclerView) helper.getView(R.id.rv_view)).setAdapter(null);
            return;
        }
                // Every bind builds a fresh layout manager and inner adapter. A recycled view
                // therefore shows only the rows of the section now bound to it, never another
                // section's rows.
                RecyclerView recyclerView = helper.getView(R.id.rv_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                AddProductItemAdapter adapter = new AddProductItemAdapter(mContext, item, catefory, position);
                recyclerView.setAdapter(adapter);
    }
}
