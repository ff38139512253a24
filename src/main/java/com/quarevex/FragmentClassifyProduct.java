/*
 * Shows a two-level product category browser: a list of top-level categories beside a three-column
 * grid of the selected category's sub-categories. The category tree is fetched from
 * apps/product/category, stored in classifyEntity, and message 1 then builds both lists. Tapping a
 * top-level row sets pos and posts message 5, which rebuilds the grid from that category's
 * children. A pull-to-refresh once data exists, or coming back with a saved category id, does the
 * same. Tapping a sub-category or the search button opens ActivitySecondaryClassify with a cid.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.activity.ActivitySecondaryClassify;
import com.adapter.ClassifyProductAdapter;
import com.adapter.ClassifySecondAdapter;
import com.adapter.ClassifylistAdapter;
import com.adapter.IsClassifyProductAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.entity.ClassifyEntity;
import com.entity.ProductEntity;
import com.entity.TwoClassifyEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.FragmentClassifyProductBinding;

/**
 * 分类界面
 */
public class FragmentClassifyProduct extends BaseFragment {

    private FragmentClassifyProductBinding binding;
    /**
     * Index of the selected top-level category; message 5 and the sub-category click both read it.
     */
    private int pos = 0;
    private ClassifylistAdapter adapter;   //分类列表界面
    private ProductEntity productEntity = new ProductEntity();
    private IsClassifyProductAdapter productAdapter;  //分类内容
    private FullyGridLayoutManager fullyGridLayoutManager;   //3列
    private FullyLinearLayoutManager fullyLinearLayoutManager;   //列表
    private int page = 1;   //页数

    private ClassifyProductAdapter classAdapter;
    private ClassifyEntity classifyEntity;  //分类
    private TwoClassifyEntity twoClassifyEntity = new TwoClassifyEntity();   //二级分类
    private ClassifySecondAdapter secondAdapter;   //二级分类adapter
    /**
     * Children of the category at pos that the grid currently shows; it is replaced, not updated,
     * on each switch.
     */
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBean> data = new ArrayList<>();

    private Boolean flag = false;
    private String title = "";
    private String tvId = "";

    /**
     * Maps each top-level row index to its cid, filled in setData, so a cid saved elsewhere can be
     * turned back into a row in onHiddenChanged; it is empty until the categories load.
     */
    private Map<Integer, String> CategoryIdlist = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_classify_product, container, false);
        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBar();
        initView();

        initFocusChangeView();
        // Only queues the request; its result is applied later on the handler, after the listeners
        // below are set.
        initData();
        initOnClick();
    }

    private void initBar() {
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        StatusBarCompat2.setStatusBarColor(context);
    }

    /**
     * 搜索输入框
     */
    private void initFocusChangeView() {
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.edittext.translationLeft(true);
                } else {
                    binding.edittext.translationLeft(false);
                }
            }
        });
    }

    private void initView() {
        CommonUntil.isKeyboard(context, binding.edittext);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Load-more is off, so only pulls reach this listener in practice, and onRefreshLoadMore
        // only changes flag and page without starting a request.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {   //刷新
                flag = false;
                page = 1;
                // 分类还没取到(请求未回或失败)时重新获取
                if (classifyEntity == null) {
                    initData();
                } else {
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {   //加载更多
                super.onRefreshLoadMore(materialRefreshLayout);
                flag = true;
                page++;

            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The trimmed search text is sent under the same cid key that a sub-category click
                // uses for its id.
                bundle.putString("cid", binding.edittext.getText().toString().trim());
                StartActivity(ActivitySecondaryClassify.class, bundle);
            }
        });
    }

    /**
     * 获取分类
     */
    private void initData() {
        final Call call = getHttpCall("apps/product/category");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed fetch leaves classifyEntity null, so the next pull asks again.
                Toast("网络故障");
                // 消息 0 只结束刷新
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.optString("code").equals("40000")) {
                        classifyEntity = JSON.parseObject(data, ClassifyEntity.class);
                        handler.sendEmptyMessage(1);
                    } else {
                        // Any code other than 40000 shows the hint and, like a network failure,
                        // posts message 0.
                        Toast(object.getString("hint"));
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Every message first removes the grid's child views and hides goclassify, and every message
     * ends by finishing both refresh indicators and calling stopLoad; message 0 does only this
     * shared part.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.rvProduct.removeAllViews();   //删除所有额view
            binding.goclassify.setVisibility(View.GONE);
            if(msg.what==1){
                setData();
            }
            if (msg.what == 5) {
                // Message 5 needs classifyEntity loaded; a refresh sends it only once it is.
                data = classifyEntity.getList().getCategory().get(pos).getChild();
                // A new adapter is made for each switch, so the click listener has to be attached
                // again right after.
                secondAdapter = new ClassifySecondAdapter(context, data);
                binding.rvProduct.setAdapter(secondAdapter);
                secondAdapter.notifyDataSetChanged();
                SecondItemOnClick();
            }
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
            stopLoad();
        }
    };

    private void setData() {
        // Row index i is stored with its category's cid, e.g. two categories give keys 0 and 1; a
        // later load overwrites entries with the same index.
        for (int i = 0; i < classifyEntity.getList().getCategory().size(); i++) {
            CategoryIdlist.put(i, classifyEntity.getList().getCategory().get(i).getCid());
        }
        adapter = new ClassifylistAdapter(classifyEntity.getList().getCategory(), context);
        binding.listviews.setAdapter(adapter);
        // The three-column grid layout is set once here, and message 5 reuses it.
        initStyleGirdNum3();
        // The grid is filled here only when the first category has children; otherwise it stays
        // empty until a row is chosen.
        if (classifyEntity.getList().getCategory().get(0).getChild().size() > 0) {
            data = classifyEntity.getList().getCategory().get(pos).getChild();
            secondAdapter = new ClassifySecondAdapter(context, data);
            binding.rvProduct.setAdapter(secondAdapter);
            SecondItemOnClick();
        }
    }

    /**
     * 一级分类列表点击与选中
     */
    private void initOnClick() {
        binding.listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Highlights the tapped row, then shows its children through message 5.
                adapter.changeSelected(position);
                pos = position;      //将点击的position传值给pos
                handler.sendEmptyMessage(5);
            }
        });
        binding.listviews.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection without a tap only moves the highlight; pos and the grid stay as
                // they were.
                adapter.changeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 3列网格布局
     */
    private void initStyleGirdNum3() {
        fullyGridLayoutManager = new FullyGridLayoutManager(context, 3);
        binding.rvProduct.setLayoutManager(fullyGridLayoutManager);
        binding.rvProduct.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * recycerview list
     */
    private void initStyleList() {
        // Switches rvProduct to a one-column vertical list with default item animations.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        binding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
        binding.rvProduct.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 二级分类 item onclick listener
     */
    private void SecondItemOnClick() {
        // Must be called after each new secondAdapter, since the listener belongs to that adapter
        // instance; the cid and name are read from classifyEntity by pos at click time.
        secondAdapter.setOnItemClickListener(new ClassifySecondAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", classifyEntity.getList().getCategory().get(pos).getChild().get(position).getCid());
                bundle.putString("name", classifyEntity.getList().getCategory().get(pos).getChild().get(position).getName());
                StartActivity(ActivitySecondaryClassify.class, bundle);
            }
        });
    }

    /**
     * 根据保存的分类id选中对应的分类
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show. A non-empty saved Categorycid that matches a loaded category
        // selects that row and shows its children, and is then cleared so it applies once; a cid
        // that matches nothing is kept.
        String Categorycid = LSharePreference.getInstance(context).getString("Categorycid");
        if (Categorycid != null && !Categorycid.equals("") && CategoryIdlist.size() > 0) {
            // The loop keeps its local copy of the id after the preference is cleared, so if
            // several rows share that cid each is selected in turn and pos ends on the last one
            // visited in HashMap order.
            for (Map.Entry<Integer, String> entry : CategoryIdlist.entrySet()) {
                //如果有一条件满足 进入if中
                if (Categorycid.equals(entry.getValue())) {
                    binding.listviews.setItemChecked(entry.getKey(), true);
                    adapter.changeSelected(entry.getKey());
                    pos = entry.getKey();
                    handler.sendEmptyMessage(5);
                    LSharePreference.getInstance(context).setString("Categorycid", "");
                    startLoad(1);
                }
            }
        }
    }
}
