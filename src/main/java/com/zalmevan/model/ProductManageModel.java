/*
 * Performs a merchant's product management actions as form POSTs and then tells the
 * ProductManageView which row changed. The actions are listing, delisting, deleting, moving to a
 * group, moving to the storehouse and adding stock. Each action stores its tag and list position,
 * builds a form with the product id, token and any extra field, and posts it with this object as
 * the callback. On a "40000" reply, responseSucceed toasts the hint and calls refreshData with the
 * reply's type and the stored position; other codes only show the hint.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.presenter.ProductManagePresenter;
import com.zalmevan.view.ProductManageView;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageModel extends BaseActivity implements IHttpRequest {
    private Context context;
    private ProductManageView mView;
    private String url = "";
    /**
     * position is read back in responseSucceed, so it always holds the row of the most recently
     * started action; if a second action starts before the first reply arrives, both replies
     * refresh using the second position.
     */
    private int type, position;
    private ProductManagePresenter mPresenter;

    public ProductManageModel(Context context, ProductManagePresenter mPresenter, ProductManageView mView) {
        this.mView = mView;
        this.context = context;
        this.mPresenter = mPresenter;
    }

    public void upSale(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsProduct/shelves";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Delisting posts to the discarded endpoint.
     */
    public void downSale(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsProduct/discarded";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Deletion uses a company path rather than the merchantsProduct paths used by the other
     * actions.
     */
    public void delete(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/company/productDel";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Sends the target group_id together with the product id.
     */
    public void addGroup(int TYPE, int position, String id, String groupid) {
        this.type = TYPE;
        this.position = position;

        this.url = "apps/merchantsProduct/moveGroup";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        builder.add("group_id", groupid);

        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Posts the same endpoint and fields as downSale, so the view can tell the two apart only by
     * the TYPE it receives in refreshData.
     */
    public void moveStoreHouse(int TYPE, int position, String id) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsProduct/discarded";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * num is sent as the caller's text, with no check that it is a positive number.
     */
    public void addStock(int TYPE, int position, String id, String num) {
        this.type = TYPE;
        this.position = position;
        this.url = "apps/merchantsProduct/stockAdd";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        builder.add("num", num);
        httpPostRequset(this, url, builder, null, null, TYPE);
    }

    /**
     * Forwards the flag straight to the view without making any request.
     */
    public void refreshAdapter(boolean isrefresh) {
        mView.refreshAdapter(isrefresh);
    }

    /**
     * refreshData receives this method's type parameter, which shadows the field, paired with the
     * position field from the last action. A body that is not JSON, or lacks "code" or "hint",
     * throws a JSONException that is only printed, so nothing is toasted or refreshed.
     */
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        JSONObject js;
        try {
            js = new JSONObject(s);
            if (js.getString("code").equals("40000")) {
                CommonUntil.Toast(context, js.getString("hint"));
                mView.refreshData(type, position);
            } else {
                CommonUntil.Toast(context, js.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
