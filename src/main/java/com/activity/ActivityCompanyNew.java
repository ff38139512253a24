/*
 * Company page: a ViewPager with a tab strip, holding a single page. That page is a
 * FragmentAsktoBuyListShop that receives the company id from the intent's "id" extra.
 */
package com.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.base.BaseActivity;
import com.quarevex.FragmentAsktoBuyListShop;

import org.obvaren.ymfw.R;

/**
 * 企业主页：ViewPager 中放企业的求购列表(参数 id = 企业 id)
 */
public class ActivityCompanyNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pager);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.company_title));
        // One bundle object serves as the arguments of every fragment that getItem creates. It
        // holds only "id", which getStringExtra leaves null when the intent lacks it.
        final Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("id"));
        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
        pager.setAdapter(new AddedPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built on each getItem call; the pager adapter decides when to
                // ask.
                FragmentAsktoBuyListShop fragment = new FragmentAsktoBuyListShop();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Exactly one page, so the tab strip shows one tab, titled company_need.
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.company_need);
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}
