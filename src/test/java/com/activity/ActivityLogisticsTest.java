/*
 * Logs in, opens ActivityLogistics with an order id and checks how the screen renders the
 * backend's reply. Order 3 is expected to return express details with two track entries. Order 1
 * returns a refusal, after which the details scroll view is hidden.
 */
package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An order's logistics against the backend. */
public class ActivityLogisticsTest extends AppTestBase {
    private ActivityLogistics open(String id) throws Exception {
        login();
        return launch(new Intent(RuntimeEnvironment.getApplication(), ActivityLogistics.class).putExtra("id", id));
    }

    /** A shipped order shows express name, number, status and its track; the toolbar image opens the popup menu. */
    @Test
    public void showsLogistics() throws Exception {
        ActivityLogistics a = open("3");
        RecyclerView track = (RecyclerView) a.findViewById(R.id.recyclerview);
        // The adapter appears only after the reply, so the wait checks both that it exists and
        // that the track holds 2 entries.
        assertTrue(waitFor(() -> track.getAdapter() != null && track.getAdapter().getItemCount() == 2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.scroll).getVisibility());
        assertEquals("顺丰速运", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("SF1234567890", ((TextView) a.findViewById(R.id.number)).getText().toString());
        assertEquals("运输中", ((TextView) a.findViewById(R.id.status)).getText().toString());
        a.findViewById(R.id.img).performClick();
        // The popup is read from the application shadow, which records the latest popup window
        // shown.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A refused reply (no logistics yet) shows the hint and hides the details. */
    @Test
    public void refusedHidesDetails() throws Exception {
        ActivityLogistics a = open("1");
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        // The hint sits in the app's custom toast layout, so it is read through the toast view's
        // tv_toast.
        assertEquals("暂无物流信息", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.scroll).getVisibility());
    }
}
