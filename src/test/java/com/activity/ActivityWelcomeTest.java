/*
 * Starts ActivityWelcome three ways: against the stub backend with the default network, with a
 * disconnected active network, and with app.host pointed first at a closed local port and then at
 * an unknown path on the backend. The first test checks the settings stored in LSharePreference
 * from the start reply and the hand-off through ActivityAdvertisement to ActivityMainHome. The
 * other two check the settings dialog and the toasts shown on failure.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.AppTestBase;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The start: ActivityWelcome with a network, without one, and with the start request failing. */
public class ActivityWelcomeTest extends AppTestBase {

    /** The start settings are kept and the app goes on through the advertisement to the home screen. */
    @Test
    public void startGoesThroughAdvertisementToHome() throws Exception {
        // setup runs the activity through create, start and resume.
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        // The started advertisement intent is read first, then the test waits for the welcome
        // screen to finish.
        Intent ad = nextStarted(welcome);
        assertEquals(ActivityAdvertisement.class.getName(), ad.getComponent().getClassName());
        assertTrue(waitFor(welcome::isFinishing));
        LSharePreference p = LSharePreference.getInstance(welcome);
        // These values are what the stub backend's start reply is expected to carry.
        assertEquals("4008001234", p.getString("callphone"));
        assertEquals("1", p.getString("sms_flag"));
        // The advertisement receives the stored homeurl as its stringurl extra.
        assertEquals(p.getString("homeurl"), ad.getStringExtra("stringurl"));
        // The advertisement intent is launched as its own activity, whose next start must be the
        // home screen.
        assertEquals(ActivityMainHome.class.getName(), nextStarted(launch(ad)).getComponent().getClassName());
    }

    /** Without a network the dialog asks to open the settings: OK opens them, cancel closes the app. */
    @Test
    public void withoutNetworkOffersSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network whose state is DISCONNECTED is what sends the screen to the no-network
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(welcome.getString(R.string.tips_not_connect), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's posted work has to run before the started settings intent can be seen.
        idleMainLooper();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(welcome).getNextStartedActivity().getAction());
        // OK opens the settings but keeps the welcome screen; only cancel finishes it.
        assertFalse(welcome.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertTrue(welcome.isFinishing());
    }

    /** A failed start request closes the loading dialog and shows 网络故障; a refused one shows its hint. */
    @Test
    public void failedStartShowsNetworkFault() {
        // Port 1 on localhost makes the start request fail to connect.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        Robolectric.buildActivity(ActivityWelcome.class).setup();
        assertTrue(waitFor(() -> ShadowToast.showedCustomToast("网络故障", R.id.tv_toast)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Adding "x/" to the backend url gives the path x/apps/start/index, which the backend
        // refuses with the hint shown in the toast.
        System.setProperty("app.host", backend.url() + "x/");
        Robolectric.buildActivity(ActivityWelcome.class).setup();
        assertTrue(waitFor(() -> ShadowToast.showedCustomToast("接口不存在: x/apps/start/index", R.id.tv_toast)));
    }
}
