/*
 * Fills in ActivityLogin's phone and password fields, taps the login button and flushes the main
 * looper, then checks the toasts, the stored user data and the screens started. Each submit builds
 * a fresh activity, so one test can run several attempts in a row and read the latest custom toast
 * after each. The final failing attempt points the app.host system property at a closed local
 * port, and that setting stays in force for the rest of that test.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.AppTestBase;
import com.common.LSharePreference;
import com.common.UserUntil;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ActivityLogin: a good login, its checks in order, refused and failed logins, and its links. */
public class ActivityLoginTest extends AppTestBase {
    /**
     * Application context from which the saved login values are read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static ActivityLogin submit(String phone, String password) {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((TextView) screen.findViewById(R.id.login_phone)).setText(phone);
        ((TextView) screen.findViewById(R.id.login_pwd)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        // Runs the work the click posted to the main looper, so the toast from a failed field
        // check is already recorded when submit returns.
        idleMainLooper();
        return screen;
    }

    /** A good login keeps token, rtoken and rid, connects the chat, shows the hint and closes. */
    @Test
    public void goodLogin() {
        ActivityLogin screen = submit("13800138000", "123456");
        // Besides closing, the screen must keep an rtoken equal to the token the chat library was
        // connected with.
        assertTrue(waitFor(() -> screen.isFinishing() && UserUntil.getRToken(app).equals(RongIM.token)));
        assertTrue(ShadowToast.showedCustomToast("登录成功", R.id.tv_toast));
        assertEquals("m_1", UserUntil.getRid(app));
        assertFalse(UserUntil.getToken(app).isEmpty());
        assertTrue(UserUntil.isLogin(app));
    }

    /** The phone is checked before the password; a refused login shows the server's hint, a failed one closes the loader and says so. */
    @Test
    public void checksAndRefusals() {
        // A ten-digit phone fails the phone check; with an empty password as well, only the phone
        // hint shows, which proves the phone is checked first.
        submit("1380013800", "");
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.tips_input_phone_tips_error), R.id.tv_toast));
        assertFalse(ShadowToast.showedCustomToast(app.getString(R.string.tips_input_password_empty), R.id.tv_toast));
        // A password of a single space counts as empty.
        submit("13800138000", " ");
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.tips_input_password_empty), R.id.tv_toast));
        ActivityLogin refused = submit("13800138000", "654321");
        assertTrue(waitFor(() -> ShadowToast.showedCustomToast("手机号或密码错误", R.id.tv_toast)));
        assertTrue(!refused.isFinishing() && UserUntil.getToken(app).isEmpty());
        // Port 1 on localhost refuses the connection, which forces the failure path for the submit
        // that follows.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        submit("13800138000", "123456");
        // The loading dialog must be dismissed before the failure toast is checked.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(waitFor(() -> ShadowToast.showedCustomToast("网络故障", R.id.tv_toast)));
    }

    /** Forgot-password and register open their screens with "type" = the sms_flag setting. */
    @Test
    public void linksCarrySmsFlag() {
        // Stored before the activity is built, so both links carry the value 1.
        LSharePreference.getInstance(app).setString("sms_flag", "1");
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        screen.findViewById(R.id.login_forgetpwd).performClick();
        Intent forget = shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.register_activity).performClick();
        Intent register = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityForgetPassword.class.getName(), forget.getComponent().getClassName());
        assertEquals(ActivityRegister.class.getName(), register.getComponent().getClassName());
        assertEquals("1", forget.getStringExtra("type"));
        assertEquals("1", register.getStringExtra("type"));
    }
}
