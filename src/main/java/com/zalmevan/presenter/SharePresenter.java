/*
 * Builds and shows a share dialog whose entries pass a title, text, target URL and image to the
 * Umeng ShareAction for a chosen platform, hand one entry to an IShare callback, or copy the URL.
 * initShare stores the share data in fields, inflates the dialog, hides entries, wires each click
 * and then shows the dialog. The click lambdas and the shared umShareListener read those fields
 * only when clicked, so a later initShare call changes what an earlier dialog's handlers would
 * send. Share outcomes are reported as toasts, and onActivityResult forwards activity results to
 * UMShareAPI.
 */
package com.zalmevan.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.Constant;
import com.common.LSharePreference;
import com.zalmevan.view.IShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.obvaren.ymfw.R;

/**
 * 分享
 */

public class SharePresenter extends BaseActivity {
    private Context mContext;
    private Activity mActivity;
    private Dialog mDialog;
    /**
     * Set by initShare and attached as the media of every platform share.
     */
    private UMImage image = null;
    private String mShareUrl = "";
    private String mShareTitle = "";
    private String mShareContent = "";
    private IShare mInformationsShare = null;

    /**
     * The Context must be an Activity, since it is cast to one; mInformationsShare stays null with
     * this constructor.
     */
    public SharePresenter(Context context) {
        this.mContext = context;
        this.mActivity = (Activity) context;
    }

    /**
     * The SINA entry's click handler calls shareIndustryCircle() on the IShare given here.
     */
    public SharePresenter(Context context, IShare informationsShare) {
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mInformationsShare = informationsShare;
    }


    /**
     * showSina affects only the SINA entry, and a stored template index of 3 hides that entry
     * whatever showSina says.
     */
    public void initShare(String title, String contetn, String url, String shareimage, boolean showSina) {

        mShareTitle = title;
        mShareContent = contetn;
        mShareUrl = url;
        // An empty shareimage falls back to the logo decoded from app resources; any other value
        // is handed to UMImage as given.
        if (shareimage.equals("")) {
            image = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
        } else {
            image = new UMImage(mContext, shareimage);
        }
        // A new Dialog is built on each call and stored in mDialog, which every click handler
        // dismisses.
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.item_share, null);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a ratio of 0.8 on a 1080-pixel-wide display gives 864 pixels; the height
        // keeps the value the window already had.
        p.width = (int) (d.getWidth() * Constant.WIDTH); // 宽度按屏幕宽度的比例设置
        dialogWindow.setGravity(Gravity.CENTER);
        mDialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);

        LinearLayout llWEIXIN = (LinearLayout) view
                .findViewById(R.id.llWEIXIN);
        LinearLayout llWEIXIN_CIRCLE = (LinearLayout) view
                .findViewById(R.id.llWEIXIN_CIRCLE);
        LinearLayout LLQQ = (LinearLayout) view
                .findViewById(R.id.LLQQ);
        LinearLayout llQZINE = (LinearLayout) view
                .findViewById(R.id.llQZINE);
        LinearLayout llSINA = (LinearLayout) view
                .findViewById(R.id.llSINA);
        LinearLayout llCopy = (LinearLayout) view
                .findViewById(R.id.llCopy);
        // These four platform entries are hidden here and nothing later in this method shows them,
        // so of the entries wired below only SINA (when allowed), copy and cancel stay visible.
        LLQQ.setVisibility(View.GONE);
        llQZINE.setVisibility(View.GONE);
        llWEIXIN.setVisibility(View.GONE);
        llWEIXIN_CIRCLE.setVisibility(View.GONE);


        if (!showSina) {
            llSINA.setVisibility(View.GONE);
        }


        // This check runs after the showSina check, so a template index of 3 hides SINA even when
        // showSina is true.
        LSharePreference sp = LSharePreference.getInstance(context);
        String templateIndex = sp.getString("index_template");
        //如果是模板三，则不显示行业圈
        if (templateIndex.equals("3")) {
            llSINA.setVisibility(View.GONE);

        }


        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        // Each platform handler builds a new ShareAction from the current field values, appends a
        // space to title and text, and dismisses the dialog right after share() is called rather
        // than when a result arrives.
        llWEIXIN.setOnClickListener(v -> {

            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                    .withTitle(mShareTitle + " ")
                    .withText(mShareContent + " ")
                    .withTargetUrl(mShareUrl)
                    .withMedia(image)
                    .share();
            mDialog.dismiss();

        });
        llWEIXIN_CIRCLE.setOnClickListener(v -> {
            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                    .withTitle(mShareTitle + " ")
                    .withText(mShareContent + " ")
                    .withTargetUrl(mShareUrl)
                    .withMedia(image)
                    .share();
            mDialog.dismiss();
        });

        LLQQ.setOnClickListener(v -> {
            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                    .withTitle(mShareTitle + " ")
                    .withText(mShareContent + " ")
                    .withTargetUrl(mShareUrl)
                    .withMedia(image)
                    .share();
            mDialog.dismiss();
        });

        llQZINE.setOnClickListener(v -> {
            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                    .withTitle(mShareTitle + " ")
                    .withText(mShareContent + " ")
                    .withTargetUrl(mShareUrl)
                    .withMedia(image)
                    .share();
            mDialog.dismiss();
        });

        // Uses no ShareAction; the IShare from the two-argument constructor does the work.
        llSINA.setOnClickListener(v -> {
            mInformationsShare.shareIndustryCircle();
            mDialog.dismiss();
        });

        // Copies only the URL, not the title or text, then confirms with a toast.
        llCopy.setOnClickListener(v -> {
            CommonUntil.copy(mShareUrl, mContext);
            CommonUntil.Toast(mContext, mContext.getString(R.string.tips_copy_success));

            mDialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        mDialog.show();
    }

    /**
     * Shared by every ShareAction built in initShare: success and error each show a toast, while
     * cancel shows nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUntil.Toast(mContext, SharePresenter.this.mContext.getString(R.string.tips_share_success));

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUntil.Toast(mContext, SharePresenter.this.mContext.getString(R.string.tips_share_fail));

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Every activity result goes to the superclass first and is then forwarded to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
