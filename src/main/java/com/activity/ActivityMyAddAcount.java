/*
 * Two-tab screen for adding payout accounts. A ViewPager holds a bank card fragment and an Alipay
 * fragment, and the TabLayout builds its tabs from the pager adapter's count and titles.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.base.BaseActivity;
import com.quarevex.FragmentMyAddAliPay;
import com.quarevex.FragmentMyAddBankCard;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityMyAddAcountBinding;

/**
 * 添加银行卡和支付宝
 */
public class ActivityMyAddAcount extends BaseActivity {
    private ActivityMyAddAcountBinding mBinding = null;
    private List<Fragment> mList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_add_acount);
        initToolBar(mBinding.toolbar, getString(R.string.title_add_acount));
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        // The list order must match the titles order in MyAdapter: index 0 is the bank card and
        // index 1 is Alipay.
        mList.add(FragmentMyAddBankCard.newFragmentMyAddBankCard());
        mList.add(FragmentMyAddAliPay.newFragmentAddAliPay());
        mBinding.vpPager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));
        // This runs after the adapter is set, so the tabs take their labels from getPageTitle.
        mBinding.tabLayout.setupWithViewPager(mBinding.vpPager);
    }

    class MyAdapter extends FragmentPagerAdapter {
        /**
         * MyAdapter is an inner class, so these getString calls read the activity's resources when
         * the adapter is constructed.
         */
        String[] titles = {getString(R.string.tips_add_bankcard), getString(R.string.tips_add_alipay)};
        List<Fragment> fragmentList;

        public MyAdapter(FragmentManager fm, List<Fragment> fragmentArrayList) {
            super(fm);
            this.fragmentList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when that page's fragment is not already in
            // the fragment manager.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            // The count comes from titles rather than fragmentList, so the list must hold at least
            // two fragments or getItem throws.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
