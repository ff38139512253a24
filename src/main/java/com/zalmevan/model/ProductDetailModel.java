/*
 * Fetches one product's details with a GET and adds that product to the cart with a POST, handing
 * each raw response string to an OnLoadCompleteListener. loadData and addShop both store the
 * listener they receive, so responseSucceed reports to whichever was registered last. Tag 0 marks
 * the detail request and tag 1 the cart request.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.zalmevan.OnLoadCompleteListener;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.HashMap;

public class ProductDetailModel extends BaseActivity implements BaseModel, IHttpRequest, AddProductToShop {
    private Context context;
    private String mProductId = "";
    OnLoadCompleteListener onLoadCompleteListener;

    public ProductDetailModel(Context context, String id) {
        this.context = context;
        this.mProductId = id;
    }

    @Override
    public void loadData(OnLoadCompleteListener onListener) {
        this.onLoadCompleteListener = onListener;
        // The id and token are concatenated into the query string without URL encoding.
        String url = "apps/product/detail?" + "id=" + mProductId + "&token=" + UserUntil.getToken(context);
        // The logged URL deliberately stops before the token parameter.
        Log("url------" + "apps/product/detail?" + "id=" + mProductId);
        httpGetRequset(this, url, null, null, 0);
    }

    /**
     * Empty body: calling it sends nothing and never notifies the listener.
     */
    @Override
    public void LoadAllOrder(OnLoadCompleteListener onListener) {

    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        Log("productdetailmodel===" + s);
        // Both known tags forward the raw string unparsed; any other tag is dropped silently.
        if (type == 0) {
            onLoadCompleteListener.onLoadRequest(s);

        } else if (type == 1) {//加入购物车
            onLoadCompleteListener.onLoadRequest(s);

        }
    }


    @Override
    public void addShop(OnLoadCompleteListener onListener, HashMap<String, String> map) {
        this.onLoadCompleteListener = onListener;
        String url = "apps/cart/add";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", map.get("id"));
        builder.add("nums", map.get("nums"));
        // The map key "spec_id" is sent under the form name "specid".
        builder.add("specid", map.get("spec_id"));
        httpPostRequset(this, url, builder, null, null, 1);
    }
}
