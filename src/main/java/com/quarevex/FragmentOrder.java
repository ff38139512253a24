/*
 * Shows a paged list of orders for one state, taken from the "id" argument. Page 1 is loaded
 * whenever the fragment becomes visible, on pull-to-refresh, and when the adapter calls
 * refreshData; load-more asks for the next page. Answers arrive in responseSucceed, where flag
 * tells an appended page from a fresh first page that replaces both the list and the adapter.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.OrderAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.FragmentFragmentOrderBinding;

//订单
public class FragmentOrder extends BaseFragment implements IHttpRequest, OrderAdapter.RefreshData {

    private String id;
    private FragmentFragmentOrderBinding binding=null;
    /**
     * One-based page number sent with each request; raised before a load-more request and reset to
     * 1 for a fresh load.
     */
    private int page=1;
    private OrderEntity orderEntity=new OrderEntity();
    private List<OrderEntity.ListBean.OrderListBean> list=new ArrayList<>();
    /**
     * True while the pending answer is for load-more, so that answer is appended instead of
     * replacing the list.
     */
    private boolean flag=false;
    private OrderAdapter adapter=null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            id = getArguments().getString("id");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_order,container,false);
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initClick();
    }

    private void initData() {
        // The token, page and state all go in the query string.
        String url="apps/order/index?token="+UserUntil.getToken(context)+"&page="+page+"&state="+id;
        httpGetRequset(this,url, OrderEntity.class,null,0);


    }

    private void initClick() {
        binding.refresh.setLoadMore(true);

        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                binding.refresh.setLoadMore(true);
                // The old list is cleared (and its adapter told) before page 1 is requested again;
                // responseSucceed then replaces it with a new list anyway.
                if (list.size() > 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();

                }
                flag = false;
                page = 1;
                initData();
            }


            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                startLoad(1);
                // For example, after page 1, load-more asks for page 2; an empty page 2 then turns
                // load-more off without lowering page.
                page = page + 1;
                initData();

            }


        });
    }


    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        orderEntity=JSON.parseObject(s,OrderEntity.class);
        // 被拒绝(如登录失效)的回复没有 list:只提示
        if (orderEntity.getList() == null) {
            Toast(JSON.parseObject(s).getString("hint"));
            return;
        }
        if (flag){
            // An empty appended page marks the end, so load-more is switched off.
            if (orderEntity.getList().getOrder_list().size() == 0) {
                binding.refresh.setLoadMore(false);

            } else {

                list.addAll(orderEntity.getList().getOrder_list());
                adapter.notifyDataSetChanged();
            }

        }else{
            // A first page of 10 or more orders allows load-more; 9 or fewer means there is
            // nothing further to fetch.
            if (orderEntity.getList().getOrder_list().size() >= 10) {
                binding.refresh.setLoadMore(true);
            }else{
                binding.refresh.setLoadMore(false);

            }
            // list now refers to the parsed page itself, and the new adapter is built on it, so
            // pages appended by load-more reach the adapter through this shared list.
            list=orderEntity.getList().getOrder_list();

            adapter=new OrderAdapter(context,list);
            adapter.setRefreshData(this);
            binding.rvorder.setLayoutManager(new LinearLayoutManager(context));
            binding.rvorder.setAdapter(adapter);
        }
        // Both indicators are finished because either kind of request may have started one; the
        // early return above skips this.
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
    }

    //在可见时调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is shown, page 1 is fetched again as a fresh list.
        if (isVisibleToUser) {
            //fragment可见
            flag=false;
            page=1;
            startLoad(1);
            initData();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void refreshData() {
        // Called through OrderAdapter.RefreshData; reloads from page 1 as a fresh list.
        flag=false;
        page=1;
        startLoad(1);
        initData();
    }
}
