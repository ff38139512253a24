/*
 * Shows the wallet page, with a toolbar and two clickable entries, and sends each click to the
 * matching page. The activity is itself the click listener for both entries, so onClick decides
 * the target by view id.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;

/**
 * 我的钱包：添加账户、我的账单
 */
public class ActivityMywallet extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.wallet_title));
        findViewById(R.id.tvAddAcount).setOnClickListener(this);
        findViewById(R.id.tvBill).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tvAddAcount is tested. Any other view, which here can only be tvBill since only
        // these two got the listener, opens the bill page.
        if (v.getId() == R.id.tvAddAcount) {
            StartActivity(ActivityMyAddAcount.class);
        } else {
            StartActivity(ActivityMyBill.class);
        }
    }
}
