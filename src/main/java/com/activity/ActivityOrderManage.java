/*
 * Lists the shop's orders from the merchantsOrder/index endpoint and lets the merchant run an
 * action on each one. onCreate calls initView then initData. initData starts the request with this
 * activity as the IHttpRequest, and responseSucceed turns a "40000" reply into rows through show.
 * A row's action button opens showActions, which may ask for input and then calls act, which hands
 * off to OrderManageModel. refreshData repeats the request. The detail and search subclasses
 * override initView, initData, keyword, show and act to reuse this flow.
 */
package com.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.zalmevan.model.OrderManageModel;
import com.zalmevan.view.OrderManageView;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 订单管理：本店订单及同意退款、退款完成、发货、备注、改价、关闭、提醒，点一单看详情
 */
public class ActivityOrderManage extends BaseActivity implements OrderManageView, IHttpRequest {
    /** 操作类型，请求时作为 TYPE 传给模型 */
    protected static final int AGREE = 1, AGREE_EDIT = 2, DELIVERY = 3, EDIT = 4, PRICE = 5, CLOSE = 6;
    /**
     * Created only in this class's initView. Subclasses that override initView without calling
     * super leave it null and route act to their own model.
     */
    private OrderManageModel mModel;
    protected Toolbar mToolbar;
    protected RecyclerView mRvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRvList = (RecyclerView) findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        // initView must run before initData because subclasses set fields there, such as the order
        // id or the search box, that initData and keyword read.
        initView();
        initData();
    }

    protected void initView() {
        initToolBar(mToolbar, getString(R.string.order_manage_title));
        mModel = new OrderManageModel(context, this);
        mToolbar.getMenu().add(R.string.tips_search_head);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                StartActivity(ActivityOrderManageSearch.class);
                return true;
            }
        });
    }

    protected void initData() {
        startLoad(1);
        // The keyword is appended raw to the query string. It is empty here, so every order is
        // requested.
        httpGetRequset(this, "apps/merchantsOrder/index?token=" + UserUntil.getToken(context)
                + "&keyword=" + keyword(), null, null, 0);
    }

    /** 搜索页的关键字，这里为全部 */
    protected String keyword() {
        return "";
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        JSONObject json = JSON.parseObject(s);
        // Only code "40000" counts as success. Any other code just shows the server's hint and
        // leaves the current list as it is.
        if ("40000".equals(json.getString("code"))) {
            show(json.getJSONObject("list"));
        } else {
            Toast(json.getString("hint"));
        }
    }

    protected void show(JSONObject list) {
        // Each load builds a new adapter over the fresh order_list, so a refresh replaces the rows
        // instead of adding to them.
        final List<JSONObject> orders = list.getJSONArray("order_list").toJavaList(JSONObject.class);
        BaseQuickAdapter<JSONObject> adapter = new BaseQuickAdapter<JSONObject>(context, R.layout.item_common_row, orders) {
            @Override
            protected void convert(BaseViewHolder holder, final JSONObject item, final int position) {
                // The row image comes from the first product, so every order must carry a
                // non-empty products array.
                JSONObject product = item.getJSONArray("products").getJSONObject(0);
                LoadImage((ImageView) holder.getView(R.id.ivImage), product.getString("img"));
                holder.setText(R.id.tvTitle, item.getString("order_sn") + "  " + item.getString("state_name"));
                holder.setText(R.id.tvInfo, orderInfo(item));
                holder.setText(R.id.tvAction, getString(R.string.shop_action));
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position and order_id are captured per bind and passed on to the
                        // model together with the action type.
                        showActions(position, item.getString("order_id"));
                    }
                });
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // A row tap reads the order_id from the same list the adapter shows and opens the
                // detail page with it under "id".
                bundle.putString("id", orders.get(position).getString("order_id"));
                StartActivity(ActivityOrderManageDetail.class, bundle);
            }
        });
        mRvList.setAdapter(adapter);
    }

    protected String orderInfo(JSONObject order) {
        // The pay price, freight and creation time fill the order_manage_info format in that
        // order. The detail page reuses this for its subtitle.
        return getString(R.string.order_manage_info, order.getString("pay_price"),
                order.getString("freight_price"), order.getString("create_time"));
    }

    /** 一个订单的操作；退款金额、备注、价格和运费、关闭原因先输入 */
    protected void showActions(final int position, final String id) {
        new AlertDialog.Builder(context).setItems(R.array.order_manage_actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Menu positions are 0-based and the action constants start at 1. For example, the
                // fifth item (which = 4) gives type 5 = PRICE. Item order in order_manage_actions
                // must therefore follow the constants.
                final int type = which + 1;
                // 要输入的项：order_manage_inputs 中的下标
                int[] inputs = type == PRICE ? new int[]{3, 4} : type == AGREE_EDIT ? new int[]{0}
                        : type == EDIT ? new int[]{1} : type == CLOSE ? new int[]{2} : new int[0];
                // AGREE, DELIVERY and any type above CLOSE need no input and go straight to act.
                // For example, the seventh item gives type 7, which act sends to tips.
                if (inputs.length == 0) {
                    act(type, position, id, null, null);
                    return;
                }
                // One EditText is added per input index, in order, so child 0 holds the first
                // value. For PRICE, child 0 holds the hint-3 input and child 1 the hint-4 input.
                final LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                String[] hints = getResources().getStringArray(R.array.order_manage_inputs);
                for (int i : inputs) {
                    EditText editText = new EditText(context);
                    editText.setHint(hints[i]);
                    layout.addView(editText);
                }
                new AlertDialog.Builder(context).setView(layout)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int i) {
                                // Only PRICE builds two fields. For every other type b is null and
                                // a is the single field's text, which may be empty if nothing was
                                // typed.
                                String second = layout.getChildCount() > 1 ? text(layout, 1) : null;
                                act(type, position, id, text(layout, 0), second);
                            }
                        }).show();
            }
        }).show();
    }

    private String text(LinearLayout layout, int index) {
        // This assumes every child of the layout is an EditText, which holds because showActions
        // adds nothing else.
        return ((EditText) layout.getChildAt(index)).getText().toString();
    }

    /** 交给 OrderManageModel；a、b 为输入的内容 */
    protected void act(int type, int position, String id, String a, String b) {
        // Type selects the model call, and the type itself is passed along so the model can send
        // it with the request. Any value not matched falls to tips.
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

    /** 操作成功后重新读取 */
    @Override
    public void refreshData() {
        // Reloading with initData re-fetches the whole list, or the single order in the detail
        // subclass.
        initData();
    }
}
