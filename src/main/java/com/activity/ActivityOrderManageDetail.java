/*
 * Shows one order, whose id comes from the intent's "id", by reusing ActivityOrderManage's layout
 * and request flow. The overridden initView sets the title and reads the id. It also shows a
 * bottom button that opens the same action menu as a list row. initData asks merchantsOrder/detail
 * for the order, and show puts the order's summary in the toolbar and its products in the list.
 * Actions go to OrderManageDetailModel through the overridden act.
 */
package com.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.zalmevan.model.OrderManageDetailModel;
import com.zalmevan.view.OrderManageDetailView;

import org.obvaren.ymfw.R;

/**
 * 订单详情("id")：订单信息、商品，操作同订单管理，交给 OrderManageDetailModel
 */
public class ActivityOrderManageDetail extends ActivityOrderManage implements OrderManageDetailView {
    private OrderManageDetailModel mModel;
    private String mId = "";

    @Override
    protected void initView() {
        initToolBar(mToolbar, getString(R.string.order_manage_detail_title));
        mModel = new OrderManageDetailModel(context, this);
        // This runs before initData, which is called next in onCreate, so the detail request
        // already carries the id.
        mId = getIntent().getStringExtra("id");
        Button btnBottom = (Button) findViewById(R.id.btnBottom);
        btnBottom.setText(R.string.order_manage_action);
        btnBottom.setVisibility(View.VISIBLE);
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is passed because this page holds a single order rather than a list.
                showActions(0, mId);
            }
        });
    }

    @Override
    protected void initData() {
        // The parent's responseSucceed still handles the reply, so the same "40000" check applies
        // before show gets the list object.
        startLoad(1);
        httpGetRequset(this, "apps/merchantsOrder/detail?id=" + mId + "&token=" + UserUntil.getToken(context),
                null, null, 0);
    }

    /** 标题栏显示订单号、状态和金额，列表为订单中的商品 */
    @Override
    protected void show(JSONObject list) {
        // Unlike the parent, this expects list.detail instead of order_list. The title shows the
        // order number and state, and the subtitle shows the price info plus the remark.
        JSONObject detail = list.getJSONObject("detail");
        mToolbar.setTitle(detail.getString("order_sn") + "  " + detail.getString("state_name"));
        mToolbar.setSubtitle(orderInfo(detail) + "  " + detail.getString("remark"));
        // 副标题折行显示全，标题栏随之变高
        for (int i = 0; i < mToolbar.getChildCount(); i++) {
            // The subtitle's TextView is found by matching its text against the subtitle just set,
            // and only that view is made multi-line.
            View child = mToolbar.getChildAt(i);
            if (child instanceof TextView && mToolbar.getSubtitle().equals(((TextView) child).getText())) {
                ((TextView) child).setSingleLine(false);
            }
        }
        // Each product row shows its spec info and the unit price times the quantity, for example
        // "¥12 × 3" with RMB as the prefix.
        mRvList.setAdapter(new BaseQuickAdapter<JSONObject>(context, R.layout.item_common_row,
                detail.getJSONArray("products").toJavaList(JSONObject.class)) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item, int position) {
                LoadImage((ImageView) holder.getView(R.id.ivImage), item.getString("img"));
                holder.setText(R.id.tvTitle, item.getString("title"));
                holder.setText(R.id.tvInfo, item.getString("spec_info") + "  " + getString(R.string.RMB)
                        + item.getString("price") + " × " + item.getString("nums"));
            }
        });
    }

    @Override
    protected void act(int type, int position, String id, String a, String b) {
        // This has the same type dispatch as the parent but calls this page's own model. The
        // parent's model is never created here because initView is overridden.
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
