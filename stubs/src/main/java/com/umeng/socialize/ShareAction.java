// Stand-in for the Umeng share SDK (com.umeng.socialize): the share request; share() answers as a
// device without the platform's app does, through the callback's onError.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享请求（标题、文字、链接、图片只有装了客户端才用得到）
 */
public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    /** 本机没有社交客户端：直接回调onError */
    public void share() {
        if (mListener != null) {
            mListener.onError(mPlatform, new Throwable("未安装" + mPlatform.app + "客户端"));
        }
    }
}
