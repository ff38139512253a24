package com.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.AppTestBase;
import com.alibaba.fastjson.JSONObject;
import com.custom.TagGroup;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart's lines and changing a line's spec through ShoppingCarPresenter's dialog. */
public class ActivityShoppingCarTest extends AppTestBase {
    ActivityShoppingCar a;

    RecyclerView open() throws Exception {
        login();
        a = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityShoppingCar.class));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        // The cart holds two lines, and both are laid out once the first page arrives.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        return list;
    }

    /** Opens line `row`'s spec dialog and returns its tags' checked state, stock and price. */
    String change(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.tvAction).performClick();
        // The spec dialog fills in after its product's specs load; until then it has no tv_num.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_num) != null);
        return state(ShadowDialog.getLatestDialog());
    }

    static String state(Dialog d) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tagGroup, R.id.tagTop}) {
            TagGroup g = (TagGroup) d.findViewById(id);
            // A checked tag is shown in brackets; a space follows each group, so an empty tagTop
            // gives a double space.
            for (int i = 0; i < g.getChildCount(); i++) s.append(g.getTagViewAt(i).isChecked() ? "[" + g.getTags().get(i) + "]" : g.getTags().get(i));
            s.append(" ");
        }
        // For example "5L[18L]  库存：20 ¥ 458.00" is tagGroup with 18L checked, an empty tagTop,
        // then stock and price.
        return s + ((TextView) d.findViewById(R.id.tv_num)).getText().toString() + " " + ((TextView) d.findViewById(R.id.tv_size)).getText();
    }

    /** Lists the lines; a one-row spec line shows its spec checked, and another tag its stock and price. */
    @Test
    public void changesOneRowSpec() throws Exception {
        RecyclerView list = open();
        assertEquals("内墙乳胶漆", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("5L[18L]  库存：20 ¥ 458.00", change(list, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TagGroup) d.findViewById(R.id.tagGroup)).getTagViewAt(0).performClick();
        assertEquals("[5L]18L  库存：40 ¥ 168.00", state(d));
    }

    /** Two spec rows: the line's pair is checked and a chosen pair shows its stock and price, a pair without a spec none; a stale spec gives the error toast. */
    @Test
    public void changesTwoRowSpec() throws Exception {
        for (Object o : backend.db.getJSONArray("carts")) {
            ((JSONObject) o).fluentPut("product_id", "1").fluentPut("specid", ((JSONObject) o).getString("cart_id").equals("1") ? "99" : "2");
        }
        RecyclerView list = open();
        list.getChildAt(0).findViewById(R.id.tvAction).performClick();
        // The line with the stale spec opens no dialog, only the error toast.
        assertTrue(waitFor(() -> "该商品规格已变更，请重新选择".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("12件[24件] [银色]黑色 库存：30 ¥ 139.00", change(list, 1));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TagGroup) d.findViewById(R.id.tagTop)).getTagViewAt(1).performClick();
        // Silver with black has no spec, so stock and price are empty and only the spaces remain.
        assertEquals("12件[24件] 银色[黑色]  ", state(d));
        ((TagGroup) d.findViewById(R.id.tagGroup)).getTagViewAt(0).performClick();
        assertEquals("[12件]24件 银色[黑色] 库存：10 ¥ 95.00", state(d));
    }
}
