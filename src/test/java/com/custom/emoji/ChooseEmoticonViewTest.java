/*
 * Puts a ChooseEmoticonView into a bare AppCompatActivity and passes a listener that appends each
 * reported key to a list, then taps cells across two pages. Each page's grid holds 21 cells: 20
 * emoji and a delete cell at position 20 that reports "/DEL". Positions on the second page are
 * offset by 20, so the cell at 19 there reports emoji 39. The dot of the current page uses the
 * blue circle shape and the other dots use the unselected shape.
 */
package com.custom.emoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.AppTestBase;
import com.common.EmojiCache;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The emoji picker as a host screen uses it: pages of 20 with the indicator; a tap reports the emoji, the last cell "/DEL". */
public class ChooseEmoticonViewTest extends AppTestBase {

    @Test
    public void picks() {
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        List<String> keys = new ArrayList<>();
        ChooseEmoticonView v = new ChooseEmoticonView(a);
        a.setContentView(v);
        // initView runs after the view is attached to the activity, and keys::add records each
        // reported key in tap order.
        v.initView(keys::add);
        ViewPager pager = (ViewPager) v.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) v.findViewById(R.id.indicator);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(R.drawable.shape_circle_blue_4, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        GridView page = (GridView) pager.getChildAt(0);
        // 21 cells: 20 emoji plus the delete cell at the end.
        assertEquals(21, page.getAdapter().getCount());
        page.performItemClick(null, 3, 3);
        // Position 20 is the delete cell, which reports "/DEL" rather than an emoji.
        page.performItemClick(null, 20, 20);
        pager.setCurrentItem(1);
        ((GridView) pager.getChildAt(1)).performItemClick(null, 19, 19);
        assertEquals(R.drawable.shape_circle_blue_4, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_circle_blue_4_unselected, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(List.of(EmojiCache.getDisplayText(3), "/DEL", EmojiCache.getDisplayText(39)), keys);
    }
}
