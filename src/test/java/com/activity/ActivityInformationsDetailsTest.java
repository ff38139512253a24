/*
 * Logs in and drives ActivityInformationsDetails for news id 1 against the backend. Through its
 * rows, a comment is sent, praised, unpraised and deleted, and the share dialog is opened several
 * times to check which platform rows show and where each tap leads. The open helper waits for the
 * first rows before returning. The rows helper lays the RecyclerView out on every call so that
 * getChildAt and findViewById find bound children. The row helper joins a row's title and action
 * text with a space, and that joined string is what each comment assertion compares.
 */
package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The news page: its comments through InformationsModel and its share dialog through SharePresenter. */
public class ActivityInformationsDetailsTest extends AppTestBase {

    private static ActivityInformationsDetails open() throws Exception {
        login();
        ActivityInformationsDetails a = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityInformationsDetails.class).putExtra("id", "1"));
        // The wait's result is not asserted here; callers read rows right after, so an empty list
        // fails at their first assertion instead.
        waitFor(() -> rows(a).getChildCount() > 0);
        return a;
    }

    private static RecyclerView rows(ActivityInformationsDetails a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvList);
        // Measuring and laying out at a fixed 1080 by 5000 makes the RecyclerView bind its
        // children; the tall height lets every row of this short list be placed at once.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static String row(ActivityInformationsDetails a, int i) {
        View v = rows(a).getChildAt(i);
        return ((TextView) v.findViewById(R.id.tvTitle)).getText() + " " + ((TextView) v.findViewById(R.id.tvAction)).getText();
    }

    /** Sends a comment, praises it, unpraises it and deletes it, the list reloading each time; others' comments offer no delete. */
    @Test
    public void comments() throws Exception {
        ActivityInformationsDetails a = open();
        ((EditText) a.findViewById(R.id.etComment)).setText("很好");
        a.findViewById(R.id.tvSend).performClick();
        assertTrue(waitFor(() -> row(a, 0).equals("张三：很好 赞 0")));
        // Sending also clears the input box.
        assertEquals("", ((EditText) a.findViewById(R.id.etComment)).getText().toString());
        rows(a).getChildAt(0).findViewById(R.id.tvAction).performClick();
        assertTrue(waitFor(() -> row(a, 0).equals("张三：很好 已赞 1")));
        rows(a).getChildAt(0).findViewById(R.id.tvAction).performClick();
        assertTrue(waitFor(() -> row(a, 0).equals("张三：很好 赞 0")));
        rows(a).getChildAt(0).performClick();
        // Tapping the user's own row opens a dialog whose btn_negative removes the comment, after
        // which the list drops back to two rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(waitFor(() -> rows(a).getChildCount() == 2));
        assertEquals("李四：期待参展 已赞 1", row(a, 1));
        // The dialog that was latest before tapping another user's row must still be latest
        // afterwards, which shows that no delete dialog opened for that row.
        Dialog last = ShadowDialog.getLatestDialog();
        rows(a).getChildAt(1).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** Share dialog: the platform rows hidden (and the circle under template 3), copy link, circle, a platform answering through the share stand-in. */
    @Test
    public void share() throws Exception {
        ActivityInformationsDetails a = open();
        a.findViewById(R.id.tvShare).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        String shown = "";
        for (int id : new int[]{R.id.llWEIXIN, R.id.llWEIXIN_CIRCLE, R.id.LLQQ, R.id.llQZINE, R.id.llSINA, R.id.llCopy}) {
            // Each visibility is appended as its int value, where GONE is 8 and VISIBLE is 0;
            // 888800 therefore means the first four platform rows are hidden and llSINA and llCopy
            // show.
            shown += d.findViewById(id).getVisibility();
        }
        assertEquals("888800", shown);
        // Copy closes the dialog and puts the news link built from the backend URL on the
        // clipboard.
        d.findViewById(R.id.llCopy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.url() + "go?m=news_detail&id=1", cm.getPrimaryClip().getItemAt(0).getText());
        a.findViewById(R.id.tvShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llWEIXIN).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tvShare).performClick();
        // llSINA acts as the circle entry here: it opens ActivityDorviFenPublish with the
        // news_detail model, id 1, the title and the first image.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSINA).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("com.activity.ActivityDorviFenPublish news_detail 1 五金行业春季展会开幕 [" + backend.url() + "img/w1.png]",
                i.getComponent().getClassName() + " " + i.getStringExtra("share_model") + " " + i.getStringExtra("data_id")
                        + " " + i.getStringExtra("content") + " " + i.getStringArrayListExtra("list"));
        // With index_template set to 3, the circle row llSINA is GONE as well.
        LSharePreference.getInstance(a).setString("index_template", "3");
        a.findViewById(R.id.tvShare).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.llSINA).getVisibility());
    }
}
