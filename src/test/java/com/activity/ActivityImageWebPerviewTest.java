/*
 * Launches ActivityImageWebPerview with three picture URLs from the backend, a flag and a start
 * position of 1, then drives its pager, counter and long-press menu. The shared open helper builds
 * the intent, so each test starts on the middle picture. The menu test taps the share item twice
 * in a fixed order: logged out it must lead to the login screen, and after login it must lead to
 * the publish screen.
 */
package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The picture preview: pages with the counter, a tap closes, a long press shows the flag's menu. */
public class ActivityImageWebPerviewTest extends AppTestBase {
    /**
     * Three URLs under the backend's img path; position 1 in open points at b.png, which the share
     * assertion below expects as the only list entry.
     */
    ArrayList<String> pictures = new ArrayList<>(Arrays.asList(backend.url() + "img/a.png", backend.url() + "img/b.png", backend.url() + "img/c.png"));

    ActivityImageWebPerview open(String flag) throws Exception {
        // The extras are keyed list, flag and position; position is zero-based, so 1 makes the
        // counter read 2/3 on open.
        return launch(new Intent(RuntimeEnvironment.getApplication(), ActivityImageWebPerview.class)
                .putStringArrayListExtra("list", pictures).putExtra("flag", flag).putExtra("position", 1));
    }

    /** Opens at the given picture, pages on with the n/size counter and closes on a tap. */
    @Test
    public void pagesAndClosesOnTap() throws Exception {
        ActivityImageWebPerview a = open("flagtwo");
        TextView counter = (TextView) a.findViewById(R.id.tvImgPostion);
        ViewPager pager = (ViewPager) a.findViewById(R.id.imagePreview);
        assertEquals("2/3", counter.getText().toString());
        // Switching without smooth scroll lets the counter update at once; index 2 of 3 pictures
        // gives 3/3.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", counter.getText().toString());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap rather than a drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(waitFor(a::isFinishing));
    }

    /** The product's menu ("flagtwo"): save the picture, and share it to the circle once logged in. */
    @Test
    public void longPressMenus() throws Exception {
        ActivityImageWebPerview a = open("flagtwo");
        ViewPager pager = (ViewPager) a.findViewById(R.id.imagePreview);
        // Child 0 of the pager is taken as the page whose photo view gets the long press; the
        // items asserted next depend on the flag passed to open.
        pager.getChildAt(0).findViewById(R.id.img_photo_view).performLongClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"保存图片", "分享到行业圈"}, menu.getItems());
        menu.clickOnItem(0);
        assertTrue(waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        // No login has happened yet, so the share item starts ActivityLogin instead of the publish
        // screen.
        menu.clickOnItem(1);
        assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());
        login();
        // The same menu shadow is reused after login; the share item now opens the publish screen
        // with only the current picture, pictures.get(1).
        menu.clickOnItem(1);
        Intent next = nextStarted(a);
        assertEquals(ActivityDorviFenPublish.class.getName() + " [" + pictures.get(1) + "]",
                next.getComponent().getClassName() + " " + next.getStringArrayListExtra("list"));
    }
}
