// Stand-in for the Umeng share SDK (com.umeng.socialize): the share platforms.
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信"), QQ("QQ"), QZONE("QQ");

    /** 所需的客户端 */
    public final String app;

    SHARE_MEDIA(String app) {
        this.app = app;
    }
}
