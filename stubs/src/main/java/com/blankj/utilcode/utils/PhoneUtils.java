// Stand-in for the com.blankj utilcode library: places a call with ACTION_CALL.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关工具
 */
public class PhoneUtils {

    /** 直接拨打电话（需CALL_PHONE权限） */
    public static void call(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
