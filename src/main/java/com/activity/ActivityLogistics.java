/*
 * Shows shipment tracking for the order whose id arrives in the "id" extra. onCreate sends a GET
 * with the stored token and that id. The base class then hands the raw JSON to responseSucceed. On
 * code "40000" fastjson parses the JSON into LogisticsEntity to fill in the carrier, tracking
 * number, status and step list. Any other code shows the server's hint and hides the scroll view.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.LogisticsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.LogisticsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityLogisticsBinding;

/**
 * 查看物流
 */
public class ActivityLogistics extends BaseActivity implements IHttpRequest {
    private ActivityLogisticsBinding binding = null;
    private List<String> data = new ArrayList<String>();
    private LogisticsAdapter adapter = null;
    private String id = "";
    private LogisticsEntity entity = new LogisticsEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logistics);
        initToolBar(binding.toolbar, getString(R.string.title_logistics), binding.img);
        id = getIntent().getStringExtra("id");
        // If the "id" extra is absent, id is null and the query string gets the text "null".
        String url = "apps/order/logistics?token=" + UserUntil.getToken(context) + "&id=" + id;
        // responseSucceed ignores the type 0 and the class passed here and parses the JSON itself.
        httpGetRequset(this, url, LogisticsEntity.class, null, 0);
    }

    @Override
    public void responseSucceed(int type, String json, Object mClass) {
        try {
            JSONObject object = new JSONObject(json);
            // getString turns a numeric 40000 into "40000", so a numeric or a string code both
            // match. A missing code throws, and the screen is left unchanged.
            if (object.getString("code").equals("40000")) {
                binding.scroll.setVisibility(View.VISIBLE);
                entity = JSON.parseObject(json, LogisticsEntity.class);

                binding.name.setText(entity.getList().getExpress_info().getExpress_name());
                binding.number.setText(entity.getList().getExpress_info().getExpress_no());
                binding.status.setText(entity.getList().getExpress_info().getExpress_status());

                // The step list is optional. When it is null the recycler view gets no adapter and
                // stays empty, while the header fields above are still filled in.
                if (entity.getList().getExpress_list() != null) {
                    adapter = new LogisticsAdapter(context, entity.getList().getExpress_list());
                    binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
                    binding.recyclerview.setAdapter(adapter);
                }
            } else {
                Toast(object.getString("hint"));
                binding.scroll.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
