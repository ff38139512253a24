/*
 * Binds the home bottom-bar buttons through BaseQuickAdapter. An item whose icon_true is 0 is
 * drawn as selected, with select_icon and the app_bar colour; any other value uses icon and grey
 * 0xFF666666. While binding, the adapter also keeps one button's tv_num view in the public
 * textView field for the unread-message mark.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.WelcomeEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 首页底部栏：icon_true 为 0 的按钮显示选中图标和颜色
 */
public class HomeBottomAdapter extends BaseQuickAdapter<WelcomeEntity.ListBean.FooterListBean> {
    /** 未读消息标记：在客服（enquiry）按钮上，没有客服按钮时在第一个按钮上 */
    public View textView;

    public HomeBottomAdapter(Context context, List<WelcomeEntity.ListBean.FooterListBean> data) {
        super(context, R.layout.item_home_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelcomeEntity.ListBean.FooterListBean item, int position) {
        boolean checked = item.icon_true == 0;
        ImageView icon = helper.getView(R.id.iv_icon);
        LoadImage(icon, checked ? item.select_icon : item.icon);
        TextView text = helper.getView(R.id.tv_text);
        text.setText(item.text);
        text.setTextColor(checked ? ContextCompat.getColor(mContext, R.color.app_bar) : 0xFF666666);
        // textView is taken from the first item bound and then replaced by any item whose href is
        // "enquiry". Once every item has been bound, it rests on the enquiry button if there is
        // one. The field is never cleared.
        if (textView == null || "enquiry".equals(item.getHref())) {
            textView = helper.getView(R.id.tv_num);
        }
    }
}
