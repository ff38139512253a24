/*
 * Covers two WeChat callback screens under Robolectric. The pay result screen reads the "wxpay"
 * preference to choose its next step after an unpaid result: with "1" it starts ActivityOrder and
 * finishes, and with "wxorder" it sends a local "ORDER" broadcast and starts nothing. Each launch
 * is followed by idleMainLooper so that posted work has run before the checks. The entry screen is
 * only expected to finish during setup.
 */
package org.obvaren.ymfw.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.AppTestBase;
import com.activity.ActivityOrder;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The WeChat pay result screen (the pay stand-in answers unpaid) and the WeChat entry screen. */
public class WXPayEntryActivityTest extends AppTestBase {

    /** Unpaid shows pay_fail and opens ActivityOrder with "wxpay" "1", or sends the ORDER broadcast with "wxorder". */
    @Test
    public void unpaidShowsFailAndGoesOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the preference before the activity is built matters, because the screen reads it
        // while handling the pay result.
        LSharePreference.getInstance(app).setString("wxpay", "1");
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Robolectric keeps tasks posted to the main looper pending. Idling it runs the result
        // handling before the assertions look at toasts or started activities.
        idleMainLooper();
        // This passes only for a custom-view toast whose R.id.tv_toast view shows the pay_fail
        // text.
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.pay_fail), R.id.tv_toast));
        assertEquals(ActivityOrder.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        Intent[] order = new Intent[1];
        // The receiver must be registered before the second launch, or the broadcast would be sent
        // with no one listening.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                order[0] = intent;
            }
        }, new IntentFilter("ORDER"));
        // The "wxorder" value switches the screen from opening ActivityOrder to sending the ORDER
        // broadcast.
        LSharePreference.getInstance(app).setString("wxpay", "wxorder");
        pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Local broadcasts are delivered through the main looper, so order[0] is set only after
        // this idle.
        idleMainLooper();
        // The broadcast carries the extra "flag" as the string "true".
        assertEquals("true", order[0].getStringExtra("flag"));
        // In the broadcast path the screen starts no activity.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** WXEntryActivity opens (and, with no WeChat answer to wait for, closes). */
    @Test
    public void wxEntryOpens() {
        // The screen is already finishing right after setup().
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
