/*
 * Shows a page that holds only a title bar: it inflates the shared plain layout without attaching
 * it to the container and titles its toolbar with the tips_add_bankcard string.
 */
package com.quarevex;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.BaseFragment;

import org.obvaren.ymfw.R;

/**
 * 添加银行卡页（只显示标题栏的页面）
 */
public class FragmentMyAddBankCard extends BaseFragment {

    /**
     * Takes no arguments and returns a new instance with no arguments bundle set.
     */
    public static FragmentMyAddBankCard newFragmentMyAddBankCard() {
        return new FragmentMyAddBankCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_plain, container, false);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(R.string.tips_add_bankcard);
        return view;
    }
}
