/*
 * Routes a tap on a home carousel item to a screen chosen by the item's href_model string, passing
 * its data_id, title or href as Intent extras. For most models, orWeb picks the target: an
 * href_type of "2" opens the given local activity, and any other value opens the item's href in
 * ActivityWeb. Some models ignore href_type and always open a local screen. Some first require
 * login through UserUntil.isLogin, which opens the login page itself when the user is not logged
 * in. A few store "onRefresh" in LSharePreference before starting, and unknown models do nothing.
 */
package com.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityAskToBuyClassify;
import com.activity.ActivityCategoryProduct;
import com.activity.ActivityClassifyProduct;
import com.activity.ActivityCompanyAdd;
import com.activity.ActivityCompanyIntroduce;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityDorviFen;
import com.activity.ActivityGetCoupon;
import com.activity.ActivityInformations;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityMyTopUp;
import com.activity.ActivityMywallet;
import com.activity.ActivityProduct;
import com.activity.ActivityProductDetail;
import com.activity.ActivityShopClassify;
import com.activity.ActivityShopManagement;
import com.activity.ActivityWeb;
import com.blankj.utilcode.utils.PhoneUtils;
import com.entity.HomeNewEntity;

import java.util.List;

/**
 * 轮播图点击跳转，规则同首页条目（HomeNewItemAdapter）。
 */
public class ClassUtils {

    /**
     * 打开 list 第 position 条指向的页面。href_type 为 "2" 开本地页面，否则用 ActivityWeb 打开 href。
     */
    public static void ivCarouselHome(Context context, List<HomeNewEntity.ListBean.SectionBean.SectionDatasBean> list, int position) {
        // position must be a valid list index, and href_type and href_model must be non-null,
        // because equals and switch dereference them.
        HomeNewEntity.ListBean.SectionBean.SectionDatasBean item = list.get(position);
        String id = item.getData_id();
        boolean local = item.getHref_type().equals("2");
        Bundle bundle = new Bundle();
        // A switch on a String compares with equals, so matching is exact and case-sensitive.
        switch (item.getHref_model()) {
            case "weburl":
                // 这里外链用 data_id
                if (local) {
                    bundle.putString("id", id);
                    start(context, ActivityCompanyIntroduce.class, bundle);
                } else {
                    bundle.putString("url", id);
                    start(context, ActivityWeb.class, bundle);
                }
                return;
            case "news_detail":
                orWeb(context, item, ActivityInformationsDetails.class, "id", id);
                return;
            case "news_list":
                orWeb(context, item, ActivityInformations.class, null, null);
                return;
            case "need_detail":
                orWeb(context, item, ActivityAsToBuyDetail.class, "id", id);
                return;
            case "need_list":
                orWeb(context, item, ActivityAskToBuyClassify.class, null, null);
                return;
            case "company_home":
                // An empty data_id shows a toast instead of opening a company page; data_id must
                // not be null here.
                if (id.equals("")) {
                    CommonUntil.Toast(context, "暂无企业");
                } else {
                    orWeb(context, item, ActivityCompanyNew.class, "id", id);
                }
                return;
            case "company_list":
                // Opens the shop list whatever href_type is, with an empty bundle.
                start(context, ActivityShopClassify.class, bundle);
                return;
            case "company_member":
                // When the user is not logged in, isLogin has already started the login page, so
                // this case just returns.
                if (UserUntil.isLogin(context)) {
                    // The refresh flag is written only after the login check passes, just before
                    // the page starts.
                    LSharePreference.getInstance(context).setString("onRefresh", "onRefresh1");
                    start(context, ActivityShopManagement.class, bundle);
                }
                return;
            case "company_apply":
                if (UserUntil.isLogin(context)) {
                    LSharePreference.getInstance(context).setString("onRefresh", "onRefresh1");
                    bundle.putString("company_apply", "company_apply");
                    start(context, ActivityCompanyAdd.class, bundle);
                }
                return;
            case "company_status":
                // Unlike company_apply, this case has no login check. It opens the same activity
                // with a different company_apply value.
                LSharePreference.getInstance(context).setString("onRefresh", "onRefresh1");
                bundle.putString("company_apply", "company_status");
                start(context, ActivityCompanyAdd.class, bundle);
                return;
            case "product_detail":
                orWeb(context, item, ActivityProductDetail.class, "id", id);
                return;
            case "product_list":
                orWeb(context, item, ActivityProduct.class, null, null);
                return;
            case "product_category":
                // Local links open the category page with cid and title. On the other branch
                // href_type is not "2", so orWeb goes to ActivityWeb and never uses the null
                // class.
                if (local) {
                    bundle.putString("cid", id);
                    bundle.putString("title", item.getTitle());
                    start(context, ActivityCategoryProduct.class, bundle);
                } else {
                    orWeb(context, item, null, null, null);
                }
                return;
            case "category_detail":
                orWeb(context, item, ActivityClassifyProduct.class, "id", id);
                return;
            case "company_category":
                orWeb(context, item, ActivityCompanyNew.class, "id", id);
                return;
            case "apply_list":
                orWeb(context, item, ActivityDorviFen.class, null, null);
                return;
            case "recharge":
                // Top-up opens with no login check, unlike the wallet case below.
                start(context, ActivityMyTopUp.class, bundle);
                return;
            case "mine_wallet":
                if (UserUntil.isLogin(context)) {
                    start(context, ActivityMywallet.class, bundle);
                }
                return;
            case "coupon_receive_list":
                if (UserUntil.isLogin(context)) {
                    // Passes an empty companyid extra.
                    bundle.putString("companyid", "");
                    start(context, ActivityGetCoupon.class, bundle);
                }
                return;
            case "service_phone":
                // The number to dial is read from the item's time field.
                PhoneUtils.call(context, item.getTime());
                return;
            default:
        }
    }

    /** href_type "2" 开 cls（带 key=value），否则 ActivityWeb 打开 href */
    private static void orWeb(Context context, HomeNewEntity.ListBean.SectionBean.SectionDatasBean item, Class<?> cls, String key, String value) {
        // orWeb builds its own bundle, so extras put in by the caller are not carried over.
        Bundle bundle = new Bundle();
        if (item.getHref_type().equals("2")) {
            // A null key opens the local page with no extras, as the list pages do.
            if (key != null) {
                bundle.putString(key, value);
            }
            start(context, cls, bundle);
        } else {
            bundle.putString("url", item.getHref());
            start(context, ActivityWeb.class, bundle);
        }
    }

    private static void start(Context context, Class<?> cls, Bundle bundle) {
        // putExtras copies every entry of the bundle into the intent.
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }
}
