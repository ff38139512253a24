package com.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.AppTestBase;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;

/** A product's comments: the list, pull to refresh and load more. */
public class ActivityProductCommentTest extends AppTestBase {
    ActivityProductComment a;

    ActivityProductComment open(String id) throws Exception {
        return a = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityProductComment.class).putExtra("id", id));
    }

    /** Drags the list by dy (down refreshes, up at its end loads more) and waits until its spinner stops. */
    boolean pull(float dy) {
        // The refresh layout's first child is the list. Children 1 and 2 are the spinners for
        // refresh and for load more.
        ViewGroup refresh = (ViewGroup) a.findViewById(R.id.refresh);
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        // Scrolls to the end the drag pulls from and waits until the list cannot scroll further
        // that way. Otherwise the list takes the drag itself.
        list.scrollToPosition(dy > 0 ? 0 : rows() - 1);
        waitFor(() -> !list.canScrollVertically(dy > 0 ? -1 : 1));
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            // y goes 200, 200 + dy/2, then 200 + dy twice. For dy 300 that is 200, 350, 500, 500.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, 200 + e[1] * dy / 2, 0));
        }
        View spinner = refresh.getChildAt(dy > 0 ? 1 : 2);
        // True only if the spinner started and then stopped.
        return spinner.getVisibility() == View.VISIBLE && waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    /** Adds ten comments to the product and returns its id. */
    static String withTenMore(String id) {
        for (int i = 0; i < 10; i++) {
            backend.db.getJSONArray("product_comments").add(new JSONObject().fluentPut("product_id", id)
                    .fluentPut("content", "好" + i).fluentPut("create_time", "2024-01-0" + i));
        }
        return id;
    }

    int rows() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.rvCommon)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Loads the first page, refreshes it and loads the next until an empty page. */
    @Test
    public void listsRefreshesAndLoadsMore() throws Exception {
        // Product "1" then has 12 comments in all. The first page shows 10.
        open(withTenMore("1"));
        assertTrue(waitFor(() -> rows() == 10));
        assertTrue(pull(300));
        assertTrue(pull(-300));
        // Load more adds the remaining 2: 10 + 2 = 12.
        assertEquals(12, rows());
        assertTrue(pull(-300));
        // An empty next page leaves the count unchanged and still stops the spinner.
        assertEquals(12, rows());
    }

    /** A failed load-more keeps its page, so the next one brings that page. */
    @Test
    public void failedLoadMoreKeepsPage() throws Exception {
        open(withTenMore("2"));
        assertTrue(waitFor(() -> rows() == 10));
        System.setProperty("app.host", "http://127.0.0.1:1/");
        // A failed load more still stops the spinner.
        assertTrue(pull(-300));
        System.setProperty("app.host", backend.url());
        assertTrue(pull(-300));
        // Product "2" has 11 comments. Getting the 11th on the second try shows that the failed
        // page number was not moved on.
        assertEquals(11, rows());
    }

    /** The spinner stops after a refused reply and after a failed request. */
    @Test
    public void stopsSpinningOnRefusalAndFailure() throws Exception {
        // Product "99" gets a refused reply. Both the refused pull and the failed pull must stop
        // the spinner.
        open("99");
        assertTrue(pull(300));
        System.setProperty("app.host", "http://127.0.0.1:1/");
        assertTrue(pull(300));
    }
}
