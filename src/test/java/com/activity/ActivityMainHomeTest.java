package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.quarevex.Fragment1;
import com.quarevex.FragmentClassifyProduct;
import com.quarevex.FragmentShoppingCart;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ActivityMainHome: the bottom bar and its tabs, the chat entry, the exit and the update check. */
public class ActivityMainHomeTest extends AppTestBase {

    /**
     * Wraps the backend's "start" data as a reply with code "40000" under "homeurl" before the
     * screen is built.
     */
    private static ActivityMainHome home(String extraHref) {
        JSONObject start = JSON.parseObject(backend.db.getString("start"));
        JSONArray footer = start.getJSONArray("footer_list");
        if (extraHref != null) {
            // A clone of the first footer item keeps that item unchanged. The copy is appended
            // with check_login "1", becoming entry 5 after the five base entries.
            footer.add(((JSONObject) footer.getJSONObject(0).clone()).fluentPut("href", extraHref).fluentPut("check_login", "1"));
        }
        LSharePreference.getInstance(RuntimeEnvironment.getApplication()).setString("homeurl",
                new JSONObject().fluentPut("code", "40000").fluentPut("list", start).toJSONString());
        ActivityMainHome home = Robolectric.buildActivity(ActivityMainHome.class).setup().get();
        // Runs posted work so that the bar's rows and the first tab exist before the test reads
        // them.
        idleMainLooper();
        return home;
    }

    private static void tap(ActivityMainHome home, int position) {
        home.mBinding.rvView.getChildAt(position).performClick();
        idleMainLooper();
    }

    private static Fragment tab(ActivityMainHome home, int position) {
        // Tabs are tagged with their position as a string. A tab never shown has no fragment and
        // gives null.
        return home.getSupportFragmentManager().findFragmentByTag("" + position);
    }

    /** One entry a footer item, the home tab first; a tap shows its tab, highlights it and hides the unread mark (count 0). */
    @Test
    public void bottomBarSwitchesTabs() {
        ActivityMainHome home = home(null);
        RecyclerView bar = home.mBinding.rvView;
        // Five footer items give five entries.
        assertEquals(5, bar.getChildCount());
        assertTrue(tab(home, 0) instanceof Fragment1 && tab(home, 0).isVisible());
        // Makes the unread mark visible first, so that a tap hiding it can be observed.
        ActivityMainHome.mAdapter.textView.setVisibility(View.VISIBLE);
        tap(home, 1);
        assertTrue(tab(home, 1) instanceof FragmentClassifyProduct && tab(home, 1).isVisible());
        assertTrue(tab(home, 0).isHidden());
        int highlight = home.getResources().getColor(R.color.app_bar);
        assertEquals(highlight, ((TextView) bar.getChildAt(1).findViewById(R.id.tv_text)).getCurrentTextColor());
        assertFalse(highlight == ((TextView) bar.getChildAt(0).findViewById(R.id.tv_text)).getCurrentTextColor());
        assertEquals(View.GONE, ActivityMainHome.mAdapter.textView.getVisibility());
    }

    /** An entry with check_login "1" leads to ActivityLogin and stays put while logged out, and switches once logged in. */
    @Test
    public void checkLoginEntryNeedsLogin() throws Exception {
        ActivityMainHome home = home(null);
        tap(home, 3);
        // While logged out, no fragment is made for position 3.
        assertNull(tab(home, 3));
        assertEquals(ActivityLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        login();
        tap(home, 3);
        assertTrue(tab(home, 3) instanceof FragmentShoppingCart && tab(home, 3).isVisible());
    }

    /** The enquiry entry asks the chat for a private chat with enquiry_rid, or the conversation list for that account itself. */
    @Test
    public void enquiryOpensChat() throws Exception {
        login();
        ActivityMainHome home = home("enquiry");
        // Position 5 is the appended enquiry entry.
        tap(home, 5);
        assertEquals("c_1", RongIM.privateChatTargetId);
        assertEquals("在线客服", RongIM.privateChatTitle);
        // The home tab stays shown and no fragment is made for the enquiry entry.
        assertTrue(tab(home, 0) instanceof Fragment1 && tab(home, 0).isVisible() && tab(home, 5) == null);
        int lists = RongIM.conversationListCount;
        // With the member's own rid equal to the enquiry target, the tap opens the conversation
        // list instead of a private chat.
        UserUntil.setRid(home, "c_1");
        tap(home, 5);
        assertEquals(lists + 1, RongIM.conversationListCount);
    }

    /** The "mine" tab shows the member's data and the unread count; its entries open the orders and the addresses. */
    @Test
    public void mineTabShowsMember() throws Exception {
        login();
        ActivityMainHome home = home(null);
        tap(home, 4);
        View mine = tab(home, 4).getView();
        // The member's name comes from a backend reply, so the test waits for it.
        assertTrue(waitFor(() -> "张三".equals(((TextView) mine.findViewById(R.id.tvName)).getText().toString())));
        assertEquals(home.getString(R.string.my_unread, 0), ((TextView) mine.findViewById(R.id.tvMessage)).getText().toString());
        mine.findViewById(R.id.tvOrder).performClick();
        assertEquals(ActivityOrder.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.tvAddress).performClick();
        assertEquals(ActivityAddress.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back shows tips_exit; a second back within two seconds closes every screen. */
    @Test
    public void twoBacksCloseEveryScreen() throws Exception {
        // Another screen is opened first, to show that the second back closes screens besides the
        // home screen.
        ActivityLogin other = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        ActivityMainHome home = home(null);
        home.onBackPressed();
        idleMainLooper();
        assertTrue(ShadowToast.showedCustomToast(home.getString(R.string.tips_exit), R.id.tv_toast));
        assertFalse(home.isFinishing() || other.isFinishing());
        // The second back follows at once, well within the two seconds.
        home.onBackPressed();
        assertTrue(home.isFinishing() && other.isFinishing());
    }

    /** ApkUpdate is offered only when download_android is set and android_code differs from the version name. */
    @Test
    public void updateOfferedWhenVersionDiffers() {
        LSharePreference p = LSharePreference.getInstance(RuntimeEnvironment.getApplication());
        p.setString("download_android", "http://127.0.0.1/app.apk");
        // Equal to the app's version name, so no update dialog appears.
        p.setString("android_code", "1.0");
        home(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        p.setString("android_code", "1.1");
        ActivityMainHome home = home(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.tips_new_version), shadowOf(dialog).getMessage());
        // The positive button opens the download address in an ACTION_VIEW intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app.apk", view.getDataString());
    }
}
