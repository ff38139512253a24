/*
 * Exercises the search screen opened with id "商品": picking a kind from its drop-down, typing a
 * keyword, searching, and finding that keyword again in the SQLite history kept by SQLKeyWord. The
 * history test writes twelve keywords straight into the table before opening the screen, then taps
 * a row and the footer's clear dialog.
 */
package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTestBase;
import com.db.KeyWordBean;
import com.db.SQLKeyWord;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

/** ActivitySearch: search kind, keyword, history in SQLite. */
public class ActivitySearchTest extends AppTestBase {

    /**
     * Every call starts a new screen, so history saved by an earlier screen is read back on open.
     */
    static ActivitySearch open() throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class).putExtra("id", "商品"));
    }

    /** A search with the kind picked from the drop-down opens ActivitySearchEnter and is kept in the history. */
    @Test
    public void search() throws Exception {
        ActivitySearch a = open();
        a.findViewById(R.id.rl_search_id).performClick();
        // The drop-down is the latest popup window, and its content is a ListView of three kinds.
        ListView kinds = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, kinds.getCount());
        // Position 1 is the kind that the search then passes as id "资讯" in place of "商品".
        kinds.performItemClick(null, 1, 1);
        ((TextView) a.findViewById(R.id.edittext)).setText("电钻");
        assertEquals("搜索'电钻'", ((TextView) a.findViewById(R.id.tv_edit_watch)).getText().toString());
        a.findViewById(R.id.btnSearch).performClick();
        Intent next = nextStarted(a);
        assertEquals(ActivitySearchEnter.class.getName(), next.getComponent().getClassName());
        assertEquals("电钻 资讯", next.getStringExtra("title") + " " + next.getStringExtra("id"));
        // A fresh screen lists the keyword saved by the search above at position 0.
        ActivitySearch again = open();
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        history.performItemClick(null, 0, 0);
        next = nextStarted(again);
        assertEquals("电钻 资讯", next.getStringExtra("title") + " " + next.getStringExtra("id"));
    }

    /** Any keyword row searches, even the last one showing; the footer asks, then clears the history. */
    @Test
    public void history() throws Exception {
        for (int i = 0; i < 12; i++) {
            KeyWordBean bean = new KeyWordBean();
            bean.setKeyword("k" + i);
            new SQLKeyWord(RuntimeEnvironment.getApplication()).insert(bean);
        }
        ActivitySearch a = open();
        ListView history = (ListView) a.findViewById(R.id.lv_history);
        // Only laid-out rows can be clicked, so the test taps the last visible one, which must be
        // one of the twelve keywords.
        int last = history.getLastVisiblePosition();
        assertTrue(last < 12);
        history.performItemClick(null, last, last);
        // The history runs newest first: with last = 5 the row shows "k" + (11 - 5), that is k6.
        assertEquals("k" + (11 - last), nextStarted(a).getStringExtra("title"));
        for (int id : new int[]{R.id.btn_positive, R.id.btn_negative}) {
            // Position 12, just past the twelve keyword rows, is the footer that opens the clear
            // dialog.
            history.performItemClick(null, 12, 12);
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            // The first pass taps btn_positive and expects all twelve rows kept; the second taps
            // btn_negative and expects none.
            assertEquals(id == R.id.btn_positive ? 12 : 0, new SQLKeyWord(a).query().size());
        }
        assertEquals(View.GONE, history.getVisibility());
    }
}
