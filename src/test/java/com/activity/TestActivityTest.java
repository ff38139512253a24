package com.activity;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;

/** TestActivity, the request example page. */
public class TestActivityTest extends AppTestBase {

    /** It opens and shows the products of apps/index/index in a two-column grid. */
    @Test
    public void loads() throws Exception {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10));
        // The sleep and the second wait give a late duplicate load time to run, and the count must
        // still be 10 afterwards.
        Thread.sleep(1000);
        waitFor(() -> true);
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
