/*
 * Delays setPrimaryItem for a page until its fragment is attached, by posting the same call back
 * onto the container until isAdded is true; subclasses still supply getItem and getCount.
 */
package com.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * 页面的 setUserVisibleHint(true) 等它加入界面后再给：ViewPager 首页在加入前就被设为当前页，
 * 那时页面还没有 context，也没读参数(FragmentOrder 在 onCreate 读 id)
 */
abstract class AddedPagerAdapter extends FragmentPagerAdapter {

    AddedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment.isAdded()) {
            super.setPrimaryItem(container, position, object);
        } else if (!fragment.isRemoving()) {
            container.post(new Runnable() {
                @Override
                public void run() {
                    setPrimaryItem(container, position, object);
                }
            });
        }
    }
}
