/*
 * Menu for a company's marketing tools. One row opens coupon management; the other opens activity
 * product management with the company id taken from the "id" extra.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityMarketingBinding;

/**
 * 营销活动
 */
public class ActivityMarketingActivity extends BaseActivity {
    private ActivityMarketingBinding binding = null;
    String mCompanyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_marketing);
        initToolBar(binding.toolbar, getString(R.string.title_marketing));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras mCompanyId stays "". If extras exist but have no "id", getString returns
        // null and that null is passed on.
        if (bundle != null) {
            mCompanyId = bundle.getString("id");
        }
        initClick();
    }

    private void initClick() {
        binding.relCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //优惠券管理
                StartActivity(ActivityCouponManage.class);
            }
        });

        binding.rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //活动管理
                Bundle bundle = new Bundle();
                // The id put in the bundle is the value captured in onCreate.
                bundle.putString("id", mCompanyId);
                StartActivity(ActivityAddActivityProduct.class, bundle);
            }
        });
    }


}
