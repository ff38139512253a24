/*
 * Searches the shop's products by keyword on top of ActivityShopManagement's list and actions. The
 * overridden initView(Toolbar) sets the title and creates ProductManageSearchPresenter. It also
 * reveals the search bar and makes its button rerun initData. keyword supplies the trimmed search
 * text, and act sends each product action to this class's presenter.
 */
package com.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.zalmevan.presenter.ProductManageSearchPresenter;
import com.zalmevan.view.ProductManageSearchView;

import org.obvaren.ymfw.R;

/**
 * 商品搜索：按关键字列出本店商品，操作同店铺管理，交给 ProductManageSearchPresenter
 */
public class ActivityProductManageSearch extends ActivityShopManagement implements ProductManageSearchView {
    private ProductManageSearchPresenter mPresenter;
    private EditText mEtSearch;

    @Override
    protected void initView(Toolbar toolbar) {
        initToolBar(toolbar, getString(R.string.shop_search_title));
        mPresenter = new ProductManageSearchPresenter(context, this);
        mEtSearch = (EditText) findViewById(R.id.etSearch);
        // The search bar is hidden in the shared layout and is shown only on this page.
        findViewById(R.id.llSearch).setVisibility(View.VISIBLE);
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button and refresh both call initData, so a search and a refresh
                // after an action reload the list the same way.
                initData();
            }
        });
    }

    @Override
    protected void refresh() {
        initData();
    }

    @Override
    protected String keyword() {
        // The text is trimmed, so spaces alone behave like an empty keyword.
        return mEtSearch.getText().toString().trim();
    }

    @Override
    protected void act(int type, int position, String id, String extra) {
        // Type picks the presenter call. GROUP and the final branch also pass along the extra
        // input. Any type that is not UP, DOWN, DELETE, GROUP or STORE falls to addStock.
        if (type == UP) {
            mPresenter.upSale(type, position, id);
        } else if (type == DOWN) {
            mPresenter.downSale(type, position, id);
        } else if (type == DELETE) {
            mPresenter.delete(type, position, id);
        } else if (type == GROUP) {
            mPresenter.addGroup(type, position, id, extra);
        } else if (type == STORE) {
            mPresenter.moveStoreHouse(type, position, id);
        } else {
            mPresenter.addStock(type, position, id, extra);
        }
    }
}
