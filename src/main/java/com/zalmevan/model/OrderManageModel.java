/*
 * Sends merchant order actions to the server as form POSTs and reports each outcome with a toast.
 * The actions are approving a refund, completing a refund with an amount, marking delivery, saving
 * a remark, changing prices, closing an order and sending a reminder. Each action method records
 * its tag and list position, builds a form with the order id, any extra values and the user's
 * token, and posts it through the inherited httpPostRequset with this object as the callback. When
 * a reply arrives, responseSucceed toasts the server's hint and, only when the code is "40000",
 * asks the OrderManageView to reload.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.view.OrderManageView;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManageModel extends BaseActivity implements IHttpRequest {
    /**
     * Used both to fetch the user's token for every request and as the context for toasts.
     */
    private Context context;
    private OrderManageView mView;
    /**
     * Each action overwrites this with its endpoint path before posting, so it always names the
     * most recent request.
     */
    private String url = "";
    /**
     * Each action overwrites these, so they describe only the last action started.
     */
    private int type, position;

    public OrderManageModel(Context context, OrderManageView mView) {
        this.context = context;
        this.mView = mView;

    }

    /**
     * Approves a refund by posting only the order id and token; TYPE is passed on as the request
     * tag.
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
     * Completes a refund, sending money exactly as the caller formatted it, with no parsing or
     * range check here.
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
     * Marks the order as delivered by posting its id and token.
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
     * The remark text goes into the form unchanged under the name "remark".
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
     * Both prices are forwarded as the caller's strings, so any validation or formatting must
     * happen before this call.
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
     * Closes the order and sends the caller's reason text along with it.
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
     * Every action's reply is handled alike, whatever its type. If the body is not JSON, or lacks
     * "code" or "hint", getString throws a JSONException. Only the stack trace is printed, with no
     * toast and no refresh. For example, {"code":"40000"} without a hint throws before refreshData
     * runs, so the list is not reloaded.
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
