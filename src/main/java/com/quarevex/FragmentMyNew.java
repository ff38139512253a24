/*
 * Shows the member's profile header and unread message count, and opens the order or address
 * screen on a tap. Once the activity exists, a MyNewModel is created with this fragment as both of
 * its result targets. initData then asks the model for the profile and the unread count, and asks
 * again each time the fragment is shown after being hidden. Results come back through getUrlData
 * and getRongYunNum, which fill the views found in onCreateView.
 */
package com.quarevex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.ActivityAddress;
import com.activity.ActivityOrder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseFragment;
import com.common.UserUntil;
import com.zalmevan.model.MyNewModel;
import com.zalmevan.view.IGetRNum;
import com.zalmevan.view.IMyUrlData;

import org.obvaren.ymfw.R;

/**
 * 我的：会员资料、未读消息数，进入我的订单、收货地址
 */
public class FragmentMyNew extends BaseFragment implements IMyUrlData, IGetRNum, View.OnClickListener {
    private MyNewModel mModel;
    private ImageView mIvAvatar;
    private TextView mTvName, mTvInfo, mTvMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_new, container, false);
        mIvAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
        mTvName = (TextView) view.findViewById(R.id.tvName);
        mTvInfo = (TextView) view.findViewById(R.id.tvInfo);
        mTvMessage = (TextView) view.findViewById(R.id.tvMessage);
        view.findViewById(R.id.tvOrder).setOnClickListener(this);
        view.findViewById(R.id.tvAddress).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mModel = new MyNewModel(context, this, this);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is fetched again only when the fragment becomes visible; hiding it fetches nothing.
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        mModel.getMyUrl(UserUntil.getToken(context));
        mModel.getRNum();
    }

    @Override
    public void getUrlData(int type, String json) {
        // The reply must contain a list object, whose avatar, nickname, mphone, money and integral
        // fields fill the header. The type argument is not read.
        JSONObject list = JSON.parseObject(json).getJSONObject("list");
        LoadImage(mIvAvatar, list.getString("avatar"));
        mTvName.setText(list.getString("nickname"));
        // my_info is a format string that takes phone, money and integral in that order.
        mTvInfo.setText(getString(R.string.my_info, list.getString("mphone"),
                list.getString("money"), list.getString("integral")));
    }

    @Override
    public void getRongYunNum(Integer num) {
        // The count is formatted into the my_unread string as it arrives.
        mTvMessage.setText(getString(R.string.my_unread, num));
    }

    @Override
    public void onClick(View v) {
        // Only the order and address views get this listener, so any click that is not on the
        // order view opens the address screen.
        if (v.getId() == R.id.tvOrder) {
            StartActivity(ActivityOrder.class);
        } else {
            StartActivity(ActivityAddress.class);
        }
    }
}
