// Stand-in for the Umeng share SDK (com.umeng.socialize): no platform app is ever opened here, so
// there is no result to take back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 分享SDK入口
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** 接收平台客户端返回的结果；这里没有客户端，无事可做 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
