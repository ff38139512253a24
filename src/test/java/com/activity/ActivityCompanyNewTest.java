/*
 * Checks the purchase-request lists against the in-process backend: one company's requests in
 * ActivityCompanyNew and all requests in ActivityAskToBuyClassify. text reads a TextView only
 * while it is shown, so joining several results reveals which price parts a row displays. pullUp
 * fakes the upward drag that asks the refresh layout for more rows. Loading more is tested both
 * with extra backend records and with the host pointed at a closed port.
 */
package com.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTestBase;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;

import java.util.Map;

/** Purchase requests: a company's on its page (FragmentAsktoBuyListShop in ActivityCompanyNew), and all of them in ActivityAskToBuyClassify. */
public class ActivityCompanyNewTest extends AppTestBase {

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // A hidden view yields "" instead of whatever text it still holds, so leftovers from a
        // reused row do not enter comparisons.
        return t.isShown() ? t.getText().toString() : "";
    }

    /** A finger pulls the screen's refresh layout up (down, move, up), as at the end of its list. */
    static ViewGroup pullUp(ActivityCompanyNew a) {
        ViewGroup refresh = (ViewGroup) a.findViewById(R.id.refresh);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The finger goes down at y 2000, then moves and lifts at y 10: an upward drag of 1990
            // px at x 10.
            refresh.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, action == MotionEvent.ACTION_DOWN ? 2000 : 10, 0));
        }
        return refresh;
    }

    /** Prices shown split into whole and decimal parts; a row opens its detail, a reused row shows its own, pulling up loads the next page. */
    @Test
    public void companyNeeds() throws Exception {
        // Ten extra needs for company 1, with ids 90 to 99 and price 1, are stored before the
        // screen opens.
        for (int i = 0; i < 10; i++) {
            backend.arr("needs").add(new JSONObject(Map.of("need_id", "9" + i, "company_id", "1", "title", "旧" + i,
                    "short_title", "", "img", "", "price", "1", "create_time", "2020-01-01")));
        }
        ActivityCompanyNew a = Robolectric.buildActivity(ActivityCompanyNew.class, new Intent().putExtra("id", "1")).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> list.getChildCount() > 1));
        View range = list.getChildAt(0), single = list.getChildAt(1);
        // A range row shows its two prices in tvPrice1 and tvPrice3 while tvPrice2 and tvPrice4
        // are hidden, giving 60, empty, 80, empty.
        assertEquals("60||80|", text(range, R.id.tvPrice1) + "|" + text(range, R.id.tvPrice2) + "|" + text(range, R.id.tvPrice3) + "|" + text(range, R.id.tvPrice4));
        assertEquals("3.5", text(single, R.id.tvPrice1) + text(single, R.id.tvPrice2));
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(a);
        assertEquals(ActivityAsToBuyDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        // Rebinding the range row's holder to position 1 must hide tvPrice3 again, so the joined
        // text is the single price 3.5 with nothing left over from 60 to 80.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(range), 1);
        assertEquals("3.5", text(range, R.id.tvPrice1) + text(range, R.id.tvPrice2) + text(range, R.id.tvPrice3));

        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        pullUp(a);
        // The pull at the bottom of the list loads further rows, after which the adapter holds 12
        // items.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
    }

    /** Loading more without a network says 网络故障 and ends the loading. */
    @Test
    public void loadMoreOffline() throws Exception {
        ActivityCompanyNew a = Robolectric.buildActivity(ActivityCompanyNew.class, new Intent().putExtra("id", "1")).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> list.getChildCount() > 1));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        // The host changes only after the first page has loaded, so only the load-more request
        // fails.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        ViewGroup refresh = pullUp(a);
        // The refresh layout's third child is visible right after the pull and must turn GONE once
        // the failure has been handled.
        assertEquals(View.VISIBLE, refresh.getChildAt(2).getVisibility());
        assertTrue(waitFor(() -> refresh.getChildAt(2).getVisibility() == View.GONE && "网络故障".equals(ActivityAddProductTest.toast())));
    }

    /** ActivityAskToBuyClassify lists every request through AskToBuyListAdapter; a row opens its detail. */
    @Test
    public void allNeeds() throws Exception {
        ActivityAskToBuyClassify a = Robolectric.buildActivity(ActivityAskToBuyClassify.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lvList);
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        View first = list.getChildAt(0);
        assertEquals("求购石英砂", text(first, R.id.title));
        assertEquals("¥300", text(first, R.id.tvmPrice));
        list.performItemClick(first, 0, 0);
        // Tapping the first row starts a screen whose id extra is that request's id, 3.
        assertEquals("3", nextStarted(a).getStringExtra("id"));
    }
}
