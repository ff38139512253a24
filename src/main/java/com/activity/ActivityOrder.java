/*
 * Shows the user's orders as swipeable pages, one page per order state, with a TabLayout kept in
 * step with the ViewPager. The adapter creates a FragmentOrder for each position and passes it
 * that position's STATES entry under the "id" argument. Tab labels come from the order_states
 * string array by the same index.
 */
package com.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.base.BaseActivity;
import com.quarevex.FragmentOrder;

import org.obvaren.ymfw.R;

/**
 * 我的订单：每个订单状态一页 FragmentOrder(参数 id = 状态)，切到哪页哪页加载
 */
public class ActivityOrder extends BaseActivity {
    /** 状态：全部、待付款、待发货、待收货、已完成 */
    private static final String[] STATES = {"", "1", "2", "3", "4"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pager);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.order_title));
        final String[] titles = getResources().getStringArray(R.array.order_states);
        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
        pager.setAdapter(new AddedPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position indexes STATES directly. For example, position 2 gives the fragment
                // the id "2", and position 0 gives it the first entry.
                Bundle bundle = new Bundle();
                bundle.putString("id", STATES[position]);
                FragmentOrder fragment = new FragmentOrder();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count comes from STATES alone, so order_states needs at least five
                // entries or getPageTitle will throw for the later tabs.
                return STATES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}
