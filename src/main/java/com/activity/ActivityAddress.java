/*
 * Delivery-address list screen. When it is opened for a result, the adapter is built in pick mode.
 * onRefresh GETs the list with the token, and responseSucceed either replaces the adapter data
 * when the code is "40000" or shows the hint.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.adapter.AddressItemAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.AddressEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;

/**
 * 收货地址：以 startActivityForResult 打开时为选择模式，点一行返回 address_id
 */
public class ActivityAddress extends BaseActivity implements IHttpRequest {
    /**
     * Created once in onCreate; each refresh swaps its data through setNewData.
     */
    private AddressItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.address_title));
        // Starts with null data, to be filled by the first response. getCallingActivity is
        // non-null only when the screen was started with startActivityForResult, and that switches
        // the adapter into pick mode.
        mAdapter = new AddressItemAdapter(context, null, getCallingActivity() != null, this);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mAdapter);
        onRefresh();
    }

    /** 重新读取地址列表(删除成功后适配器也会调用) */
    public void onRefresh() {
        startLoad(1);
        httpGetRequset(this, "apps/Address/index?token=" + UserUntil.getToken(context), null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            // The code is checked with org.json and the same string is mapped with fastjson. A
            // body that org.json cannot parse is only printed, which leaves the previous list on
            // screen.
            JSONObject json = new JSONObject(s);
            if (json.optString("code").equals("40000")) {
                mAdapter.setNewData(JSON.parseObject(s, AddressEntity.class).list.address_list);
            } else {
                Toast(json.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
