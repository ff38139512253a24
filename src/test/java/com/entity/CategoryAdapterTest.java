/*
 * Builds two category beans, with only the second one checked, and binds them through
 * CategoryAdapter into a ListView. A checked name must be drawn in app_btn_blue and an unchecked
 * one in app_text_dark. refresh(false) leaves the checks as they were, while refresh(true) clears
 * them on the same bean objects that are in the list passed in, so a row rebound afterwards turns
 * dark.
 */
package com.entity;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The category list as a caller builds it: names, the checked colour, and refresh(true) clearing the checks. */
public class CategoryAdapterTest extends AppTestBase {

    @Test
    public void colours() {
        List<CompanyEditDetailEntity.ListBean.CategoryBean> list = new ArrayList<>();
        for (String name : new String[]{"五金工具", "建筑材料"}) {
            CompanyEditDetailEntity.ListBean.CategoryBean c = new CompanyEditDetailEntity.ListBean.CategoryBean();
            c.name = name;
            // Only 建筑材料, at index 1, starts checked.
            c.check = name.equals("建筑材料");
            list.add(c);
        }
        ListView lv = new ListView(RuntimeEnvironment.getApplication());
        CategoryAdapter adapter = new CategoryAdapter(lv.getContext(), list, R.layout.home_table);
        lv.setAdapter(adapter);
        int blue = lv.getResources().getColor(R.color.app_btn_blue), dark = lv.getResources().getColor(R.color.app_text_dark);
        // getView is called with a null convertView, so each call inflates a fresh row that
        // reflects the bean's current check flag.
        TextView name = (TextView) adapter.getView(1, null, lv).findViewById(R.id.tvName);
        assertEquals("建筑材料", name.getText().toString());
        assertEquals(blue, name.getCurrentTextColor());
        assertEquals(dark, ((TextView) adapter.getView(0, null, lv).findViewById(R.id.tvName)).getCurrentTextColor());
        adapter.refresh(false);
        assertTrue(list.get(1).check);
        adapter.refresh(true);
        // The adapter cleared the flag on the caller's own list.
        assertFalse(list.get(1).check);
        assertEquals(dark, ((TextView) adapter.getView(1, null, lv).findViewById(R.id.tvName)).getCurrentTextColor());
    }
}
