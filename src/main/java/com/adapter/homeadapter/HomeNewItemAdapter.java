/*
 * Builds the rows of one home-page section, using a section type string fixed at construction to
 * pick the layout and the tap behavior. convert dispatches on that type to one init method per
 * layout. The table, table row, news column, page, theme, product row and row two layouts bind
 * only the item passed in. The carousel, scroll, activity and window layouts read entries from the
 * whole section object and fill them in the first row. Taps end in initClick, initClickQy,
 * getActivitySet or the banner callback, which route on an entry's href_model to start another
 * screen, usually with a Bundle holding an id or a url.
 */
package com.adapter.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.MyApplication;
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
import com.activity.ActivityTimelimit;
import com.activity.ActivityWeb;
import com.blankj.utilcode.utils.PhoneUtils;
import com.common.ClassUtils;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.DialogTool;
import com.custom.GlideImageLoader;
import com.custom.MarqueeViewHome;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.HomeNewEntity;
import com.view.TextViewPrice;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;

/**
 * The adapter is also the banner's click listener, so the carousel layout registers the adapter
 * itself and banner taps arrive in OnBannerClick.
 */
public class HomeNewItemAdapter extends BaseQuickAdapter<HomeNewEntity.ListBean.SectionBean.SectionDatasBean> implements OnBannerClickListener {
    private Context mContext;
    private Activity mActivity;
    /**
     * Section type for every row of this adapter. convert compares it by exact, case-sensitive
     * equals against the constants below, and a value that matches none of them leaves every row
     * as inflated.
     */
    private String mType;
    /**
     * Each constant is a type value that convert matches; TABLE_COLUMN holds "news_column", so its
     * name is not the value it matches.
     */
    private final static String TABLE_COLUMN = "news_column";
    private final static String TABLE_ROW = "table_row";
    private final static String PAGE = "page";
    private final static String SCROLL = "scroll";
    private final static String TABLE = "table";
    private final static String CAROUSEL = "carousel";
    private final static String THEME = "theme";
    private final static String PRODUCT_ROW = "product_row";
    private final static String ACTIVITY_THREE = "activity_three";
    private final static String ACTIVITY_ROW = "activity_row";
    private final static String ROW_TWO = "row_two";
    private final static String WINDOW = "window";
    /**
     * The whole section the rows come from. The position-0 layouts and the click routers index its
     * section_datas list directly, so it must hold at least as many entries as a layout reads:
     * three for window and activity_three, two for activity_row.
     */
    private HomeNewEntity.ListBean.SectionBean datasBeen;
    /**
     * Stays null until the first service-phone tap in the window layout, and each such tap
     * replaces it with a new dialog.
     */
    private DialogTool mDialogTool = null;

    /**
     * data goes to the base adapter for binding each row, while datasBeen is kept for the layouts
     * that read the whole section; nothing here ties the two together.
     */
    public HomeNewItemAdapter(Context context, int layoutResId, List<HomeNewEntity.ListBean.SectionBean.SectionDatasBean> data, String type, HomeNewEntity.ListBean.SectionBean datasBeen) {
        super(context, layoutResId, data);
        mType = type;
        mContext = context;
        // The cast throws ClassCastException unless the context is an Activity, so the adapter
        // can't be built from a non-Activity context.
        mActivity = (Activity) context;
        this.datasBeen = datasBeen;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item, int position) {
        // Exact-match dispatch on mType. Carousel, scroll, activity_three, activity_row and window
        // also need the position because they show their entries once, in the first row. The other
        // layouts bind just the given item.
        if (mType.equals(TABLE_COLUMN)) {
            initTableColumn(helper, item);
        } else if (mType.equals(TABLE_ROW)) {
            initTableRow(helper, item);
        } else if (mType.equals(PAGE)) {
            initPage(helper, item);
        } else if (mType.equals(SCROLL)) {
            initScroll(helper, position, item);
        } else if (mType.equals(TABLE)) {
            initTable(helper, item);
        } else if (mType.equals(CAROUSEL)) {
            initCarousel(helper, position);
        } else if (mType.equals(THEME)) {
            initTheme(helper, item);
        } else if (mType.equals(PRODUCT_ROW)) {
            initProductROW(helper, item);
        } else if (mType.equals(ACTIVITY_THREE)) {
            initActivityThree(helper, position);
        } else if (mType.equals(ACTIVITY_ROW)) {
            initActivityRow(helper, position);
        } else if (mType.equals(ROW_TWO)) {
            initRowTwo(helper, item);
        } else if (mType.equals(WINDOW)) {
            // The window layout fills three fixed slots in the first row only, and other rows are
            // left as inflated. If the section has fewer than three entries, get throws
            // IndexOutOfBoundsException here.
            if (position == 0) {
                LinearLayout llLayout = helper.getView(R.id.lllayout);
                llLayout.setVisibility(View.VISIBLE);
                LinearLayout ll_item1 = helper.getView(R.id.ll_item1);
                LinearLayout ll_item2 = helper.getView(R.id.ll_item2);
                LinearLayout ll_item3 = helper.getView(R.id.ll_item3);
                ImageView iv_image1 = helper.getView(R.id.iv_image1);
                ImageView iv_image2 = helper.getView(R.id.iv_image2);
                ImageView iv_image3 = helper.getView(R.id.iv_image3);
                // Titles and images come from section entries 0, 1 and 2, not from the item
                // convert was given.
                helper.setText(R.id.tv_name1, datasBeen.getSection_datas().get(0).getTitle())
                        .setText(R.id.tv_name2, datasBeen.getSection_datas().get(1).getTitle())
                        .setText(R.id.tv_name3, datasBeen.getSection_datas().get(2).getTitle());
                LoadImage(iv_image1, datasBeen.getSection_datas().get(0).getImg());
                LoadImage(iv_image2, datasBeen.getSection_datas().get(1).getImg());
                LoadImage(iv_image3, datasBeen.getSection_datas().get(2).getImg());
                // Each slot passes its own fixed index, so the tap is resolved against datasBeen
                // at tap time and not against the bound item.
                ll_item1.setOnClickListener((v) -> {
                    initClickQy(0);
                });
                ll_item2.setOnClickListener((v) -> {
                    initClickQy(1);
                });
                ll_item3.setOnClickListener((v) -> {
                    initClickQy(2);
                });

            }
        }
    }

    /**
     * Routes a window-slot tap by the entry's href_model. The checks are separate ifs, but each
     * compares the same string with a different literal, so at most one branch runs. Here data_id
     * holds the phone number or the url, and href, not href_type as in initClick, picks the in-app
     * screen when it is "2".
     */
    private void initClickQy(final int po) {
        if (datasBeen.getSection_datas().get(po).getHref_model().equals("service_phone")) {
            // An empty data_id means there is no number, so only a toast is shown. Because equals
            // is called on the values, a null href_model or data_id throws NullPointerException.
            if (datasBeen.getSection_datas().get(po).getData_id().equals("")) {
                Toast(mContext.getString(R.string.No_contact));
            } else {
                mDialogTool = new DialogTool(mContext);
                // The message is the confirmation text with the number added at the end. The call
                // is placed only from the OK callback, and cancel does nothing.
                mDialogTool.dialogShow(mContext.getString(R.string.Review_tips), mContext.getString(R.string.Determine_the_call) + datasBeen.getSection_datas().get(po).getData_id());
                mDialogTool.setOnDialogClickListener(new DialogTool.OnDialogClickListener() {
                    @Override
                    public void onDialogOkClick() {
                        // The entry is read again through po when OK is pressed, so the number
                        // dialed is whatever the section holds at that moment.
                        PhoneUtils.call(mContext, datasBeen.getSection_datas().get(po).getData_id());
                    }

                    @Override
                    public void onDialogCancelClick() {
                    }
                });
            }
        }
        /**
         * 招聘
         */
        if (datasBeen.getSection_datas().get(po).getHref_model().equals("recruitment")) {
            // Href "2" opens the in-app detail with data_id as the id. Any other href, including
            // an empty one, opens the web screen with data_id as the url.
            if (datasBeen.getSection_datas().get(po).getHref().equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", datasBeen.getSection_datas().get(po).getData_id());
                StartActivity(ActivityInformationsDetails.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", datasBeen.getSection_datas().get(po).getData_id());
                StartActivity(ActivityWeb.class, bundle);
            }
        }if (datasBeen.getSection_datas().get(po).getHref_model().equals("company_introduce")) {
            if (datasBeen.getSection_datas().get(po).getHref().equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", datasBeen.getSection_datas().get(po).getData_id());
            StartActivity(ActivityCompanyIntroduce.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", datasBeen.getSection_datas().get(po).getData_id());
            StartActivity(ActivityWeb.class, bundle);
        }
        }
        /**
         * 企业简介
         */
        if (datasBeen.getSection_datas().get(po).getHref_model().equals("weburl")) {
            if (datasBeen.getSection_datas().get(po).getHref().equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", datasBeen.getSection_datas().get(po).getData_id());
            StartActivity(ActivityCompanyIntroduce.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", datasBeen.getSection_datas().get(po).getData_id());
            StartActivity(ActivityWeb.class, bundle);
        }
        }
    }

    /**
     * 活动二排
     *
     * @param helper
     * @param item
     */
    private void initRowTwo(BaseViewHolder helper, HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // The image loads only when a radius is present. Integer.valueOf throws
        // NumberFormatException if the radius is not numeric. With no radius, this method never
        // touches the ImageView.
        if (item.getRadius() != null && !item.getRadius().equals("")) {
            ImageLoad.glideLoader(mContext, (ImageView) helper.getView(R.id.iv_image), item.getImg(), Integer.valueOf(item.getRadius()));
        }
        helper.setText(R.id.tv_name, item.getTitle());
        helper.getConvertView().setOnClickListener((v) -> {
            // When CommonUntil.onClick() returns true, the tap is dropped. Table, table row and
            // news column use the same guard, while page, theme and product row call initClick
            // directly.
            if (!CommonUntil.onClick()) {
                initClick(item);
            }
        });
    }

    /**
     * 轮播图
     *
     * position
     */
    private void initCarousel(BaseViewHolder helper, int p) {
        // Only the first row builds the banner, taking every section entry's image in list order.
        // Its height is half the screen width, so a screen 1080 px wide gets a banner 540 px tall.
        if (p == 0) {
            Banner banner = helper.getView(R.id.banner);
            banner.setOnBannerClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUntil.getScreenWidth(mContext) / 2);
            banner.setLayoutParams(lp);
            List<String> mlist = new ArrayList<>();
            for (int i = 0; i < datasBeen.getSection_datas().size(); i++) {
                mlist.add(datasBeen.getSection_datas().get(i).getImg());
            }
            banner.setImages(mlist).setImageLoader(new GlideImageLoader()).start();
        }
    }

    /**
     * 活动模块一排
     *
     * @param helper
     * @param position
     */
    private void initActivityRow(BaseViewHolder helper, int position) {
        // Uses entries 0 and 1. Entry 0's href_model chooses between a countdown panel
        // (flash_list) and a day-count panel. Entry 1 always shows a day count.
        if (position == 0) {

            LinearLayout llrusp3 = helper.getView(R.id.llrusp3);
            llrusp3.setVisibility(View.VISIBLE);
            TextView tv_title1_rusp3 = helper.getView(R.id.tv_title1_rusp3);
            TextView tv_title2_rusp3 = helper.getView(R.id.tv_title2_rusp3);
            LinearLayout rl_1_rusp3 = helper.getView(R.id.rl_1_rusp3);
            LinearLayout rl_2_rusp3 = helper.getView(R.id.rl_2_rusp3);
            LinearLayout rl_3_rusp3 = helper.getView(R.id.rl_3_rusp3);
            LinearLayout rl_4_rusp3 = helper.getView(R.id.rl_4_rusp3);
            TextView tv_desc3_rusp3 = helper.getView(R.id.tv_desc3_rusp3);
            TextView tv_desc2_rusp3 = helper.getView(R.id.tv_desc2_rusp3);
            TextView tv_desc1_rusp3 = helper.getView(R.id.tv_desc1_rusp3);
            ImageView iv_iamge2_rusp3 = helper.getView(R.id.iv_iamge2_rusp3);
            ImageView iv_iamge1_rusp3 = helper.getView(R.id.iv_iamge1_rusp3);
            TextView tv_time2_rusp3 = helper.getView(R.id.tv_time2_rusp3);
            TextView tv_time3_rusp3 = helper.getView(R.id.tv_time3_rusp3);
            CountdownView tv_time1_rusp3 = helper.getView(R.id.tv_time1_rusp3);
            tv_title1_rusp3.setText(datasBeen.getSection_datas().get(0).getTitle());
            tv_title2_rusp3.setText(datasBeen.getSection_datas().get(1).getTitle());
            if (datasBeen.getSection_datas().get(0).getHref_model().equals("flash_list")) {
                rl_4_rusp3.setVisibility(View.VISIBLE);
                tv_desc1_rusp3.setText(datasBeen.getSection_datas().get(0).getSub_title());
                // The time value is read as seconds and multiplied by 1000 into milliseconds for
                // the countdown, so "3600" starts a one-hour countdown. Long.valueOf throws
                // NumberFormatException if the text is not numeric.
                tv_time1_rusp3.start(1L * Long.valueOf(datasBeen.getSection_datas().get(0).getTime()) * 1000);
            } else {
                rl_3_rusp3.setVisibility(View.VISIBLE);
                // Converts seconds to whole days by integer division, which truncates: 200000 / 60
                // / 60 / 24 gives 3333, then 55, then 2, so 2.31 days shows as 2.
                int time1 = (int) (Long.valueOf(datasBeen.getSection_datas().get(0).getTime()) / 60 / 60 / 24);
                tv_time3_rusp3.setText(String.valueOf(time1));
                tv_desc3_rusp3.setText(datasBeen.getSection_datas().get(0).getSub_title());
            }
            tv_desc2_rusp3.setText(datasBeen.getSection_datas().get(1).getSub_title());
            int time2 = (int) (Long.valueOf(datasBeen.getSection_datas().get(1).getTime()) / 60 / 60 / 24);
            tv_time2_rusp3.setText(String.valueOf(time2));
            // An empty img skips the load. A null img would throw on equals.
            if (!datasBeen.getSection_datas().get(0).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge1_rusp3, datasBeen.getSection_datas().get(0).getImg());
            }
            if (!datasBeen.getSection_datas().get(1).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge2_rusp3, datasBeen.getSection_datas().get(1).getImg());
            }
            // Both slots route through getActivitySet with their fixed section index.
            rl_1_rusp3.setOnClickListener((v) -> {
                getActivitySet(0);
            });
            rl_2_rusp3.setOnClickListener((v) -> {
                getActivitySet(1);
            });
        }
    }

    /**
     * 跳转
     */
    private void getActivitySet(int po) {
        // Only mine_wallet and coupon_receive_list get their own screens. Every other href_model,
        // flash_list included, opens the time-limited screen. Each branch starts its screen only
        // when UserUntil.isLogin returns true.
        if (datasBeen.getSection_datas().get(po).getHref_model().equals("mine_wallet")) {
            if (UserUntil.isLogin(mContext)) {
                StartActivity(ActivityMywallet.class);
            }
        } else if (datasBeen.getSection_datas().get(po).getHref_model().equals("coupon_receive_list")) {
            if (UserUntil.isLogin(mContext)) {
                Bundle bundle = new Bundle();
                // An empty companyid is put explicitly; initClick sends the same value for this
                // route.
                bundle.putString("companyid", "");
                StartActivity(ActivityGetCoupon.class, bundle);
            }

        } else {
            if (UserUntil.isLogin(mContext)) {
                StartActivity(ActivityTimelimit.class);
            }
        }

    }

    /**
     * 活动模块三个
     *
     * @param helper
     * @param position
     */
    private void initActivityThree(BaseViewHolder helper, int position) {
        // Three fixed slots from entries 0 to 2. Unlike activity_row, entry 0 always gets the
        // countdown whatever its href_model is, while entries 1 and 2 show whole days.
        if (position == 0) {
            LinearLayout llrusp5 = helper.getView(R.id.llrusp5);
            LinearLayout rl_1_rusp5 = helper.getView(R.id.rl_1_rusp5);
            RelativeLayout rl_3_rusp5 = helper.getView(R.id.rl_3_rusp5);
            RelativeLayout rl_2_rusp5 = helper.getView(R.id.rl_2_rusp5);
            TextView tv_title1_rusp5 = helper.getView(R.id.tv_title1_rusp5);
            TextView tv_title2_rusp5 = helper.getView(R.id.tv_title2_rusp5);
            TextView tv_title3_rusp5 = helper.getView(R.id.tv_title3_rusp5);
            TextView tv_desc3_rusp5 = helper.getView(R.id.tv_desc3_rusp5);
            TextView tv_desc2_rusp5 = helper.getView(R.id.tv_desc2_rusp5);
            TextView tv_desc1_rusp5 = helper.getView(R.id.tv_desc1_rusp5);
            ImageView iv_iamge3_rusp5 = helper.getView(R.id.iv_iamge3_rusp5);
            ImageView iv_iamge2_rusp5 = helper.getView(R.id.iv_iamge2_rusp5);
            ImageView iv_iamge1_rusp5 = helper.getView(R.id.iv_iamge1_rusp5);
            CountdownView tv_time1_rusp5 = helper.getView(R.id.tv_time1_rusp5);
            TextView tv_time2_rusp5 = helper.getView(R.id.tv_time2_rusp5);
            TextView tv_time3_rusp5 = helper.getView(R.id.tv_time3_rusp5);
            llrusp5.setVisibility(View.VISIBLE);
            tv_title1_rusp5.setText(datasBeen.getSection_datas().get(0).getTitle());
            tv_title2_rusp5.setText(datasBeen.getSection_datas().get(1).getTitle());
            tv_title3_rusp5.setText(datasBeen.getSection_datas().get(2).getTitle());
            tv_desc1_rusp5.setText(datasBeen.getSection_datas().get(0).getSub_title());
            tv_desc2_rusp5.setText(datasBeen.getSection_datas().get(1).getSub_title());
            tv_desc3_rusp5.setText(datasBeen.getSection_datas().get(2).getSub_title());
            // time1 comes from entry 1 and fills the second slot. time2 comes from entry 2 and
            // fills the third. The day count uses the same truncating division as activity_row.
            int time1 = (int) (Long.valueOf(datasBeen.getSection_datas().get(1).getTime()) / 60 / 60 / 24);
            tv_time2_rusp5.setText(String.valueOf(time1));
            int time2 = (int) (Long.valueOf(datasBeen.getSection_datas().get(2).getTime()) / 60 / 60 / 24);
            tv_time3_rusp5.setText(String.valueOf(time2));
            // Entry 0's seconds times 1000 give the countdown's milliseconds, so "90" runs for 90
            // seconds.
            tv_time1_rusp5.start(1L * Long.valueOf(datasBeen.getSection_datas().get(0).getTime()) * 1000);
            if (!datasBeen.getSection_datas().get(0).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge1_rusp5, datasBeen.getSection_datas().get(0).getImg());
            }
            if (!datasBeen.getSection_datas().get(1).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge2_rusp5, datasBeen.getSection_datas().get(1).getImg());
            }
            if (!datasBeen.getSection_datas().get(2).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge3_rusp5, datasBeen.getSection_datas().get(2).getImg());
            }
            // The three slots pass indexes 0, 1 and 2 to the same router as activity_row.
            rl_1_rusp5.setOnClickListener((v) -> {
                getActivitySet(0);
            });
            rl_2_rusp5.setOnClickListener((v) -> {
                getActivitySet(1);
            });
            rl_3_rusp5.setOnClickListener((v) -> {
                getActivitySet(2);
            });
        }
    }

    /**
     * 一排产品
     *
     * @param helper
     * @param item
     */
    private void initProductROW(BaseViewHolder helper, HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // The price text goes to the custom TextViewPrice, and the image loads only when a radius
        // is present.
        helper.setText(R.id.tvTitle, item.getTitle());
        TextViewPrice tv = helper.getView(R.id.tvmName);
        tv.setmPrice(item.getPrice());
        if (item.getRadius() != null && !item.getRadius().equals("")) {
            ImageLoad.glideLoader(mContext, (ImageView) helper.getView(R.id.iv_iamge), item.getImg(), Integer.valueOf(item.getRadius()));
        }
        // Unlike the table layouts, this tap calls initClick with no repeat-tap guard.
        helper.getConvertView().setOnClickListener((v) -> {
            initClick(item);
        });
    }

    /**
     * 主题
     *
     * @param helper
     * @param item
     */
    private void initTheme(BaseViewHolder helper, HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // Recharge entries load at the loader's default size. Other entries are requested at full
        // screen width by half the width minus dip2px(6). For example, if the width is 1080 and
        // dip2px(6) returns 18, the request is 1080 by 522.
        if (item.getHref_model().equals("recharge")) {
            MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_image), item.getImg());
        } else {
            MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_image), item.getImg(), CommonUntil.getScreenWidth(mContext), (CommonUntil.getScreenWidth(mContext) / 2) - CommonUntil.dip2px(mContext, 6.0f));
        }
        helper.getConvertView().setOnClickListener((v) -> {
            initClick(item);
        });

    }

    /**
     * 表格
     *
     * @param helper
     * @param item
     */
    private void initTable(BaseViewHolder helper, HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // The same radius rule as the other table layouts: load only when a radius is present, and
        // throw on a non-numeric one.
        if (item.getRadius() != null && !item.getRadius().equals("")) {
            ImageLoad.glideLoader(mContext, (ImageView) helper.getView(R.id.ivImage), item.getImg(), Integer.valueOf(item.getRadius()));
        }
        helper.setText(R.id.tvName, item.getTitle());
        helper.getConvertView().setOnClickListener((v) -> {
            if (!CommonUntil.onClick()) {
                initClick(item);
            }
        });
    }

    /**
     * 滚动
     *
     * @param helper
     * @param position
     * @param item
     */
    private void initScroll(BaseViewHolder helper, int position, HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // Visibility is set in every branch. Only the first row of a non-empty section shows the
        // header strip, with the section icon and a marquee. Every other row, and every row of an
        // empty section, hides the strip.
        LinearLayout llTop = helper.getView(R.id.llTop);
        if (datasBeen.getSection_datas().size() > 0) {
            if (position == 0) {
                llTop.setVisibility(View.VISIBLE);
                ImageView imageView = helper.getView(R.id.iv_image);
                MyApplication.okHttpManage.LoadImage(imageView, datasBeen.getSection_title_icon());
                MarqueeViewHome viewfli = helper.getView(R.id.viewfli);
                // The marquee gets the whole section list, not the bound item, so one marquee
                // cycles through all entries.
                viewfli.startWithList(datasBeen.getSection_datas());
                // The click handler routes by the tapped entry s.
                viewfli.setOnItemClickLitener((s) -> {
                    // Follows initClick's news_detail route, with an id when href_type is "2" and
                    // a url otherwise. Any other href_model opens the news list screen instead of
                    // going through the full routing table.
                    if (s.getHref_model().equals("news_detail")) {
                        if (s.getHref_type().equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", s.getData_id());
                            StartActivity(ActivityInformationsDetails.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", s.getHref());
                            StartActivity(ActivityWeb.class, bundle);
                        }
                    } else {
                        StartActivity(ActivityInformations.class);
                    }
                });
            } else {
                llTop.setVisibility(View.GONE);
            }
        } else {
            llTop.setVisibility(View.GONE);
        }

    }

    /**
     * 分页
     *
     * @param helper
     * @param item
     */
    private void initPage(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // Title, subtitle and price come from the bound item.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvContent, item.getSub_title());

        TextViewPrice view = helper.getView(R.id.tvmPrice);
        view.setmPrice(item.getPrice());
        // The image is requested square, each side half the screen width minus dip2px(6). If the
        // width is 1080 and dip2px(6) returns 18, that is 522 by 522.
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage), item.getImg(), CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6f), CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6f));
        View convertView = helper.getConvertView();
        convertView.setOnClickListener((v) -> {
            initClick(item);
        });
    }

    /**
     * 表格 一排
     *
     * @param helper
     * @param item
     */
    private void initTableRow(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        // Same binding as the table layout: the image loads only with a radius, the title is set,
        // and taps pass through the repeat-tap guard.
        if (item.getRadius() != null && !item.getRadius().equals("")) {
            ImageLoad.glideLoader(mContext, (ImageView) helper.getView(R.id.ivImage), item.getImg(), Integer.valueOf(item.getRadius()));
        }
        helper.setText(R.id.tvName, item.getTitle());
        helper.getConvertView().setOnClickListener((v) -> {
            if (!CommonUntil.onClick()) {
                initClick(item);
            }
        });
    }

    /**
     * 资讯栏
     *
     * @param helper
     * @param item
     */
    private void initTableColumn(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        if (item.getRadius() != null && !item.getRadius().equals("")) {
            // Here the radius is multiplied by 100 before loading, unlike every other layout, so a
            // radius of "5" reaches the loader as 500.
            ImageLoad.glideLoader(mContext, (ImageView) helper.getView(R.id.ivImage), item.getImg(), Integer.valueOf(item.getRadius()) * 100);
        }
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvStitle, item.getSub_title())
                .setText(R.id.tvTime, item.getTime());

        TextViewPrice mPrice = helper.getView(R.id.tvmPrice);
        mPrice.setmPrice(item.getPrice());
        helper.getConvertView().setOnClickListener((v) -> {
            if (!CommonUntil.onClick()) {
                initClick(item);
            }
        });
    }

    /**
     * Main routing table for item taps. Every check is a separate if on a different literal, so at
     * most one branch runs, and an unmatched href_model does nothing. Usually href_type "2" opens
     * an in-app screen, with data_id as the id for detail routes, and any other href_type opens
     * ActivityWeb with href as the url. weburl differs: it passes data_id as the url.
     */
    private void initClick(HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {

        /**
         * 企业简介
         */
        if (item.getHref_model().equals("weburl")) {
            // weburl checks href_type where initClickQy checks href, and both use data_id for the
            // id and the url.
            if (item.getHref_type().equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getData_id());
            StartActivity(ActivityCompanyIntroduce.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getData_id());
            StartActivity(ActivityWeb.class, bundle);
        }
        }
        /**
         * 资讯详情
         */
        if (item.getHref_model().equals("news_detail")) {
            if (item.getHref_type().equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());
                StartActivity(ActivityInformationsDetails.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 资讯列表
         */
        if (item.getHref_model().equals("news_list")) {
            if (item.getHref_type().equals("2")) {
                StartActivity(ActivityInformations.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 购需详情
         */
        if (item.getHref_model().equals("need_detail")) {
            if (item.getHref_type().equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 购需列表
         */
        if (item.getHref_model().equals("need_list")) {
            if (item.getHref_type().equals("2")) {
                StartActivity(ActivityAskToBuyClassify.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 企业主页
         */
        if (item.getHref_model().equals("company_home")) {
            // An empty data_id stops here with a toast, before href_type is read.
            if (item.getData_id().equals("")) {
                CommonUntil.Toast(mContext, "暂无企业");
            } else {
                if (item.getHref_type().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getData_id());
                    StartActivity(ActivityCompanyNew.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getHref());
                    StartActivity(ActivityWeb.class, bundle);
                }


            }
        }
        /**
         * 企业列表
         */
        if (item.getHref_model().equals("company_list")) {
            StartActivity(ActivityShopClassify.class);
        }
        /**
         * 企业管理
         */
        if (item.getHref_model().equals("company_member")) {
            if (UserUntil.isLogin(mContext)) {
                // Sets the shared preference onRefresh to onRefresh1 before starting the screen;
                // company_apply and company_status write the same value.
                LSharePreference.getInstance(mContext).setString("onRefresh", "onRefresh1");
                StartActivity(ActivityShopManagement.class);
            }
        }
        /**
         * 申请企业
         */
        if (item.getHref_model().equals("company_apply")) {
            if (UserUntil.isLogin(mContext)) {
                LSharePreference.getInstance(mContext).setString("onRefresh", "onRefresh1");
                Bundle bund = new Bundle();
                // One extra key, company_apply, tells ActivityCompanyAdd which mode to use: the
                // value company_apply here, company_status in the next branch.
                bund.putString("company_apply", "company_apply");
                StartActivity(ActivityCompanyAdd.class, bund);
            }
        }
        /**
         *企业状态
         */
        if (item.getHref_model().equals("company_status")) {
            // Unlike company_member and company_apply, this branch starts its screen without a
            // login check.
            LSharePreference.getInstance(mContext).setString("onRefresh", "onRefresh1");
            Bundle bund = new Bundle();
            bund.putString("company_apply", "company_status");
            StartActivity(ActivityCompanyAdd.class, bund);
        }
        /**
         * 产品详情
         */
        if (item.getHref_model().equals("product_detail")) {
            if (item.getHref_type().equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());
                StartActivity(ActivityProductDetail.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 产品列表
         */
        if (item.getHref_model().equals("product_list")) {
            if (item.getHref_type().equals("2")) {
                StartActivity(ActivityProduct.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 产品推荐分类
         */
        if (item.getHref_model().equals("product_category")) {
            if (item.getHref_type().equals("2")) {

                Bundle bundle1 = new Bundle();
                // Product category passes cid together with the entry title, while the other
                // detail routes pass only an id.
                bundle1.putString("cid", item.getData_id());
                bundle1.putString("title", item.getTitle());
                StartActivity(ActivityCategoryProduct.class, bundle1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 产品分类详情
         */
        if (item.getHref_model().equals("category_detail")) {
            if (item.getHref_type().equals("2")) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", item.getData_id());
                StartActivity(ActivityClassifyProduct.class, bundle2);

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 企业推荐分类
         */
        if (item.getHref_model().equals("company_category")) {
            if (item.getHref_type().equals("2")) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", item.getData_id());
                StartActivity(ActivityCompanyNew.class, bundle2);

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }

        }
        /**
         * 应用列表
         */
        if (item.getHref_model().equals("apply_list")) {
            if (item.getHref_type().equals("2")) {
                StartActivity(ActivityDorviFen.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        /**
         * 充值
         */
        if (item.getHref_model().equals("recharge")) {
            // Recharge opens the top-up screen with no login check and no href_type choice.
            StartActivity(ActivityMyTopUp.class);
        }
        /**
         * 我的钱包
         */
        if (item.getHref_model().equals("mine_wallet")) {
            // mine_wallet, company_member, company_apply and coupon_receive_list start only when
            // UserUntil.isLogin returns true.
            if (UserUntil.isLogin(mContext)) {
                StartActivity(ActivityMywallet.class);
            }
        }
        /**
         * 优惠券
         */
        if (item.getHref_model().equals("coupon_receive_list")) {
            if (UserUntil.isLogin(mContext)) {
                Bundle bundle = new Bundle();
                bundle.putString("companyid", "");
                // Started through okHttpManage with the context, not through the adapter's
                // StartActivity used by the other routes.
                MyApplication.okHttpManage.StartActivity(mContext, ActivityGetCoupon.class, bundle);
            }
        }
        /**
         * 联系客服
         */
        if (item.getHref_model().equals("service_phone")) {
            // Dials right away with the entry's time value, without the confirmation dialog the
            // window layout shows for this href_model.
            PhoneUtils.call(mContext, item.getTime());
        }


    }

    @Override
    public void OnBannerClick(int position) {
        // The banner position minus one is used as the index into section_datas, so banner
        // position 1 maps to entry 0. ivCarouselHome receives the whole list along with that
        // index.
        ClassUtils.ivCarouselHome(mContext, datasBeen.getSection_datas(), position - 1);
    }
}
