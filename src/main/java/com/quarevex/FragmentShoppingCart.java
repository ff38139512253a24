/*
 * Lists the cart's lines and lets the user change the spec of one line. Both requests end in
 * responseSucceed, which tells them apart by type: 0 is the cart list from initData, and 1 is the
 * product detail asked for by changeType. For type 1 a fresh dialog binding is inflated and the
 * static field is pointed at this fragment. ShoppingCarPresenter.dataProcessing then gets the
 * parsed spec entity, the binding and the chosen line. The public index setters and showBuyDialog
 * serve callers outside this class. The cart reloads each time the fragment is shown again.
 */
package com.quarevex;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.activity.ActivityProductDetail;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.ShoppingCarChildEntity;
import com.entity.ShoppingCarTypeEntity;
import com.zalmevan.presenter.ShoppingCarPresenter;

import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.DialogShoppingChangetypeBinding;

/**
 * 购物车：列出购物车里的商品，可查看、修改一件商品的规格
 */
public class FragmentShoppingCart extends BaseFragment implements IHttpRequest {
    /** 正在修改规格的购物车页，ShoppingCarPresenter 通过它打开规格窗口 */
    public static FragmentShoppingCart fragmentshoppingcar;

    private RecyclerView mRvList;
    /**
     * Each raw cart row as a JSONObject; its product_id, img, title, spec_info, price, nums and
     * specid keys are read.
     */
    private List<JSONObject> mLines;
    /**
     * The line whose spec is being changed. changeType sets it before the detail request, and
     * responseSucceed passes it to the presenter; a second tap before the reply replaces it.
     */
    private ShoppingCarChildEntity mLine;
    private ShoppingCarPresenter mPresenter;
    /**
     * A new binding is made for each detail reply, and the dialog content is taken from it.
     */
    private DialogShoppingChangetypeBinding mDialogBinding;
    /**
     * This is reset to null for each new binding, so showBuyDialog builds a dialog around the
     * current root instead of an old one.
     */
    private Dialog mDialog;
    /** 规格窗口中选中的第一、二规格 */
    private int mGroupIndex = -1, mTopIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_common_list, container, false);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(R.string.cart_title);
        mRvList = (RecyclerView) view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new ShoppingCarPresenter(context);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list is reloaded only when the fragment becomes visible; hiding it fetches nothing.
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        startLoad(1);
        // Type 0 tells responseSucceed to treat the reply as the cart list.
        httpGetRequset(this, "apps/cart/index?token=" + UserUntil.getToken(context), null, null, 0);
    }

    /** 读取商品的可选规格，之后由 ShoppingCarPresenter 填写并打开规格窗口 */
    private void changeType(JSONObject line) {
        // The line is kept before the request is sent so the reply handler can pass it on.
        mLine = line.toJavaObject(ShoppingCarChildEntity.class);
        startLoad(1);
        // Type 1 marks the reply as product detail for the spec dialog.
        httpGetRequset(this, "apps/product/detail?id=" + line.getString("product_id")
                + "&token=" + UserUntil.getToken(context), null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        JSONObject json = JSON.parseObject(s);
        // For either request type, a code other than "40000" ends loading and shows the server's
        // hint.
        if (!"40000".equals(json.getString("code"))) {
            stopLoad();
            Toast(json.getString("hint"));
            return;
        }
        if (type == 0) {
            stopLoad();
            // The reply must hold an array at list.cart_list; each element stays a JSONObject.
            JSONArray lines = json.getJSONObject("list").getJSONArray("cart_list");
            mLines = lines.toJavaList(JSONObject.class);
            // Each load builds a new adapter over the new mLines.
            setAdapter();
        } else {
            // The binding is inflated with no parent so that its root can later become the
            // dialog's content view.
            mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.dialog_shopping_changetype, null, false);
            // Clearing the dialog forces showBuyDialog to build a new one for this binding.
            mDialog = null;
            // The field is set before dataProcessing runs, so code called from it can already
            // reach this fragment. On this path the handler does not call stopLoad.
            fragmentshoppingcar = this;
            mPresenter.dataProcessing(JSON.parseObject(s, ShoppingCarTypeEntity.class), mDialogBinding, mLine);
        }
    }

    private void setAdapter() {
        BaseQuickAdapter<JSONObject> adapter = new BaseQuickAdapter<JSONObject>(context, R.layout.item_common_row, mLines) {
            @Override
            protected void convert(BaseViewHolder holder, final JSONObject item, int position) {
                LoadImage((ImageView) holder.getView(R.id.ivImage), item.getString("img"));
                holder.setText(R.id.tvTitle, item.getString("title"));
                // For spec_info "Red", price "12.50" and nums "2", the line reads Red, two spaces,
                // the RMB string, then 12.50 × 2.
                holder.setText(R.id.tvInfo, item.getString("spec_info") + "  " + getString(R.string.RMB)
                        + item.getString("price") + " × " + item.getString("nums"));
                View action = holder.getView(R.id.tvAction);
                // Only an empty specid hides the action; a missing key gives null, and the action
                // stays visible.
                if ("".equals(item.getString("specid"))) {
                    action.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches because a recycled row may carry the
                    // other state.
                    action.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvAction, getString(R.string.cart_change_type));
                    // The listener captures this bind's item, so a recycled row acts on its
                    // current line.
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeType(item);
                        }
                    });
                }
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mLines, and the line's product_id goes to the detail screen
                // under the key id.
                bundle.putString("id", mLines.get(position).getString("product_id"));
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
        mRvList.setAdapter(adapter);
    }

    public void setTagGroupCheckIndex(int index) {
        // mGroupIndex starts at -1 before any selection is stored.
        mGroupIndex = index;
    }

    public void setTagTopCheckIndex(int index) {
        mTopIndex = index;
    }

    /** 打开规格窗口(已打开时不再重复打开) */
    public void showBuyDialog() {
        // The dialog is built only once per binding, because responseSucceed clears it for each
        // new detail reply.
        if (mDialog == null) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mDialogBinding.getRoot());
        }
        // Calling this while the dialog is already showing does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
    }
}
