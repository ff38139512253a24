/*
 * Product-management search actions pass straight through this presenter to one
 * ProductManageSearchModel, which the constructor creates with the context, the view and the
 * presenter itself. Each action method forwards its TYPE, position and product id in the same
 * order. A group id or stock amount is added where the action needs one, and nothing is returned.
 */
package com.zalmevan.presenter;

import android.content.Context;

import com.zalmevan.model.ProductManageSearchModel;
import com.zalmevan.view.ProductManageSearchView;

/**
 * 商品管理搜索:把页面的操作交给 ProductManageSearchModel
 */
public class ProductManageSearchPresenter {
    private ProductManageSearchModel mModel;

    public ProductManageSearchPresenter(Context context, ProductManageSearchView view) {
        // The model is built once here, so every later call goes to this same instance.
        mModel = new ProductManageSearchModel(context, this, view);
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
        mModel.addStock(TYPE, position, id, num);
    }
}
