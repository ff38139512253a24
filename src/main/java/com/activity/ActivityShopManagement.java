/*
 * Lists the merchant's own products and runs actions on one product at a time. onResume calls
 * refresh, which hands off to the presenter's refreshAdapter. The view's own refreshAdapter(true)
 * and refreshData callbacks both run initData, which requests the product index with the token and
 * keyword(). responseSucceed then stores the company id, the groups and the products, and builds a
 * new adapter. Each row's action button opens a dialog, and sub-dialogs collect a group id or a
 * stock number. act then passes the choice to the presenter.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.zalmevan.presenter.ProductManagePresenter;
import com.zalmevan.view.ProductManageView;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 店铺管理：本店商品及上架、下架、删除、移动分组、移入仓库、增加库存；
 * 进入营销活动、商品搜索、订单管理、发布商品
 */
public class ActivityShopManagement extends BaseActivity implements ProductManageView, IHttpRequest {
    /** 操作类型，请求时作为 TYPE 传给模型 */
    protected static final int UP = 1, DOWN = 2, DELETE = 3, GROUP = 4, STORE = 5, STOCK = 6;
    private ProductManagePresenter mPresenter;
    private RecyclerView mRvList;
    /**
     * Stays null until the first successful response; onResume treats null as the first showing
     * and loads the list.
     */
    private List<JSONObject> mProducts;
    /**
     * Groups from the last response; the group dialog reads name and group_id from it, and rows
     * exist only after it is set.
     */
    private JSONArray mGroups;
    /**
     * Sent as "id" to the marketing page; it is still empty if that menu item is tapped before the
     * first response.
     */
    private String mCompanyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        mRvList = (RecyclerView) findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        initView((Toolbar) findViewById(R.id.toolbar));
    }

    protected void initView(Toolbar toolbar) {
        initToolBar(toolbar, getString(R.string.shop_title));
        mPresenter = new ProductManagePresenter(context, this);
        final String[] entries = getResources().getStringArray(R.array.shop_entries);
        // Each item id equals its array index, which the click handler below relies on.
        for (int i = 0; i < entries.length; i++) {
            toolbar.getMenu().add(0, i, i, entries[i]);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Ids are array positions: 0 opens marketing, 1 opens search, 2 opens orders, and
                // any other id, e.g. 3, opens the publish page.
                if (item.getItemId() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mCompanyId);
                    StartActivity(ActivityMarketingActivity.class, bundle);
                } else if (item.getItemId() == 1) {
                    StartActivity(ActivityProductManageSearch.class);
                } else if (item.getItemId() == 2) {
                    StartActivity(ActivityOrderManage.class);
                } else {
                    // 发布后回来重新读取
                    LSharePreference.getInstance(context).setString("onRefresh", "onRefresh1");
                    StartActivity(ActivityAddProduct.class);
                }
                return true;
            }
        });
    }

    /** 首次显示、或偏好 onRefresh 为 onRefresh1 时重新读取 */
    @Override
    protected void onResume() {
        super.onResume();
        // Example: coming back from ActivityAddProduct finds onRefresh1 and reloads; coming back
        // from the order page finds an empty value and keeps the list.
        boolean refresh = mProducts == null
                || LSharePreference.getInstance(context).getString("onRefresh").equals("onRefresh1");
        // Cleared on every resume, so one flag causes at most one reload.
        LSharePreference.getInstance(context).setString("onRefresh", "");
        if (refresh) {
            refresh();
        }
    }

    protected void refresh() {
        mPresenter.refreshAdapter(true);
    }

    /** 搜索页的关键字，这里为全部 */
    protected String keyword() {
        return "";
    }

    protected void initData() {
        startLoad(1);
        // The request uses type 0 and this activity as its callback, so the result arrives in
        // responseSucceed.
        httpGetRequset(this, "apps/merchantsProduct/index?token=" + UserUntil.getToken(context)
                + "&keyword=" + keyword(), null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Runs before the code check, so an error response also ends the loading started in
        // initData.
        stopLoad();
        JSONObject json = JSON.parseObject(s);
        // Only code 40000 counts as success; any other code shows the hint and leaves the previous
        // list and adapter in place.
        if (!"40000".equals(json.getString("code"))) {
            Toast(json.getString("hint"));
            return;
        }
        JSONObject list = json.getJSONObject("list");
        mCompanyId = list.getString("company_id");
        mGroups = list.getJSONArray("groups");
        mProducts = list.getJSONArray("product_list").toJavaList(JSONObject.class);
        // A new adapter is built on every load, so the positions and items captured by rows always
        // belong to the current mProducts.
        mRvList.setAdapter(new BaseQuickAdapter<JSONObject>(context, R.layout.item_common_row, mProducts) {
            @Override
            protected void convert(BaseViewHolder holder, final JSONObject item, final int position) {
                LoadImage((ImageView) holder.getView(R.id.ivImage), item.getString("img"));
                holder.setText(R.id.tvTitle, item.getString("title"));
                // Formats price, stock and a state label: state "1" shows on sale, and any other
                // value, including a missing one, shows off sale.
                holder.setText(R.id.tvInfo, getString(R.string.shop_product_info, item.getString("price"),
                        item.getString("stock"), getString("1".equals(item.getString("state"))
                                ? R.string.shop_on_sale : R.string.shop_off_sale)));
                holder.setText(R.id.tvAction, getString(R.string.shop_action));
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActions(position, item);
                    }
                });
            }
        });
    }

    /** 一件商品的操作 */
    private void showActions(final int position, final JSONObject item) {
        final String id = item.getString("product_id");
        new AlertDialog.Builder(context).setItems(R.array.shop_actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dialog indexes start at 0 and the type constants start at 1, so the shop_actions
                // order must match UP to STOCK; e.g. the fourth entry, which 3, becomes GROUP.
                final int type = which + 1;
                if (type == GROUP) {
                    // Names are kept parallel to mGroups, so index i picked in the sub-dialog maps
                    // back to the same group's group_id.
                    String[] names = new String[mGroups.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = mGroups.getJSONObject(i).getString("name");
                    }
                    new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            act(type, position, id, mGroups.getJSONObject(i).getString("group_id"));
                        }
                    }).show();
                } else if (type == STOCK) {
                    final EditText editText = new EditText(context);
                    new AlertDialog.Builder(context).setTitle(R.string.shop_stock_num).setView(editText)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    // The text is passed on without checks; an empty field reaches
                                    // the presenter as an empty string.
                                    act(type, position, id, editText.getText().toString());
                                }
                            }).show();
                } else {
                    // Up, down, delete and store need no extra value, so null is passed.
                    act(type, position, id, null);
                }
            }
        }).show();
    }

    /** 交给 ProductManagePresenter；extra 为分组 id 或库存数 */
    protected void act(int type, int position, String id, String extra) {
        // Any type outside 1 to 5 falls through to addStock, so STOCK is handled by the final else
        // branch.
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

    /** 操作成功后重新读取列表 */
    @Override
    public void refreshData(int type, int position) {
        // Type and position are ignored; the whole list is fetched again instead of one row being
        // patched.
        initData();
    }

    @Override
    public void refreshAdapter(boolean isrefresh) {
        // A false value does nothing here.
        if (isrefresh) {
            initData();
        }
    }
}
