/*
 * Shows the child attributes of one product section in a list and lets an image be attached to one
 * of them. The intent supplies a JSON array of children plus two indices, and the array is parsed
 * into the static childBean list that the static adapter displays. When an image pick returns with
 * request code 2, a worker thread prepares the image through GetImgUrlBase64, and the handler then
 * posts it to the upload endpoint on the main thread. A successful reply writes the returned URL
 * into both childBean and the matching child in ActivityAddProduct.mEntity, at the index stored
 * under the preference key "postiton", and refreshes the list.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.ProductAttributeSetAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.GetImgUrlBase64;
import com.common.LSharePreference;
import com.custom.Loger;
import com.entity.AddProductEntity;
import com.entity.GetImageUrlEntity;
import com.zalmevan.view.IProductAttributeImageSet;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductAttributeSetBinding;

/**
 * 商品属性设置
 */
public class ActivityProductAttributeSet extends BaseActivity implements IHttpRequest {
    private ActivityProductAttributeSetBinding mBinding = null;
    private String title = "";
    /**
     * Indices passed in by the caller: mPosition0 selects the outer section list and mPosition
     * selects the entry inside it in ActivityAddProduct.mEntity.
     */
    private int mPosition, mPosition0;
    /**
     * Static so other classes can reach the parsed children; initBundle replaces it only when
     * extras are present, otherwise the earlier list stays.
     */
    public static List<AddProductEntity.ListBean.SectionBean.ChildBean> childBean = new ArrayList<>();
    private IProductAttributeImageSet iProductAttributeImageSet = null;
    public static ProductAttributeSetAdapter mAdapter = null;
    public GetImageUrlEntity imageEntity = new GetImageUrlEntity();
    private static final int REQUEST_IMAGE = 2;
    /**
     * Bridges the image thread back to the main thread; message 1 starts the upload, and onDestroy
     * drops any queued messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 获取图片的url 异步请求
                getImageUrl();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_attribute_set);
        // Order matters: initBundle fills title and childBean before initView builds the toolbar
        // and adapter from them.
        initBundle();
        initView();
        initClick();
    }

    private void initClick() {
        // 返回键
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String productlist = bundle.getString("productlist");
            Loger.e("0909--" + productlist);
            title = bundle.getString("productname");
            mPosition = bundle.getInt("product_position");
            mPosition0 = bundle.getInt("product_position0");
            //fastjson解析json数据 数组的解析
            childBean = JSON.parseArray(productlist, AddProductEntity.ListBean.SectionBean.ChildBean.class);
        }
    }

    private void initView() {
        initToolBar(mBinding.toolbar,title);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ProductAttributeSetAdapter(context, childBean, mPosition, mPosition0);
        mBinding.rvView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Copied into a final local so the anonymous Runnable can capture it.
            final Intent mSelectPathdata = data;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread; the upload then reads the Base64 and suffix that
                    // GetImgUrlBase64 holds after this call.
                    GetImgUrlBase64.getImageWay(mSelectPathdata);
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        }

    }

    /**
     * 获取图片的url
     */
    private void getImageUrl() {
        startLoad(1);
        FormEncodingBuilder fBuilder = new FormEncodingBuilder();
        // 图片Base64
        fBuilder.add("img_stream", GetImgUrlBase64.getBase64());
        // 图片格式
        fBuilder.add("suffix", GetImgUrlBase64.getSuffix().toString());
        Log(GetImgUrlBase64.getBase64());
        Log(GetImgUrlBase64.getSuffix());
        // Request type 1 comes back to responseSucceed, which parses the uploaded image URL.
        httpPostRequset(this, "apps/general/uploadImage", fBuilder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        Log(s);
        try {
            JSONObject object = new JSONObject(s);
            // Only code 40000 counts as success; any other code shows the server's hint text
            // instead.
            if (object.optString("code").equals("40000")) {
                imageEntity = JSON.parseObject(s, GetImageUrlEntity.class);
                // The same preference index is used for the local list and the shared product
                // entity, so both copies receive the same URL.
                childBean.get(LSharePreference.getInstance(context).getInt("postiton")).setValue(imageEntity.getList().getImgUrl());
                Log(mPosition + "------" + LSharePreference.getInstance(context).getInt("postiton"));
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(LSharePreference.getInstance(context).getInt("postiton")).setValue(imageEntity.getList().getImgUrl());
                mAdapter.notifyDataSetChanged();
            } else {
                Toast(object.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast("网络故障");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages so a late signal from the image thread cannot start an upload
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

}
