/*
 * Passes each product management action unchanged to a ProductManageModel, which the constructor
 * builds from the context, this presenter and the view. Every action carries TYPE, the list
 * position and the product id, plus a group id or a stock amount where one is needed. This class
 * handles no results itself.
 */
package com.zalmevan.presenter;

import android.content.Context;

import com.zalmevan.model.ProductManageModel;
import com.zalmevan.view.ProductManageView;

/**
 * 商品管理:把页面的操作交给 ProductManageModel
 */
public class ProductManagePresenter {
    private ProductManageModel mModel;

    public ProductManagePresenter(Context context, ProductManageView view) {
        mModel = new ProductManageModel(context, this, view);
    }

    /** 上架 */
    public void upSale(int TYPE, int position, String id) {
        mModel.upSale(TYPE, position, id);
    }

    /** 下架 */
    public void downSale(int TYPE, int position, String id) {
        mModel.downSale(TYPE, position, id);
    }

    /** 删除 */
    public void delete(int TYPE, int position, String id) {
        mModel.delete(TYPE, position, id);
    }

    /** 移动分组 */
    public void addGroup(int TYPE, int position, String id, String groupid) {
        mModel.addGroup(TYPE, position, id, groupid);
    }

    /** 移入仓库 */
    public void moveStoreHouse(int TYPE, int position, String id) {
        mModel.moveStoreHouse(TYPE, position, id);
    }

    /** 增加库存 */
    public void addStock(int TYPE, int position, String id, String num) {
        // num reaches the model as a string, not parsed here.
        mModel.addStock(TYPE, position, id, num);
    }

    public void refreshAdapter(boolean isrefresh) {
        // The refresh flag goes straight to the model.
        mModel.refreshAdapter(isrefresh);
    }
}
