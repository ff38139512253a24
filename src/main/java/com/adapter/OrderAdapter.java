/*
 * Shows the user's orders in a RecyclerView and lets them confirm receipt of an order. Each row
 * shows the order number, state, title, price and image. Tapping a row opens ActivityLogistics
 * with the order id. The confirm button appears only for state "3". It posts the id and token
 * through a presenter that calls back responseSucceed on this adapter. That method toasts the
 * server's hint and, when the code is "40000", asks the RefreshData set through setRefreshData to
 * reload the list.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.ActivityLogistics;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.bumptech.glide.Glide;
import com.common.UserUntil;
import com.entity.OrderEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 我的订单：点击行查看物流；待收货的订单可确认收货，成功后通知刷新
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> implements IHttpRequest {
    /** 待收货 */
    private static final String STATE_RECEIVE = "3";
    private Context context;
    private List<OrderEntity.ListBean.OrderListBean> list;
    private RefreshData refreshData;
    /**
     * The presenter holds this adapter as its IHttpRequest, so confirm responses come back to
     * responseSucceed; confirm is the only request sent, always with type 1.
     */
    private HttpRequestPresenter httpRequestPresenter = new HttpRequestPresenter(this);

    public OrderAdapter(Context context, List<OrderEntity.ListBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OrderEntity.ListBean.OrderListBean bean = list.get(position);
        // order_sn is inserted into the order_no_label format string.
        holder.sn.setText(context.getString(R.string.order_no_label, bean.order_sn));
        holder.state.setText(bean.state_name);
        holder.title.setText(bean.title);
        holder.price.setText(context.getString(R.string.item_price, bean.pay_price));
        Glide.with(context).load(bean.img).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityLogistics.class);
                intent.putExtra("id", bean.id);
                context.startActivity(intent);
            }
        });
        // Visibility is set on every bind because holders are recycled; without the GONE branch, a
        // button shown for a state-3 row would reappear on other rows.
        holder.confirm.setVisibility(STATE_RECEIVE.equals(bean.state) ? View.VISIBLE : View.GONE);
        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("id", bean.id);
                builder.add("token", UserUntil.getToken(context));
                // There is no result class and no swipe layout, so mClass arrives as null. The
                // presenter passes on only responses whose state is "OK", so failures never reach
                // responseSucceed.
                httpRequestPresenter.httpPostRequset("apps/order/confirm", builder, null, null, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject object = new JSONObject(s);
            // The hint is toasted for every parsable response, whatever its code; a missing hint
            // toasts an empty string.
            Toast.makeText(context, object.optString("hint"), Toast.LENGTH_SHORT).show();
            // Only code "40000" triggers a reload. The null check is needed because setting a
            // RefreshData listener is optional.
            if (object.optString("code").equals("40000") && refreshData != null) {
                refreshData.refreshData();
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged: no toast and no reload.
            e.printStackTrace();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView sn;
        TextView state;
        ImageView image;
        TextView title;
        TextView price;
        TextView confirm;

        Holder(View v) {
            super(v);
            sn = (TextView) v.findViewById(R.id.tv_sn);
            state = (TextView) v.findViewById(R.id.tv_state);
            image = (ImageView) v.findViewById(R.id.iv_image);
            title = (TextView) v.findViewById(R.id.tv_title);
            price = (TextView) v.findViewById(R.id.tv_price);
            confirm = (TextView) v.findViewById(R.id.btn_confirm);
        }
    }

    /** 订单有变化时由列表所在页面重新加载 */
    public interface RefreshData {
        void refreshData();
    }
}
