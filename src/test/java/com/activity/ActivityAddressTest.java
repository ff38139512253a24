/*
 * Drives the address list screen after logging in. open builds ActivityAddress, optionally as if
 * ActivityMainHome had started it for a result, and waits until the list has rows. row and mark
 * find rows through the list field, which open sets, so open must run first. The tests cover
 * moving the default mark, deleting with confirmation, opening the editor, returning a picked
 * address and a failed load.
 */
package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list (AddressItemAdapter) against the backend. */
public class ActivityAddressTest extends AppTestBase {
    private RecyclerView list;

    private View row(int pos) {
        // Fails the test if the row at pos has no view holder within waitFor's roughly 10 s, for
        // example when it is not yet loaded or not laid out.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null));
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private CheckBox mark(int pos) {
        return (CheckBox) row(pos).findViewById(R.id.checkbox_address);
    }

    private ActivityAddress open(boolean pick) throws Exception {
        login();
        ActivityController<ActivityAddress> c = Robolectric.buildActivity(ActivityAddress.class);
        // With a calling activity set, a row tap returns that row to the caller, as pickAddress
        // checks. Without one, manageAddresses expects a tap to leave the screen open.
        if (pick) shadowOf(c.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), ActivityMainHome.class));
        ActivityAddress a = c.setup().get();
        list = (RecyclerView) a.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        Thread.sleep(800);
        return a;
    }

    /** A row tap does nothing; the default is marked; marking another moves the mark; delete asks first and reloads; edit opens the editor with the id. */
    @Test
    public void manageAddresses() throws Exception {
        ActivityAddress a = open(false);
        row(0).performClick();
        assertFalse(a.isFinishing());
        assertTrue(mark(0).isChecked());
        assertFalse(mark(0).isClickable());
        assertFalse(mark(1).isChecked());
        mark(1).performClick();
        assertTrue(waitFor(() -> mark(1).isChecked() && !mark(0).isChecked()));
        // Marking row 1 must also reach the backend: the address record at index 1 now has type
        // "1".
        assertEquals("1", backend.db.getJSONArray("addresses").getJSONObject(1).getString("type"));
        row(1).findViewById(R.id.rel_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.tips_delete_address), ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        // btn_negative is the button that confirms the delete. After it, the list reloads down to
        // one address, and that address is then the marked one.
        d.findViewById(R.id.btn_negative).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(mark(0).isChecked());
        Thread.sleep(800);
        row(0).findViewById(R.id.rel_edit).performClick();
        Intent next = nextStarted(a);
        assertEquals(ActivityAddressEdit.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    /** A failed request closes the loading dialog and shows 网络故障. */
    @Test
    public void failedListSaysSo() throws Exception {
        login();
        // Nothing listens on port 1 of the loopback address, so the list request fails at once.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        Robolectric.buildActivity(ActivityAddress.class).setup();
        assertTrue(waitFor(() -> ShadowToast.showedCustomToast("网络故障", R.id.tv_toast)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opened for a result, a row tap returns its address_id and closes. */
    @Test
    public void pickAddress() throws Exception {
        ActivityAddress a = open(true);
        row(0).performClick();
        assertTrue(a.isFinishing());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("address_id"));
        // The address comes back in the result intent while the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
