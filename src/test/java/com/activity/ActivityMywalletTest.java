package com.activity;

import static org.junit.Assert.*;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;

/** The wallet: adding an account (bank card and Alipay tabs) and the bill open. */
public class ActivityMywalletTest extends AppTestBase {

    /** Add account shows its two tabs, the second selectable; the bill opens. */
    @Test
    public void opensAccountsAndBill() throws Exception {
        // The wallet needs no intent extras, so it is built directly.
        ActivityMywallet w = Robolectric.buildActivity(ActivityMywallet.class).setup().get();
        w.findViewById(R.id.tvAddAcount).performClick();
        // nextStarted gives the intent the click started, and launch opens it as its own screen.
        ActivityMyAddAcount add = launch(nextStarted(w));
        TabLayout tabs = (TabLayout) add.findViewById(R.id.tab_layout);
        assertEquals("添加银行卡|添加支付宝", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // Selecting the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) add.findViewById(R.id.vp_pager)).getCurrentItem());
        w.findViewById(R.id.tvBill).performClick();
        // The bill screen opens and stays open.
        assertFalse(launch(nextStarted(w)).isFinishing());
    }
}
