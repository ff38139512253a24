/*
 * Demonstrates the HTTP helpers of BaseActivity while driving a paged two-column product grid.
 * onRefresh resets page to 1 and clears fag, while onLoadMoreRequested sets fag and advances page.
 * Both then call initData, which issues the paged GET and a form POST, passing this activity as
 * the IHttpRequest receiver. responseSucceed reads fag to decide whether the mapped HomeOneEntitly
 * replaces the list or is appended to it. The standalone httpGet and httpPost methods show the raw
 * Call and enqueue pattern with empty callbacks.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.MyApplication;
import com.adapter.homeadapter.TestAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.entity.HomeOneEntitly;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.obvaren.ymfw.R;

/**
 * 请求方式示例类
 * 这边写了两种 post、get  方法
 */
public class TestActivity extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private TextView mTvName = null;
    private RecyclerView mRecyclerView;
    private TestAdapter mAdapter;
    private SwipeRefreshLayout mSwipe;
    private HomeOneEntitly homeOneEntitly;
    /**
     * Page number sent in the query; it starts at 1 and grows by one per load-more.
     */
    private int page = 1;//分页码
    /**
     * false means the next result replaces the list (refresh); true means it is appended (load
     * more).
     */
    private boolean fag = false;//上下拉标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        initView();
        // The first page is requested only after initView, because initData and responseSucceed
        // use mSwipe and mAdapter, which initView sets up.
        onRefresh();

        //get请求
        httpGet();
        //post请求
        httpPost();
    }

    /**
     * post请求
     */
    private void httpPost() {
        //利用这个 builder 添加请求参数 如果没吗可以传空
        FormEncodingBuilder bu = new FormEncodingBuilder();
        //参数键值对
        bu.add("", "");
        //url 传你请求的url
        Call call = getHttpCall("url", bu);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                //请求失败
            }

            @Override
            public void onResponse(Response response) throws IOException {
                //请求得到数据
            }
        });
    }

    /**
     * get请求
     */
    private void httpGet() {
        Call call = getHttpCall("url");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {

            }
        });
    }


    /**
     * 分页请求数据
     * HomeOneEntitly 为结果映射类
     */
    private void initData(int page) {
        // The page goes into the query string, so page 3 requests apps/index/index?page=3; mSwipe
        // is passed along with type 0.
        httpGetRequset(this, "apps/index/index?page=" + page, HomeOneEntitly.class, mSwipe, 0);
        //简单请求
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("", "");
        // This request is sent with type 0, no SwipeRefreshLayout, and the same HomeOneEntitly
        // mapping.
        httpPostRequset(this, "you url", builder, HomeOneEntitly.class, null, 0);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_view);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // The adapter starts with no data; rows arrive through setNewData or addData once a
        // response is mapped.
        mAdapter = new TestAdapter(context, null);
        //设置刷新监听
        mSwipe.setOnRefreshListener(this);
        //设置加载更多
        mAdapter.setOnLoadMoreListener(this);
        //动画效果
        mAdapter.openLoadAnimation(2);
        //是否在第一次加载的时候执行动画
        mAdapter.isFirstOnly(false);
        //设置刷新加载颜色
        mSwipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        // The refresh indicator is shown before the first request, so the initial load looks like
        // a pull-to-refresh.
        MyApplication.okHttpManage.setRefreshing(mSwipe, true);
    }

    /**
     * 成功返回数据继承 IhttpRequest接口 类型分别为请求的类型，对应映射的OBject类
     */
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // The result is cast to HomeOneEntitly, so any response routed here must have been mapped
        // to that class.
        homeOneEntitly = (HomeOneEntitly) mClass;
        if (fag == false) {
            //不是刷加载
            getUrlData();
        } else {
            //如果是加载调用
            getUrlAddData();
        }
    }

    /**
     * 加载时调用
     */
    private void getUrlAddData() {
        //向后加载数据
        mAdapter.addData(homeOneEntitly.getList().getProduct());
        // An empty page marks the end: loading stops and a footer layout is added. addData has
        // already run with the empty list, which adds no rows.
        if (homeOneEntitly.getList().getProduct().size() == 0) {
            //结束加载动画
            mAdapter.loadComplete();
            //这里使用你的下拉加载完成自定义布局
            View footerView = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(footerView);
        }
    }

    /**
     * 普通显示布局
     */
    private void getUrlData() {
        // A refresh replaces all rows, reattaches the grid layout and adapter, and removes any
        // end-of-list footer, so a later empty page can add the footer again.
        mAdapter.setNewData(homeOneEntitly.getList().getProduct());
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setAdapter(mAdapter);
        //移除当前的footerView
        mAdapter.removeAllFooterView();
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        fag = true;
        // page is advanced before the request, so starting from page 1, two load-more calls
        // request pages 2 and 3.
        page++;
        initData(page);
    }

    /**
     * 重写刷新监听
     */
    @Override
    public void onRefresh() {
        // Resetting page and fag here sends the next result through getUrlData, replacing whatever
        // pages were appended.
        page = 1;
        fag = false;//重置标志位
        initData(page);
    }
}
