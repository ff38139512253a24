/*
 * Add-product form screen. onCreate resets the shared category selection, then GETs the form
 * definition as request type 0. responseSucceed parses the response into the static mEntity and
 * shows its sections in a RecyclerView. Rows, and the screens they open, edit mEntity in place,
 * and onResume redraws the list. The bottom button POSTs every section as JSON, together with the
 * token, as request type 1, and the screen closes once the server accepts it.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.adapter.AddProductsAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.custom.AddProduCtselectCategorymip;
import com.entity.AddProductEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 发布商品：表单各项在 mEntity 中，由各行及其打开的页面直接改写，提交时整体发送
 */
public class ActivityAddProduct extends BaseActivity implements IHttpRequest {
    /**
     * Static so that other screens, such as the category picker, can write form values into it
     * directly. It is null until the form has loaded.
     */
    public static AddProductEntity mEntity;
    private AddProductsAdapter mAdapter;
    private RecyclerView mRvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.add_product_title));
        mRvList = (RecyclerView) findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        Button btnBottom = (Button) findViewById(R.id.btnBottom);
        btnBottom.setText(R.string.add_product_submit);
        btnBottom.setVisibility(View.VISIBLE);
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping submit before the form response has arrived does nothing.
                if (mEntity == null) {
                    return;
                }
                startLoad(1);
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("token", UserUntil.getToken(context));
                // The whole form travels as a single JSON field. The hidden leading group exists
                // only in the adapter's list, not in mEntity, so it is never sent.
                builder.add("section", JSON.toJSONString(mEntity.list.section));
                httpPostRequset(ActivityAddProduct.this, "apps/merchantsProduct/add", builder, null, null, 1);
            }
        });
        // Clears the shared category selection so that the picker for this form starts empty
        // instead of showing an earlier form's choices.
        AddProduCtselectCategorymip.mListName.clear();
        AddProduCtselectCategorymip.mNames = "";
        startLoad(1);
        httpGetRequset(this, "apps/merchantsProduct/addForm?token=" + UserUntil.getToken(context), null, null, 0);
    }

    /** 从分类、图文、属性页回来后显示改过的值 */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        JSONObject json = JSON.parseObject(s);
        // For both request types, a code other than the string "40000" only shows the server's
        // hint and leaves the screen as it is.
        if (!"40000".equals(json.getString("code"))) {
            Toast(json.getString("hint"));
            return;
        }
        // Type 1 is the submit response: on success the screen shows the hint and closes.
        if (type == 1) {
            Toast(json.getString("hint"));
            finish();
            return;
        }
        mEntity = JSON.parseObject(s, AddProductEntity.class);
        // 各行按 position - 1 找到自己在 mEntity 中的分组，所以列表前面放一个不显示的分组
        AddProductEntity.ListBean.SectionBean hidden = new AddProductEntity.ListBean.SectionBean();
        hidden.type = "hidden";
        // groups is a new list, so mEntity.list.section is not changed. For example, sections [S0,
        // S1] give groups [hidden, S0, S1]; S1 is index 2 here but index 1 in mEntity.
        List<List<AddProductEntity.ListBean.SectionBean>> groups = new ArrayList<>();
        groups.add(Collections.singletonList(hidden));
        groups.addAll(mEntity.list.section);
        mAdapter = new AddProductsAdapter(context, groups, mEntity.list.category);
        mRvList.setAdapter(mAdapter);
    }
}
