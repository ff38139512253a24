/*
 * Receives WeChat callbacks, inheriting all handling from the library's callback activity.
 */
package org.obvaren.ymfw.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
