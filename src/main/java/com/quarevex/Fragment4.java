/*
 * Loads the industry-circle moments list once the activity exists and shows it in a RecyclerView.
 * responseSucceed checks the reply code, keeps the parsed entries in mList and builds an adapter.
 * Each row reuses one TextItemDelegate that is stored in the row view's tag and holds the shared
 * DynamicPresenterImpl, which handles praise and collect actions. onRefresh is the DynamicView
 * callback. It receives a type and a row position, edits that entry of mList in place, and redraws
 * only that row.
 */
package com.quarevex;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.dorvifen.mvp.presenter.DynamicPresenterImpl;
import com.dorvifen.viewholder.BaseItemDelegate;
import com.entity.MomentsInfo;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 动态：行业圈动态列表，点赞、收藏交给 DynamicPresenterImpl
 */
public class Fragment4 extends BaseFragment implements IHttpRequest, DynamicPresenterImpl.DynamicView {
    private RecyclerView mRvList;
    /**
     * These are the same objects the adapter shows, so onRefresh changes a row by editing its
     * entry here.
     */
    private List<MomentsInfo.ListBean> mList;
    private DynamicPresenterImpl mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_common_list, container, false);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(R.string.moments_title);
        mRvList = (RecyclerView) view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the request because the adapter built in responseSucceed
        // hands it to every new row delegate.
        mPresenter = new DynamicPresenterImpl(context, this);
        startLoad(1);
        // Request type 0 is the only request this fragment makes, so responseSucceed does not read
        // its type argument.
        httpGetRequset(this, "apps/dynamic/index?token=" + UserUntil.getToken(context), null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Loading ends before the code check, so a rejected reply also clears it.
        stopLoad();
        JSONObject json = JSON.parseObject(s);
        // Any code other than "40000" shows the server's hint and leaves the current list and
        // adapter as they were.
        if (!"40000".equals(json.getString("code"))) {
            Toast(json.getString("hint"));
            return;
        }
        // The body is parsed a second time, now into MomentsInfo, and its list replaces mList,
        // which onRefresh indexes by position.
        mList = JSON.parseObject(s, MomentsInfo.class).list;
        mRvList.setAdapter(new BaseQuickAdapter<MomentsInfo.ListBean>(context, R.layout.item_moments, mList) {
            @Override
            protected void convert(BaseViewHolder holder, MomentsInfo.ListBean item, int position) {
                // 每行一个代理，挂在行视图上
                View row = holder.getConvertView();
                // A recycled row view keeps its delegate in the tag, so a delegate is created and
                // given the presenter only once per row view.
                TextItemDelegate delegate = (TextItemDelegate) row.getTag();
                if (delegate == null) {
                    delegate = new TextItemDelegate(context);
                    delegate.setPresenter(mPresenter);
                    row.setTag(delegate);
                }
                // Binding runs on every convert call and passes the item's own dynamic type.
                delegate.onBindData(position, row, item, item.getDynamicType());
            }
        });
    }

    /** 点赞、收藏成功后改这一行 */
    @Override
    public void onRefresh(int type, int position) {
        // position must be a valid index into the current mList.
        MomentsInfo.ListBean item = mList.get(position);
        if (type == DynamicPresenterImpl.PRAISE_ADD || type == DynamicPresenterImpl.PRAISE_DEL) {
            boolean add = type == DynamicPresenterImpl.PRAISE_ADD;
            item.praise_code = add ? "40008" : "40007";
            // PRAISE_ADD sets praise_code to "40008" and raises the count, so "5" becomes "6".
            // PRAISE_DEL sets "40007" and lowers it, so "5" becomes "4". praise_count must be a
            // plain integer string, or parseInt throws.
            item.praise_count = String.valueOf(Integer.parseInt(item.praise_count) + (add ? 1 : -1));
        } else {
            // Any type that is not a praise type counts as a collect change: COLLECT_ADD sets
            // "40006" and every other value sets "40005".
            item.collect_code = type == DynamicPresenterImpl.COLLECT_ADD ? "40006" : "40005";
        }
        mRvList.getAdapter().notifyItemChanged(position);
    }

    /** 文字动态：公共部分之外没有别的内容 */
    static class TextItemDelegate extends BaseItemDelegate {
        /**
         * convert passes the fragment's context field here, so that field must be an Activity.
         */
        TextItemDelegate(android.app.Activity context) {
            super(context);
        }

        @Override
        protected void bindData(int position, @NonNull View contentView, @NonNull MomentsInfo.ListBean info, int dynamicType) {
        }
    }
}
