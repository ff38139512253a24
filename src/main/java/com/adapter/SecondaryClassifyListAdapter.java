/*
 * Same binding and click handling as ProductAdapter, but uses item_product_list as the row layout,
 * which must hold the same three view ids.
 */
package com.adapter;

import android.content.Context;

import com.entity.ProductEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 商品单列列表：与 ProductAdapter 相同，只是行布局横排
 */
public class SecondaryClassifyListAdapter extends ProductAdapter {

    public SecondaryClassifyListAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> list) {
        super(context, list, R.layout.item_product_list);
    }
}
