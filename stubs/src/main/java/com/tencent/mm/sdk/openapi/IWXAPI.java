// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the WeChat API handle.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * 微信API
 */
public interface IWXAPI {
    /** 读出微信回传的结果交给handler */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
