/*
 * Lays out a two-item spec block list in a Robolectric RecyclerView and clicks the first row's
 * toggle twice. The fold must hide only that row's switch area and swap its toggle background
 * between the down and upward images, while the second row stays expanded.
 */
package com.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The spec blocks list as a caller shows it: the toggle folds a block and unfolds it again. */
public class AddStandardsAdapterTest extends AppTestBase {

    @Test
    public void folds() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(new AddStandardsAdapter(rv.getContext(), Arrays.asList(1, 2)));
        // Without a measure and layout pass the RecyclerView attaches no child views, so
        // getChildAt(0) would return null; the 1080 by 2000 box is tall enough for both rows to be
        // attached.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        View row = rv.getChildAt(0), toggle = row.findViewById(R.id.tb_btn);
        toggle.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.ll_switch).getVisibility());
        assertEquals(R.mipmap.down, shadowOf(toggle.getBackground()).getCreatedFromResId());
        // The second row is still open, so folding acts on one row only.
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.ll_switch).getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_switch).getVisibility());
        assertEquals(R.mipmap.upward, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }
}
