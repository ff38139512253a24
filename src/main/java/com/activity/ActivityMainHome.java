/*
 * Hosts the main tab screen. initView parses the stored "homeurl" JSON into a WelcomeEntity and
 * creates the fragment list. initDatas reads that entity's footer list, so it must run afterwards.
 * It builds the bottom adapter and maps each footer href to a fragment, so one position indexes
 * both lists. initClick then uses that adapter, and tab clicks may require login, open a chat, or
 * call switchFragment, which shows the tab's fragment and hides the previous one by tag.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.homeadapter.HomeBottomAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.swipeback.SwipeBackLayout;
import com.blankj.utilcode.utils.AppUtils;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.custom.ApkUpdate;
import com.entity.WelcomeEntity;
import com.quarevex.Fragment1;
import com.quarevex.Fragment2;
import com.quarevex.Fragment3;
import com.quarevex.Fragment4;
import com.quarevex.FragmentAsktoBuyList;
import com.quarevex.FragmentClassifyProduct;
import com.quarevex.FragmentMyNew;
import com.quarevex.FragmentNear;
import com.quarevex.FragmentShopClassifyList;
import com.quarevex.FragmentShoppingCart;
import com.rongyun.RongYun;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityMainHomeBinding;

public class ActivityMainHome extends BaseActivity {

    /**
     * Static reference to the last created instance, so other classes can reach the home screen.
     * It is cleared when that instance is destroyed.
     */
    public static ActivityMainHome mMainHomeActivity = null;
    private SwipeBackLayout mSwip;
    private ApkUpdate mApkUpdate = null;

    /**
     * Each tab fragment is created once with the activity and reused whenever its href appears. An
     * href that is not recognised falls back to mFragment2.
     */
    private FragmentMyNew mFragmentMyNew = new FragmentMyNew();
    private Fragment1 mFragment1 = new Fragment1();
    private Fragment2 mFragment2 = new Fragment2();
    private Fragment3 mFragment3 = new Fragment3();
    private Fragment4 mFragment4 = new Fragment4();

    private FragmentShopClassifyList fragmentShopClassifyList = new FragmentShopClassifyList();
    private FragmentNear mFragmentNear = new FragmentNear();
    private FragmentAsktoBuyList fragmentAsktoBuyList = new FragmentAsktoBuyList();
    private FragmentShoppingCart mFragmentShoppingCart = new FragmentShoppingCart();
    private FragmentClassifyProduct mFragmentClassifyProduct = new FragmentClassifyProduct();

    public ActivityMainHomeBinding mBinding;
    /**
     * The adapter is static so other classes can reach the bottom bar, and each onCreate of this
     * screen replaces it.
     */
    public static HomeBottomAdapter mAdapter = null;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private WelcomeEntity mEntity = null;
    private List<Fragment> mFragment = null;
    /**
     * mHome is the index of the "home" footer entry, or 0 when there is none.
     */
    private int mHome = 0;
    /**
     * hiedTag is the tag of the fragment on screen, which is hidden on the next switch. It is null
     * until the first switch.
     */
    private String hiedTag;
    /**
     * mFlag is the selected tab index; clicks on that index are ignored.
     */
    private int mFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_home);
        initView();
        initDatas();
        initClick();
        initApk();
    }


    /**
     * 数据配置
     */
    private void initDatas() {
        mAdapter = new HomeBottomAdapter(context, mEntity.getList().getFooter_list());
        // The grid span equals the footer count, so every item sits in a single row. An empty
        // footer list gives a span of 0, which GridLayoutManager rejects with an exception.
        mBinding.rvView.setLayoutManager(new GridLayoutManager(context, mEntity.getList().getFooter_list().size()));
        mBinding.rvView.setAdapter(mAdapter);
        for (int i = 0; i < mEntity.getList().getFooter_list().size(); i++) {
            if (mEntity.getList().getFooter_list().get(i).getHref().equals("home")) {
                mFragment.add(mFragment1);
                mHome = i;
                mFlag = i;
                // icon_true 0 marks the highlighted item and 1 an unhighlighted one, as
                // initClickFragment shows; at start only the home entry is set.
                mEntity.getList().getFooter_list().get(i).setIcon_true(0);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("product_list")) {//产品
                mFragment.add(mFragment3);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("circle_list")) {//动态
                mFragment.add(mFragment4);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("cart")) {//购物车
                mFragment.add(mFragmentShoppingCart);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("mine")) {//我
                mFragment.add(mFragmentMyNew);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("company_list")) {
                mFragment.add(fragmentShopClassifyList);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("news_list")) {
                mFragment.add(mFragment2);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("need_list")) {
                mFragment.add(fragmentAsktoBuyList);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("near_list")) {
                mFragment.add(mFragmentNear);
            } else if (mEntity.getList().getFooter_list().get(i).getHref().equals("category_list")) {
                mFragment.add(mFragmentClassifyProduct);
            } else {
                mFragment.add(mFragment2);
            }
        }
        // For example, hrefs [product_list, home, mine] give mFragment [mFragment3, mFragment1,
        // mFragmentMyNew] and mHome = 1, so the home fragment is shown first under tag "1".
        switchFragment(mHome);
    }

    /**
     * 检查更新
     */
    private void initApk() {
        // The prompt appears when a download address is stored and the stored "android_code"
        // differs in any way from the installed version name, not only when it is higher.
        if (!LSharePreference.getInstance(context).getString("download_android").equals("") && !LSharePreference.getInstance(context).getString("android_code").equals(AppUtils.getAppVersionName(context))) {
            mApkUpdate = new ApkUpdate(context);
            mApkUpdate.doNewVersionUpdate();
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        mFragment = new ArrayList<>();
        mEntity = new WelcomeEntity();
        // The parse result replaces the instance made on the line above. initDatas needs this
        // stored JSON to contain a list with a footer list.
        mEntity = JSON.parseObject(LSharePreference.getInstance(context).getString("homeurl"), WelcomeEntity.class);
        mSwip = getSwipeBackLayout();
        mSwip.setEnableGesture(false);
        StatusBarCompat2.setStatusBarColor(context);
        // onDestroy clears this reference only while it still points to this instance, so
        // destroying an older home screen does not clear a newer one.
        mMainHomeActivity = this;
        //融云初始化
        if (!UserUntil.getRToken(context).equals("")) {
            RongYun mManger = new RongYun(context);
            mManger.connect(UserUntil.getRToken(context));
            mManger.setReceive();
        }
    }

    /**
     * 事件操作
     */
    private void initClick() {
        mAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            //点击高亮操作
            if (mFlag != position) {
                // For a tab with check_login "1" and no logged-in user, no page changes, but the
                // unread badge below is still refreshed.
                if (mEntity.getList().getFooter_list().get(position).getCheck_login().equals("1")) {
                    if (UserUntil.isLogin(context)) {
                        // initClickAdapter returns true only when the service account itself taps
                        // the enquiry tab; in that case the unread query is skipped.
                        if (initClickAdapter(position)) return;
                    }
                } else {
                    if (initClickAdapter(position)) return;
                }

                //融云未读消息数
                RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Log("" + integer);
                        if (integer > 0) {
                            mAdapter.textView.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.textView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }

    /**
     * 底部导航按钮事件
     *
     * @param position
     * @return
     */
    private boolean initClickAdapter(int position) {
        // The "enquiry" tab opens a chat instead of a fragment and leaves mFlag and the highlight
        // unchanged, so tapping it again opens the chat again. A user whose chat id equals the
        // enquiry id gets the conversation list; anyone else gets a private chat with that
        // account.
        if (mEntity.getList().getFooter_list().get(position).getHref().equals("enquiry")) {
            if (UserUntil.getRid(context).equals(mEntity.getList().getEnquiry_rid())) {
                //去融云的聊天中心
                RongIM.getInstance().startConversationList(context);
                return true;
            }
            // 启动客服聊天会话界面
            RongIM.getInstance().startPrivateChat(context, mEntity.getList().getEnquiry_rid(), mEntity.getList().getEnquiry_rname());
        } else {
            initClickFragment(position);
        }
        return false;
    }

    /**
     * 底部按钮对应的页面切换
     *
     * @param position
     */
    private void initClickFragment(int position) {
        // mFlag is updated before the switch so that later clicks on this tab are ignored.
        mFlag = position;
        for (int i = 0; i < mEntity.getList().getFooter_list().size(); i++) {
            mEntity.getList().getFooter_list().get(i).setIcon_true(1);
        }
        mEntity.getList().getFooter_list().get(position).setIcon_true(0);
        mAdapter.notifyDataSetChanged();
        switchFragment(position);
    }

    /**
     * 底部点击切换fragment
     *
     * @param position
     */
    public void switchFragment(int position) {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Fragments are tagged with their footer position as text. The first visit adds the
        // fragment and later visits show the existing one, so its state is kept.
        Fragment to = mFragmentManager.findFragmentByTag("" + position);
        if (to == null) {
            mFragmentTransaction.add(R.id.tabcontent, mFragment.get(position), "" + position);
        } else {
            mFragmentTransaction.show(to);
        }
        // On the first call hiedTag is null, so nothing is found to hide.
        to = mFragmentManager.findFragmentByTag(hiedTag);
        if (to != null) {
            mFragmentTransaction.hide(to);
        }
        hiedTag = "" + position;
        // commitAllowingStateLoss lets the switch go through even after the state has been saved.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private long exitTime = 0;

    //退出
    @Override
    public void onBackPressed() {
        // The first press shows the tip and records the time, and a second press within 2000 ms
        // exits. For example, presses at 10000 and 11500 are 1500 ms apart, so the app exits; a
        // second press at 12500 shows the tip again.
        if ((System.currentTimeMillis() - exitTime) > 2000) { //System.currentTimeMillis()无论何时调用，肯定大于2000
            Toast(getString(R.string.tips_exit));
            exitTime = System.currentTimeMillis();
        } else {
            // Before leaving, an empty string is passed to CommonUntil.copy and the application
            // closes all its activities.
            CommonUntil.copy("", context);
            MyApplication.getInstance().finishAllActivity();
            super.onBackPressed();
        }

    }

    //不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMainHomeActivity == this) {
            mMainHomeActivity = null;
        }
    }
}
