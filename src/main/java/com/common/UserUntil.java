/*
 * Keeps login state as string values in LSharePreference. "login" set to "1" marks a logged-in
 * user, and "token", "rtoken" and "rid" hold session values. Login and the setters write them and
 * OutLogin blanks them. isLogin checks the flag and opens the login page when it is not set.
 */
package com.common;

import android.content.Context;
import android.content.Intent;

import com.activity.ActivityLogin;

/**
 * 登录状态与 token、rtoken、rid，存在 LSharePreference 里。
 */
public class UserUntil {

    /** 已登录返回 true；未登录时打开登录页并返回 false */
    public static boolean isLogin(Context context) {
        // Only the exact value "1" counts as logged in; a missing key reads as "".
        if (LSharePreference.getInstance(context).getString("login").equals("1")) {
            return true;
        }
        // context is expected to be an Activity, since the intent adds no new-task flag.
        context.startActivity(new Intent(context, ActivityLogin.class));
        return false;
    }

    public static void Login(Context context) {
        // Sets only the flag; the token values are stored separately through setToken, setRToken
        // and setRid.
        LSharePreference.getInstance(context).setString("login", "1");
    }

    /** 退出登录，清掉登录信息 */
    public static void OutLogin(Context context) {
        LSharePreference sp = LSharePreference.getInstance(context);
        // Writes "" rather than removing the keys, and getString reads that the same as a missing
        // key.
        sp.setString("login", "");
        sp.setString("token", "");
        sp.setString("rtoken", "");
        sp.setString("rid", "");
    }

    public static String getToken(Context context) {
        return LSharePreference.getInstance(context).getString("token");
    }

    public static void setToken(Context context, String token) {
        LSharePreference.getInstance(context).setString("token", token);
    }

    public static String getRToken(Context context) {
        return LSharePreference.getInstance(context).getString("rtoken");
    }

    public static void setRToken(Context context, String rtoken) {
        LSharePreference.getInstance(context).setString("rtoken", rtoken);
    }

    public static String getRid(Context context) {
        return LSharePreference.getInstance(context).getString("rid");
    }

    public static void setRid(Context context, String rid) {
        LSharePreference.getInstance(context).setString("rid", rid);
    }
}
