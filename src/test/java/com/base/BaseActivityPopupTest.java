/*
 * Opens ActivityLogistics with a stored callphone number and walks its popup menu. The PopupWindow
 * is read from the private mPopupWindow field, so its content view can be clicked directly after
 * each toolbar image tap. The message entry starts the login screen while logged out and leaves
 * the popup showing; after login() it starts ActivityMyMessage and dismisses the popup. Customer
 * service shows a confirm dialog whose negative button dials the stored number. Home starts
 * ActivityMainHome and finishes this screen.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.ActivityLogin;
import com.activity.ActivityLogistics;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** BaseActivity's popup menu on ActivityLogistics, which shows it from its toolbar image. */
public class BaseActivityPopupTest extends AppTestBase {

    /** Messages only when logged in, customer service calls the callphone number, home opens the home screen and closes this one. */
    @Test
    public void popupMenuEntries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The number stored here is what the tel: URI of the dial intent must carry further down.
        LSharePreference.getInstance(app).setString("callphone", "4008001234");
        ActivityLogistics screen = launch(new Intent(app, ActivityLogistics.class).putExtra("id", "1"));
        // Read by reflection before any tap, so the same menu view serves every entry below.
        PopupWindow popup = ReflectionHelpers.getField(screen, "mPopupWindow");
        View menu = popup.getContentView();
        // The toolbar image is tapped again before each entry, since some entries dismiss the
        // popup.
        screen.findViewById(R.id.img).performClick();
        menu.findViewById(R.id.ll_message).performClick();
        assertTrue(popup.isShowing());
        assertEquals(ActivityLogin.class.getName(), nextStarted(screen).getComponent().getClassName());
        login();
        menu.findViewById(R.id.ll_message).performClick();
        // Logged in, the same entry closes the popup instead of leaving it open.
        assertFalse(popup.isShowing());
        assertEquals(ActivityMyMessage.class.getName(), nextStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.img).performClick();
        menu.findViewById(R.id.ll_kefu).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.tips_callphone), ((TextView) call.findViewById(R.id.tv_message)).getText().toString());
        // Here the negative button is the one that places the call. The main looper is idled so
        // that anything the click posted runs before the dial intent is read.
        call.findViewById(R.id.btn_negative).performClick();
        idleMainLooper();
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        screen.findViewById(R.id.img).performClick();
        menu.findViewById(R.id.ll_home).performClick();
        assertEquals(ActivityMainHome.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Home both starts the home screen and finishes this one, with the popup no longer
        // showing.
        assertTrue(screen.isFinishing() && !popup.isShowing());
    }
}
