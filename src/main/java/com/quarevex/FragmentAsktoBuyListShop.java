/*
 * Shows one company's purchase requests in a two-column grid, paged from the server with
 * pull-to-refresh and load-more. Becoming visible reads the company id from the arguments and
 * requests page 1; a pull also restarts at page 1, while a load-more asks for the next page. The
 * network callback parses the reply and posts to mHandler. The handler then builds a new adapter
 * around a first page, appends a later page, or ends the refresh indicators and rolls back a
 * failed load-more. flag records which kind of request is in flight, and page holds the 1-based
 * page sent in the URL.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityAsToBuyDetail;
import com.alibaba.fastjson.JSON;
import com.base.BaseCompanyFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AskToBuyEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.FragmentFragmentAsktoBuyListShopBinding;

public class FragmentAsktoBuyListShop extends BaseCompanyFragment {

    private FragmentFragmentAsktoBuyListShopBinding mBinding=null;

    private String mCompanyId="";
    /**
     * 1-based page number sent as the page query parameter; it is raised before a load-more
     * request and lowered again by message 3 if that request fails.
     */
    private int page=1;
    /**
     * Last reply that came back with code 40000, replaced on each such response.
     */
    private AskToBuyEntity mEntity=new AskToBuyEntity();
    /**
     * Rows the grid shows; the adapter is built with this list, and message 2 appends to it before
     * notifying the adapter.
     */
    private List<AskToBuyEntity.ListBean.NeedListBean> list=new ArrayList<>();
    private BaseQuickAdapter<AskToBuyEntity.ListBean.NeedListBean> mAdapter;

    //控件
    private ImageView mImageView;
    /**
     * Row views, overwritten on every bind by setAdapterData, so they only ever refer to the row
     * currently being bound.
     */
    private TextView mTvTitle,mTvContent,mTvPrice1,mTvPrice2,mTvPrice3,mTvPrice4;
    private LinearLayout mLinearLayout;

    /**
     * Raw price text of the row being bound: either one value or two values separated by a comma.
     */
    private String mPrice="";

    /**
     * true while the pending request is a first-page load (becoming visible or a pull), false for
     * a load-more; it picks message 1 or 2 and decides whether a failure rolls page back.
     */
    private boolean flag=true;//刷新标示

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_fragment_askto_buy_list_shop,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    /**
     * Only configures the refresh layout; the first request is started by setUserVisibleHint, not
     * here.
     */
    private void initView() {
        mBinding.refresh.setProgressColors(getResources().getIntArray(
                R.array.material_colors));
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Emptying the list and notifying the adapter clears the old rows from the grid
                // while page 1 is fetched.
                if (list != null) {
                    list.clear();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                flag=true;
                page=1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // A load-more moves to the next page before asking, e.g. from page 2 it requests
                // page 3, and a failed request brings page back to 2.
                flag=false;
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // The query carries the company id, the current token and page, so callers must set page
        // and flag before calling.
        String url="apps/company/needList?id="+mCompanyId+"&token="+ UserUntil.getToken(context)+"&page="+page;
        Call call=getHttpCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network error stops the spinner, and message 3 ends both refresh indicators.
                stopLoad();
                Toast("网络故障");
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The spinner is stopped before the body is read, so a parse failure or a
                // non-"40000" code still clears it; those end the refresh indicators through
                // message 3, as a network error does.
                stopLoad();
                String data=response.body().string();
                Log(data);
                try {
                    JSONObject object=new JSONObject(data);
                    // Only code 40000 counts as success; any other code shows the hint text and
                    // takes the failure path.
                    if(object.optString("code").equals("40000")){
                        mEntity= JSON.parseObject(data,AskToBuyEntity.class);
                        // flag true means a first page: the list is replaced by the parsed one and
                        // the adapter rebuilt. flag false appends the page to the list the adapter
                        // already holds, so only a data-change notice is needed.
                        if(flag){
                            list=mEntity.getList().getNeed_list();
                            // The callback does not run on the main thread, so view and list work
                            // is handed to the Handler: 1 builds the grid, 2 appends its obj and
                            // refreshes it.
                            mHandler.sendEmptyMessage(1);
                        }else {
                            mHandler.obtainMessage(2, mEntity.getList().getNeed_list()).sendToTarget();
                        }
                    }else {
                        Toast(object.optString("hint"));
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast("网络故障");
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the view work below does
     * not run on the network callback's thread; every branch ends both indicators because either a
     * pull or a load-more may be pending.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                setRecyclerView();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
            if(msg.what==2){
                // msg.obj is the page parsed in onResponse, cast back to the row type.
                list.addAll((List<AskToBuyEntity.ListBean.NeedListBean>) msg.obj);
                mAdapter.notifyDataSetChanged();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
            if(msg.what==3){
                // 请求失败:加载更多的页码退回
                if(!flag){
                    page--;
                }
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        }
    };

    /**
     * Builds a new adapter on every first-page load; the item click looks up list at click time,
     * so position has to index the list the grid is showing.
     */
    private void setRecyclerView() {
        mAdapter = new BaseQuickAdapter<AskToBuyEntity.ListBean.NeedListBean>(context, R.layout.recyclerview_product_item, list) {
            @Override
            protected void convert(BaseViewHolder holder, AskToBuyEntity.ListBean.NeedListBean item, int position) {
                setAdapterData(holder,item);
            }
        };
        mBinding.recyclerview.setLayoutManager(new FullyGridLayoutManager(context, 2));
        mBinding.recyclerview.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle mBundle=new Bundle();
                mBundle.putString("id",list.get(position).getNeed_id());
                StartActivity(ActivityAsToBuyDetail.class,mBundle);
            }
        });
    }

    /**
     * Splits the price text for display: the part before a comma is the first price and the part
     * after it the second, and each is split at the dot into whole and fraction parts. "12.50,30"
     * gives tvPrice1 "12", tvPrice2 ".50", llPrice shown, tvPrice3 "30" and tvPrice4 hidden; "8"
     * gives tvPrice1 "8" with tvPrice2 and llPrice hidden. Only the first two comma parts are
     * used.
     */
    private void setAdapterData(BaseViewHolder holder, AskToBuyEntity.ListBean.NeedListBean item) {
        mImageView= holder.getView(R.id.ivImage);
        mTvTitle= holder.getView(R.id.tvTitle);
        mTvContent= holder.getView(R.id.tvContent);
        mTvPrice1= holder.getView(R.id.tvPrice1);
        mTvPrice2= holder.getView(R.id.tvPrice2);
        mTvPrice3= holder.getView(R.id.tvPrice3);
        mTvPrice4= holder.getView(R.id.tvPrice4);
        mLinearLayout= holder.getView(R.id.llPrice);

        mTvTitle.setText(item.getTitle());
        mTvContent.setText(item.getShort_title());
        // Square image, half the screen width less 6 dp, to fit one column of the two-column grid.
        LoadImage(mImageView,item.getImg(),CommonUntil.getScreenWidth(context)/2-CommonUntil.dip2px(context,6),CommonUntil.getScreenWidth(context)/2-CommonUntil.dip2px(context,6));
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        mPrice=item.getPrice();
        // 行会被复用，先恢复各价格部分的显示
        mLinearLayout.setVisibility(View.GONE);
        mTvPrice2.setVisibility(View.VISIBLE);
        mTvPrice4.setVisibility(View.VISIBLE);
        String[] prices;
        if(mPrice.contains(",")){
            mLinearLayout.setVisibility(View.VISIBLE);
            prices=mPrice.split(",");
            String pr1=prices[0];
            String pr2=prices[1];
            if(pr1.contains(".")){
                String[] prs=pr1.split("\\.");
                mTvPrice1.setText(prs[0]);
                mTvPrice2.setText("."+prs[1]);
            }else {
                mTvPrice2.setVisibility(View.GONE);
                mTvPrice1.setText(pr1);
            }
            if(pr2.contains(".")){
                String[] prs=pr2.split("\\.");
                mTvPrice3.setText(prs[0]);
                mTvPrice4.setText("."+prs[1]);
            }else {
                mTvPrice4.setVisibility(View.GONE);
                mTvPrice3.setText(pr2);
            }
        }else {
            if(mPrice.contains(".")){
                String[] prs=mPrice.split("\\.");
                mTvPrice1.setText(prs[0]);
                mTvPrice2.setText("."+prs[1]);
            }else {
                mTvPrice2.setVisibility(View.GONE);
                mTvPrice1.setText(mPrice);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the fragment becomes visible it reloads from page 1 as a first-page
            // request; the company id is read again from the arguments and stays as it was when
            // there are none.
            startLoad(3);
            if(getArguments()!=null){
                mCompanyId=getArguments().getString("id");
            }
            flag=true;
            page=1;
            initData();
        }
    }

    /**
     * Reports whether the grid can still scroll in the given direction, and false when there is no
     * recycler view.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return mBinding.recyclerview != null &&
                mBinding.recyclerview.canScrollVertically(direction);
    }

    /**
     * Passes the fling's remaining distance y to the grid as a smooth vertical scroll; duration is
     * not used.
     */
    @Override
    public void onFlingOver(int y, long duration) {
        if(mBinding.recyclerview!=null){
            mBinding.recyclerview.smoothScrollBy(0, y);
        }
    }
}
