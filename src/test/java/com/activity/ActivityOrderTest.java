/*
 * Drives ActivityOrder, whose ViewPager holds one FragmentOrder page per order state, against the
 * backend. The helpers find a page's fragment by the tag FragmentPagerAdapter gives it, wait until
 * its list holds an exact item count, scroll a row into view and fake a vertical drag on the
 * page's MaterialRefreshLayout. The field a is set by open and read by every helper, so open must
 * run before any of them.
 */
package com.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.alibaba.fastjson.JSONObject;
import com.cjj.MaterialRefreshLayout;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My orders: a FragmentOrder page per state against the backend. */
public class ActivityOrderTest extends AppTestBase {
    private ActivityOrder a;

    private View page(int i) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; the page
        // must already exist, or findFragmentByTag returns null.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + i).getView();
    }

    private RecyclerView rows(int i, int n) {
        RecyclerView rv = (RecyclerView) page(i).findViewById(R.id.rvorder);
        // Because it waits for the exact count n, the helper also serves as a wait for a reload;
        // for example, rows(3, 0) waits until the confirmed order has left the page.
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n));
        return rv;
    }

    private View row(RecyclerView rv, int pos) {
        // Scrolling first gives the position a bound view holder; a position that was never laid
        // out has none.
        rv.scrollToPosition(pos);
        assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void pull(int i, float dy) {
        MaterialRefreshLayout l = (MaterialRefreshLayout) page(i).findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at y 500, then MOVE and UP at 500 + dy, all with one timestamp; a positive dy
            // drags down to refresh and a negative dy drags up to load more.
            l.onTouchEvent(MotionEvent.obtain(t, t, act, 0, act == MotionEvent.ACTION_DOWN ? 500 : 500 + dy, 0));
        }
    }

    private ActivityOrder open() throws Exception {
        return a = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityOrder.class));
    }

    /** The awaiting-receipt page offers confirm receipt, which moves the order on and reloads the page empty; a finished order's row opens its logistics. */
    @Test
    public void confirmReceiptAndLogistics() throws Exception {
        login();
        open();
        ViewPager pager = (ViewPager) a.findViewById(R.id.vpPager);
        // Page index 3 holds the awaiting-receipt orders, of which the backend data has one.
        pager.setCurrentItem(3);
        row(rows(3, 1), 0).findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitFor(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast())));
        rows(3, 0);
        // The third order in the backend data now has state 4, which is why page 3 reloads empty.
        assertEquals("4", backend.db.getJSONArray("orders").getJSONObject(2).getString("state"));
        pager.setCurrentItem(4);
        View row = row(rows(4, 2), 0);
        assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_confirm).getVisibility());
        row.performClick();
        Intent next = nextStarted(a);
        assertEquals(ActivityLogistics.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    /** Pull down reloads page 1 (the rows scroll before its reply); pull up at the bottom appends page 2. */
    @Test
    public void refreshAndLoadMore() throws Exception {
        login();
        open();
        rows(0, 4);
        pull(0, 400);
        ((RecyclerView) page(0).findViewById(R.id.rvorder)).scrollBy(0, 10000);
        rows(0, 4);
        // Ten clones of the fourth order get ids 90 to 99 and state 7, taking page 0 from 4 to 14
        // rows: the refresh shows the first 10, and load more appends the other 4.
        for (int i = 0; i < 10; i++) {
            JSONObject o = (JSONObject) backend.db.getJSONArray("orders").getJSONObject(3).clone();
            backend.db.getJSONArray("orders").add(o.fluentPut("order_id", "9" + i).fluentPut("state", "7"));
        }
        pull(0, 400);
        // Scrolling to row 9 puts the list at its end before the upward pull.
        row(rows(0, 10), 9);
        pull(0, -400);
        rows(0, 14);
    }

    /** A failed page load says 网络故障. */
    @Test
    public void failedPageSaysSo() throws Exception {
        login();
        // Set before open so that the very first page load fails.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        open();
        assertTrue(waitFor(() -> ShadowToast.showedCustomToast("网络故障", R.id.tv_toast)));
    }

    /** A logged-out reply leaves the page empty and shows the hint. */
    @Test
    public void refusedWhenLoggedOut() throws Exception {
        open();
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString().equals("登录已失效，请重新登录")));
        // When the reply is refused, the page never gets an adapter.
        assertNull(((RecyclerView) page(0).findViewById(R.id.rvorder)).getAdapter());
    }
}
