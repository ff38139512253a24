/*
 * Purchase-request list screen. It GETs apps/need/index and shows need_list in a ListView through
 * AskToBuyListAdapter. Tapping a row opens ActivityAsToBuyDetail with that row's need_id. One
 * response fills two views of the same data: raw JSON in mNeeds for the click lookup, and parsed
 * entities for the adapter.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.adapter.AskToBuyListAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.entity.AskToBuyClassifyEntity;

import org.obvaren.ymfw.R;

/**
 * 求购列表，点一行看求购详情
 */
public class ActivityAskToBuyClassify extends BaseActivity implements IHttpRequest {
    private ListView mListView;
    /**
     * Raw need_list kept only so that a tapped position can be turned into its need_id. It shares
     * order with the adapter's list because both come from the same response, and it is null until
     * the first successful load.
     */
    private JSONArray mNeeds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.asktobuy_title));
        // The shared list layout holds both a RecyclerView and a ListView, so the RecyclerView is
        // hidden and the ListView shown.
        findViewById(R.id.rvList).setVisibility(View.GONE);
        mListView = (ListView) findViewById(R.id.lvList);
        mListView.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // need_id is read as a string and passed to the detail screen under the key "id".
                bundle.putString("id", mNeeds.getJSONObject(position).getString("need_id"));
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            }
        });
        startLoad(1);
        httpGetRequset(this, "apps/need/index", null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        JSONObject json = JSON.parseObject(s);
        // A code other than "40000" leaves mNeeds and the adapter untouched.
        if (!"40000".equals(json.getString("code"))) {
            Toast(json.getString("hint"));
            return;
        }
        mNeeds = json.getJSONObject("list").getJSONArray("need_list");
        mListView.setAdapter(new AskToBuyListAdapter(context,
                JSON.parseObject(s, AskToBuyClassifyEntity.class).list.need_list));
    }
}
