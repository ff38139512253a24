/*
 * Searches the shop's orders by the text typed into a search bar and reuses ActivityOrderManage's
 * list, request and action flow. The overridden initView reveals the search bar and wires its
 * button to initData. The overridden keyword feeds the trimmed text into the request URL. Actions
 * go to OrderManageSearchModel.
 */
package com.activity;

import android.view.View;
import android.widget.EditText;

import com.zalmevan.model.OrderManageSearchModel;
import com.zalmevan.view.OrderManageSearchView;

import org.obvaren.ymfw.R;

/**
 * 订单搜索：按订单号等关键字列出本店订单，操作同订单管理，交给 OrderManageSearchModel
 */
public class ActivityOrderManageSearch extends ActivityOrderManage implements OrderManageSearchView {
    private OrderManageSearchModel mModel;
    private EditText mEtSearch;

    @Override
    protected void initView() {
        initToolBar(mToolbar, getString(R.string.order_manage_search_title));
        mModel = new OrderManageSearchModel(context, this);
        // The search field is bound before onCreate calls initData. The first load therefore runs
        // with the still-empty field, and keyword can read it safely.
        mEtSearch = (EditText) findViewById(R.id.etSearch);
        findViewById(R.id.llSearch).setVisibility(View.VISIBLE);
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search reruns the full request and replaces the list with the matching
                // orders.
                initData();
            }
        });
    }

    @Override
    protected String keyword() {
        // Leading and trailing spaces are dropped, so a blank entry searches the same as an empty
        // one.
        return mEtSearch.getText().toString().trim();
    }

    @Override
    protected void act(int type, int position, String id, String a, String b) {
        // This has the same dispatch as the parent, sent to the search model, which is the only
        // model created on this page.
        if (type == AGREE) {
            mModel.agree(type, position, id);
        } else if (type == AGREE_EDIT) {
            mModel.agreeEdit(type, position, id, a);
        } else if (type == DELIVERY) {
            mModel.delivery(type, position, id);
        } else if (type == EDIT) {
            mModel.edit(type, position, id, a);
        } else if (type == PRICE) {
            mModel.changePrice(type, position, id, a, b);
        } else if (type == CLOSE) {
            mModel.close(type, position, id, a);
        } else {
            mModel.tips(type, position, id);
        }
    }
}
