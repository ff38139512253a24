/*
 * Bill screen whose onCreate only runs the base setup. It sets no content view, and its helpers
 * and response callback have no body.
 */
package com.activity;

import android.os.Bundle;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;

import org.obvaren.ymfw.databinding.ActivityMyBillBinding;

/**
 * 我的账单
 */
public class ActivityMyBill extends BaseActivity implements IHttpRequest {

    private ActivityMyBillBinding mBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {

    }

    private void initView() {

    }

    @Override
    public void responseSucceed(int type, String json, Object mClass) {

    }
}
