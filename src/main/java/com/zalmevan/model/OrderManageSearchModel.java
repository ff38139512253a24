/*
 * Runs the same merchant order actions for the order search screen and reports each result back to
 * an OrderManageSearchView. Those actions are refund approval, refund completion, delivery,
 * remark, price change, closing and reminder. Every action method saves its tag and position,
 * fills a form with the order id, the action's extra fields and the token, and posts it with this
 * object as the callback. responseSucceed parses the reply and always toasts its hint; a code of
 * "40000" also triggers refreshData on the search view so the results reload.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.view.OrderManageSearchView;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManageSearchModel extends BaseActivity implements IHttpRequest {
    /**
     * Supplies the token lookup for each form and the context for toasts.
     */
    private Context context;
    private OrderManageSearchView mView;
    /**
     * Overwritten by every action, so it names whichever endpoint was posted last.
     */
    private String url = "";
    /**
     * Reassigned on every call, so only the latest action's tag and row are kept.
     */
    private int type, position;

    public OrderManageSearchModel(Context context, OrderManageSearchView mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * Approving a refund needs only the order id and token.
     */
    public void agree(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/refundAgree";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * money is posted as given; the server receives whatever text the caller passes.
     */
    public void agreeEdit(int TYPE, int position, String id, String money) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/refundComplete";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("money", money);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Marks delivery for the order id.
     */
    public void delivery(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/delivery";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Posts the remark text unchanged.
     */
    public void edit(int TYPE, int position, String id, String remark) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/remark";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("remark", remark);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * pay_price and freight_price are passed through as strings, so this method does no arithmetic
     * or checks on them.
     */
    public void changePrice(int TYPE, int position, String id, String pay_price, String freight_price) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/editPrice";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("pay_price", pay_price);
        builder.add("freight_price", freight_price);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * The closing reason travels with the id and token.
     */
    public void close(int TYPE, int position, String id, String reason) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/close";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("reason", reason);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Sends a reminder request for the order.
     */
    public void tips(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsOrder/remind";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * The reply is treated the same for every action tag. A body that is not valid JSON, or one
     * missing "code" or "hint", raises a JSONException. That exception is only printed, so no
     * toast appears and the search view is not refreshed. A success reply lacking "hint" fails at
     * the toast, before refreshData.
     */
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        JSONObject js;
        try {
            js = new JSONObject(s);
            if (js.getString("code").equals("40000")) {
                CommonUntil.Toast(context, js.getString("hint"));
                mView.refreshData();
            } else {
                CommonUntil.Toast(context, js.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
