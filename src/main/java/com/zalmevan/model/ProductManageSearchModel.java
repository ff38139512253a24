/*
 * Carries out product management actions from the product search screen and reports changed rows
 * to a ProductManageSearchView. The actions are listing, delisting, deleting, regrouping, moving
 * to the storehouse and adding stock. Each action saves its tag and row position, posts a form
 * holding the product id, the token and any extra field, and registers this object as the
 * callback. A reply with code "40000" shows its hint and calls refreshData with the reply's type
 * and the saved position; any other code only shows the hint.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.presenter.ProductManageSearchPresenter;
import com.zalmevan.view.ProductManageSearchView;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageSearchModel extends BaseActivity implements IHttpRequest {
    private Context context;
    private ProductManageSearchView mView;
    private String url = "",id="";
    /**
     * Each action overwrites position, so a reply always refreshes the row of the latest action
     * started, even if it answers an earlier one.
     */
    private int type, position;
    private ProductManageSearchPresenter mPresenter;

    public ProductManageSearchModel(Context context, ProductManageSearchPresenter mPresenter, ProductManageSearchView mView) {
        this.mView = mView;
        this.mPresenter = mPresenter;
        this.context = context;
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
     * Delisting goes to the discarded endpoint.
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
     * Deleting goes through a company path, unlike the merchantsProduct paths of the other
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
     * The new group_id is posted alongside the product id and token.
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
     * Identical endpoint and fields to downSale; only the TYPE echoed to refreshData distinguishes
     * them for the view.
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
     * num is forwarded as text, without any numeric check.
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
     * The type parameter shadows the field and is what refreshData receives. A malformed body, or
     * one missing "code" or "hint", throws a JSONException that is only printed, leaving the view
     * unrefreshed and no toast shown.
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
