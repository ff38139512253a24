package com.activity;

import static com.activity.ActivityAddProductTest.toast;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shop management: the product and order actions of the shop's screens and their models, and the marketing entry. */
public class ActivityShopManagementTest extends AppTestBase {

    static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        // The shop screens need a logged-in user before they are built.
        login();
        T a = Robolectric.buildActivity(c, intent).setup().get();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return a;
    }

    /** The action button of list row pos. */
    static View row(Activity a, int pos) {
        // findViewHolderForAdapterPosition has a holder only for rows laid out on screen.
        return ((RecyclerView) a.findViewById(R.id.rvList)).findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvAction);
    }

    static String info(Activity a, int pos) {
        // tvInfo sits in the same row as the action button.
        return ((TextView) ((View) row(a, pos).getParent()).findViewById(R.id.tvInfo)).getText().toString();
    }

    /** Opens the actions, picks action which, answers what follows (the first group, or the inputs), and returns the hint once the list is reread. */
    static String act(View opener, int which, String... inputs) {
        // Clearing toasts first means the wait at the end sees only this action's hint.
        ShadowToast.reset();
        opener.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, which, which);
        // Picking an action may open a second list, an input dialog, or nothing; the latest dialog
        // is then the closed action list.
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second list is answered with its first entry, which for a move is group "1".
        if (d.isShowing() && d.getListView() != null) {
            d.getListView().performItemClick(null, 0, 0);
        } else if (d.isShowing()) {
            int i = 0;
            // EditTexts are filled in focus order; inputs needs at least as many values as the
            // dialog has fields.
            for (View v : d.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN)) {
                if (v instanceof EditText) ((EditText) v).setText(inputs[i++]);
            }
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        assertTrue(waitFor(() -> toast() != null));
        // The hint arrives before the list is reread, so the loading dialog is also waited out.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return toast();
    }

    /** Each product action posts for the row's product and on success rereads the list; a product already on sale is refused. */
    @Test
    public void productActions() throws Exception {
        ActivityShopManagement a = open(ActivityShopManagement.class, new Intent());
        assertEquals("下架成功", act(row(a, 0), 1));
        assertTrue(info(a, 0).endsWith("已下架"));
        assertEquals("上架成功", act(row(a, 0), 0));
        assertEquals("商品已在售", act(row(a, 0), 0));
        // Action 5 takes one number, and the row shows stock 30 afterwards.
        assertEquals("库存已更新", act(row(a, 0), 5, "5"));
        assertTrue(info(a, 0).contains("库存 30"));
        assertEquals("移动成功", act(row(a, 0), 3));
        // The move put product 4 into the first group offered.
        assertEquals("1", backend.find("products", "product_id", "4").getString("group_id"));
        assertEquals("下架成功", act(row(a, 0), 4));
        assertEquals("删除成功", act(row(a, 0), 2));
        assertNull(backend.find("products", "product_id", "4"));
    }

    /** The product search lists matching products, and its actions go through ProductManageSearchModel. */
    @Test
    public void productSearch() throws Exception {
        ActivityProductManageSearch a = open(ActivityProductManageSearch.class, new Intent());
        ((EditText) a.findViewById(R.id.etSearch)).setText("电钻");
        a.findViewById(R.id.tvSearch).performClick();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("下架成功", act(row(a, 0), 1));
        assertTrue(info(a, 0).endsWith("已下架"));
    }

    /** Each order action of OrderManageModel posts for the row's order and rereads the list; reminding a closed order, or shipping a shipped one, is refused. */
    @Test
    public void orderActions() throws Exception {
        ActivityOrderManage a = open(ActivityOrderManage.class, new Intent());
        // Row 1 holds an order asking for a refund: action 0 agrees and action 1 completes it with
        // the amount 10, leaving state "6".
        assertEquals("已同意退款", act(row(a, 1), 0));
        assertEquals("退款完成", act(row(a, 1), 1, "10"));
        assertEquals("6", backend.find("orders", "order_id", "6").getString("state"));
        assertEquals("备注成功", act(row(a, 0), 3, "尽快"));
        // Repricing takes two inputs, and the row then starts with the new price.
        assertEquals("改价成功", act(row(a, 0), 4, "50", "5"));
        assertTrue(info(a, 0).startsWith("¥50.00"));
        assertEquals("已提醒买家付款", act(row(a, 0), 6));
        assertEquals("订单已关闭", act(row(a, 0), 5, "缺货"));
        // Once closed, the order is no longer awaiting payment, so the reminder is refused.
        assertEquals("只有待付款的订单可以提醒付款", act(row(a, 0), 6));
        // Order 7 is put in state "2" directly so that it can be shipped; shipping sets it to "3",
        // and a second ship is refused.
        backend.find("orders", "order_id", "7").put("state", "2");
        assertEquals("发货成功", act(row(a, 2), 2));
        assertEquals("3", backend.find("orders", "order_id", "7").getString("state"));
        assertEquals("只有待发货的订单可以发货", act(row(a, 2), 2));
    }

    /** The order search and the order detail (opened from a row) act through their own models. */
    @Test
    public void orderSearchAndDetail() throws Exception {
        ActivityOrderManageSearch s = open(ActivityOrderManageSearch.class, new Intent());
        ((EditText) s.findViewById(R.id.etSearch)).setText("202403160007");
        s.findViewById(R.id.tvSearch).performClick();
        RecyclerView list = (RecyclerView) s.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("备注成功", act(row(s, 0), 3, "已联系"));
        // Each ship moves order 7 to state "3", so it is set back to "2" before every shipment.
        backend.find("orders", "order_id", "7").put("state", "2");
        assertEquals("发货成功", act(row(s, 0), 2));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap started the detail screen; its intent is built here with login and the
        // loading wait.
        ActivityOrderManageDetail d = open(ActivityOrderManageDetail.class, nextStarted(s));
        Toolbar bar = (Toolbar) d.findViewById(R.id.toolbar);
        // The detail subtitle ends with the remark made from the search list.
        assertTrue(bar.getSubtitle().toString().endsWith("已联系"));
        assertEquals("备注成功", act(d.findViewById(R.id.btnBottom), 3, "加急"));
        assertTrue(bar.getSubtitle().toString().endsWith("加急"));
        backend.find("orders", "order_id", "7").put("state", "2");
        assertEquals("发货成功", act(d.findViewById(R.id.btnBottom), 2));
        assertTrue(bar.getTitle().toString().endsWith("待收货"));
    }

    /** The shop's marketing entry opens ActivityMarketingActivity with the company id; coupons and activity products open from there, the latter with that id. */
    @Test
    public void marketing() throws Exception {
        ActivityShopManagement a = open(ActivityShopManagement.class, new Intent());
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        ActivityMarketingActivity m = launch(nextStarted(a));
        m.findViewById(R.id.rel_coupon).performClick();
        assertEquals(ActivityCouponManage.class.getName(), nextStarted(m).getComponent().getClassName());
        m.findViewById(R.id.rel2).performClick();
        Intent next = nextStarted(m);
        assertEquals(ActivityAddActivityProduct.class.getName(), next.getComponent().getClassName());
        // "1" is the id of the logged-in user's company.
        assertEquals("1", next.getStringExtra("id"));
    }
}
