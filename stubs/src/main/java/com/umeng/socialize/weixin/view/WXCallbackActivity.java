// Stand-in for the Umeng share SDK (com.umeng.socialize): the activity WeChat calls back into;
// without WeChat nothing arrives, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信分享回调页
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
