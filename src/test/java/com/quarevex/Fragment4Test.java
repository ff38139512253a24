/*
 * Starts ActivityMainHome with a home configuration whose only footer entry is circle_list, then
 * reads rows from its rvList and checks what each row shows and what each tap starts. Row data
 * come from the test backend's "moments" table, and rows() edits a comment count there before
 * opening. show() turns a view into a comparable string, so whole rows can be checked with one
 * assertion. Taps are judged by the next started intent, by the dialogs shown, or by polling the
 * row until praise or collect state changes.
 */
package com.quarevex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.ActivityMainHome;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The moments tab (footer "circle_list" of ActivityMainHome): rows bound through BaseItemDelegate and their taps. */
public class Fragment4Test extends AppTestBase {

    private static ActivityMainHome open() {
        // Written before the activity is built, so the stored footer is in place when the screen
        // sets up.
        LSharePreference.getInstance(null).setString("homeurl",
                "{\"list\":{\"footer_list\":[{\"text\":\"动态\",\"href\":\"circle_list\",\"check_login\":\"0\"}]}}");
        ActivityMainHome a = Robolectric.buildActivity(ActivityMainHome.class).setup().get();
        // Rows are not there at once, so open() waits for the first child before returning.
        waitFor(() -> row(a, 0) != null);
        return a;
    }

    private static View row(ActivityMainHome a, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvList);
        // A fresh measure and layout on every call makes the list rebind rows after data changes;
        // the 5000 px height leaves room for the three rows read here.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.getChildAt(i);
    }

    /** What a row shows: visibility and text of the view, or the resource its background came from. */
    private static String show(View row, int id) {
        View v = row.findViewById(id);
        // The visibility int is prefixed as is: 0 for VISIBLE, 4 for INVISIBLE, 8 for GONE, so
        // "0李四" means a visible 李四.
        if (v instanceof TextView) return v.getVisibility() + ((TextView) v).getText().toString();
        // A ViewGroup yields only its first child's text, with no visibility prefix.
        if (v instanceof ViewGroup) return ((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString();
        // Any other view, such as an icon, yields its visibility followed by the resource id its
        // background drawable was created from.
        return v.getVisibility() + "" + shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Binds names, company, text by share_model, counts (0 hidden, over 999 as 999+), praise and collect icons by code. */
    @Test
    public void rows() throws Exception {
        login();
        // 1500 is over 999, so row 0's comment count must read "999+".
        backend.db.getJSONArray("moments").getJSONObject(0).put("comment_count", "1500");
        ActivityMainHome a = open();
        View r = row(a, 0);
        assertEquals("0李四 0顺发建材 #商品# 新到一批环保乳胶漆，欢迎咨询 查看 0999+ 02 0" + R.mipmap.praisetrue + " 0" + R.mipmap.collecttrue,
                show(r, R.id.nick) + " " + show(r, R.id.company_name) + " " + show(r, R.id.item_text_field) + " " + show(r, R.id.comment_num)
                        + " " + show(r, R.id.praise_num) + " " + show(r, R.id.praise) + " " + show(r, R.id.collect));
        r = row(a, 1);
        // "4 4" is the INVISIBLE code followed by empty text: row 1's zero comment and praise
        // counts are hidden, not shown as 0.
        assertEquals("#资讯# 五金行业春季展会开幕，欢迎来展位交流 4 4 0" + R.mipmap.praisefalse + " 0" + R.mipmap.collectfalse,
                show(r, R.id.item_text_field) + " " + show(r, R.id.comment_num) + " " + show(r, R.id.praise_num) + " " + show(r, R.id.praise) + " " + show(r, R.id.collect));
        // Row 2 has no company, so both the company name and its separator line are GONE.
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.company_name).getVisibility());
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.line).getVisibility());
    }

    /** Taps: avatar, company, shared text, praise and collect off and on again, phone with two numbers then one. */
    @Test
    public void taps() throws Exception {
        login();
        ActivityMainHome a = open();
        row(a, 0).findViewById(R.id.avatar).performClick();
        assertEquals(backend.url() + "img/u2.png", shadowOf(a).getNextStartedActivity().getStringExtra("imgurl"));
        row(a, 0).findViewById(R.id.company_name).performClick();
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
        row(a, 0).findViewById(R.id.item_text_field).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Row 0's shared product text opens the product detail with id 6, while tapping row 1's
        // text starts nothing.
        assertEquals("com.activity.ActivityProductDetail/6", i.getComponent().getClassName() + "/" + i.getStringExtra("id"));
        row(a, 1).findViewById(R.id.item_text_field).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Each code is the praise count followed by the praise icon. The first click turns praise
        // off (2 becomes 1, praisefalse) and the second turns it back on (1 becomes 2,
        // praisetrue). The check is polled because the row may change only after the click
        // returns.
        for (String code : new String[]{"01 0" + R.mipmap.praisefalse, "02 0" + R.mipmap.praisetrue}) {
            row(a, 0).findViewById(R.id.praise).performClick();
            assertTrue(waitFor(() -> (show(row(a, 0), R.id.praise_num) + " " + show(row(a, 0), R.id.praise)).equals(code)));
        }
        // Collect toggles off and then on again; re-collecting leaves the item's title in the
        // backend's collects table.
        for (int icon : new int[]{R.mipmap.collectfalse, R.mipmap.collecttrue}) {
            row(a, 0).findViewById(R.id.collect).performClick();
            assertTrue(waitFor(() -> show(row(a, 0), R.id.collect).equals("0" + icon)));
        }
        assertEquals("新到一批环保乳胶漆，欢迎咨询", backend.db.getJSONArray("collects").getJSONObject(1).getString("title"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(a, 0).findViewById(R.id.phone).performClick();
        // Row 0 has two numbers, so a chooser list appears first; item 1 is picked, and the
        // confirm dialog's negative button then dials 01066668888.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertEquals("tel:01066668888", shadowOf(a).getNextStartedActivity().getDataString());
        // The reset means a null latest alert dialog below proves that row 2, with one number,
        // showed no chooser.
        ShadowAlertDialog.reset();
        row(a, 2).findViewById(R.id.phone).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertEquals("tel:13700137000", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Logged out, praise opens the login screen. */
    @Test
    public void loggedOut() throws Exception {
        // No login() here, so praise falls through to the login screen.
        ActivityMainHome a = open();
        row(a, 1).findViewById(R.id.praise).performClick();
        assertEquals("com.activity.ActivityLogin", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
