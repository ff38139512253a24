/*
 * Drives ActivityProductDetail against the backend. The spec dialog adds a chosen spec to the
 * cart, the collect toggle follows login state, the share dialog copies a link or opens the
 * publish screen, customer service opens a chat, and each icon starts its own screen. The open
 * helper waits for the company name to be filled, which marks the detail reply as shown. The
 * toasted helper reads the tv_toast view of the latest toast, so it matches only toasts built with
 * the app's custom layout.
 */
package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTestBase;
import com.alibaba.fastjson.JSONObject;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.TagGroup;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.rong.imkit.RongIM;

/** The product detail screen against the backend stand-in: adding a spec to the cart, collecting, sharing, chat and calls, and its links. */
public class ActivityProductDetailTest extends AppTestBase {
    /**
     * Application context used for intents, the clipboard, saved settings and the popup shadow.
     */
    final Application app = RuntimeEnvironment.getApplication();

    ActivityProductDetail open(String id, String... extra) throws Exception {
        Intent intent = new Intent(app, ActivityProductDetail.class).putExtra("id", id);
        // Only the first extra is used, as both key and value; navigates passes guideurl, which
        // puts guideurl=guideurl on the intent.
        ActivityProductDetail a = launch(extra.length > 0 ? intent.putExtra(extra[0], extra[0]) : intent);
        assertTrue(waitFor(() -> text(a.findViewById(R.id.companyName)).length() > 0));
        return a;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Whether the app's own toast comes to show this text. */
    static boolean toasted(String s) {
        // Wrapped in waitFor because the toast follows a backend reply; the latest toast may still
        // be null when checking starts.
        return waitFor(() -> ShadowToast.getLatestToast() != null
                && s.equals(text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast))));
    }

    /** Shows the product, picks a spec in the dialog (its price and stock shown) and adds it to the cart. */
    @Test
    public void addsChosenSpecToCart() throws Exception {
        login();
        ActivityProductDetail a = open("1");
        assertEquals("不锈钢扳手套装", text(a.findViewById(R.id.title)));
        a.findViewById(R.id.tv_buy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Before any choice, the header lists the names of the spec groups.
        assertEquals("请选择 规格 颜色", text(d.findViewById(R.id.tv_type)));
        TagGroup group = (TagGroup) d.findViewById(R.id.tagGroup), top = (TagGroup) d.findViewById(R.id.tagTop);
        assertEquals(Arrays.asList("12件", "24件"), group.getTags());
        assertEquals(Arrays.asList("银色", "黑色"), top.getTags());
        // Confirming with nothing chosen only shows the hint, so buy is tapped again to bring the
        // dialog back.
        d.findViewById(R.id.btnOk).performClick();
        assertTrue(toasted("请选择商品规格"));
        a.findViewById(R.id.tv_buy).performClick();
        // Picks the first tag of the spec group and the second of the color group; the header then
        // shows that combination's price of 95.00 and stock of 10 from the backend.
        group.getTagViewAt(0).performClick();
        top.getTagViewAt(1).performClick();
        assertEquals("已选：12件 黑色 ¥95.00 库存：10", text(d.findViewById(R.id.tv_type)));
        d.findViewById(R.id.btnOk).performClick();
        assertTrue(toasted("加入购物车成功"));
        // The backend cart must now hold the chosen combination's spec id 3.
        assertTrue(backend.db.getJSONArray("carts").stream().anyMatch(c -> ((JSONObject) c).getString("specid").equals("3")));
    }

    /** Collect then uncollect when logged in; logged out the tap asks to log in. */
    @Test
    public void collectsWhenLoggedIn() throws Exception {
        login();
        ActivityProductDetail a = open("1");
        View star = a.findViewById(R.id.ivshoucang);
        a.findViewById(R.id.lshoucang).performClick();
        // The star's selected state follows the collect reply, so the test waits for it rather
        // than checking right away.
        assertTrue(waitFor(star::isSelected));
        assertEquals("已收藏", text(a.findViewById(R.id.shoucang)));
        a.findViewById(R.id.lshoucang).performClick();
        assertTrue(waitFor(() -> !star.isSelected()));
        // Once the login is cleared, the next tap starts ActivityLogin.
        UserUntil.OutLogin(app);
        a.findViewById(R.id.lshoucang).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** Share: the platforms answer through the share stand-in, copy link, and the circle gets the product. */
    @Test
    public void shares() throws Exception {
        login();
        ActivityProductDetail a = open("1");
        a.findViewById(R.id.ivShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llWEIXIN).performClick();
        assertTrue(toasted("分享失败"));
        a.findViewById(R.id.ivShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCopy).performClick();
        assertEquals(backend.url() + "go?m=product_detail&id=1",
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        a.findViewById(R.id.ivShare).performClick();
        // llSINA acts as the circle entry here, opening the publish screen with product_detail, id
        // 1, the title and the first image.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSINA).performClick();
        Intent next = nextStarted(a);
        assertEquals(ActivityDorviFenPublish.class.getName() + " product_detail 1 不锈钢扳手套装 [" + backend.url() + "img/p1.png]",
                next.getComponent().getClassName() + " " + next.getStringExtra("share_model") + " " + next.getStringExtra("data_id")
                        + " " + next.getStringExtra("content") + " " + next.getStringArrayListExtra("list"));
    }

    /** Customer service asks the chat stand-in for "c_" or "m_" plus the company id (its own id opens the list); the menu's entry asks to call. */
    @Test
    public void chatsAndCalls() throws Exception {
        login();
        ActivityProductDetail a = open("1");
        a.findViewById(R.id.kefu).performClick();
        // Product 1's company id 1 is used with the c_ prefix, and its name becomes the chat
        // title.
        assertEquals("c_1 宏达五金", RongIM.privateChatTargetId + " " + RongIM.privateChatTitle);
        // With template 3, the same tap on product 1 opens the conversation list instead, which
        // the chat class counts.
        LSharePreference.getInstance(app).setString("index_template", "3");
        int lists = RongIM.conversationListCount;
        a.findViewById(R.id.kefu).performClick();
        assertEquals(lists + 1, RongIM.conversationListCount);
        // Still under template 3, product 6 belongs to company 2, and that private chat uses the
        // m_ prefix.
        open("6").findViewById(R.id.kefu).performClick();
        assertEquals("m_2 顺发建材", RongIM.privateChatTargetId + " " + RongIM.privateChatTitle);
        // The menu is opened on the first screen a, not on the screen opened just above.
        a.findViewById(R.id.ivFunction).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_kefu).performClick();
        // btn_negative accepts the call prompt, and the started intent's data is a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertEquals("tel:01088886666", nextStarted(a).getDataString());
    }

    /** Shop, carousel, menu, cart icon and back each open their screen. */
    @Test
    public void navigates() throws Exception {
        login();
        ActivityProductDetail a = open("1", "guideurl");
        a.findViewById(R.id.shangpu).performClick();
        Intent next = nextStarted(a);
        assertEquals(ActivityCompanyNew.class.getName() + " 1", next.getComponent().getClassName() + " " + next.getStringExtra("id"));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.imagecycleview)).getChildAt(0)).getChildAt(0).performClick();
        next = nextStarted(a);
        assertEquals(ActivityImageWebPerview.class.getName() + " flagtwo 0 [" + backend.url() + "img/p1.png]", next.getComponent().getClassName()
                + " " + next.getStringExtra("flag") + " " + next.getIntExtra("position", -1) + " " + next.getStringArrayListExtra("list"));
        a.findViewById(R.id.ivShops).performClick();
        assertEquals(ActivityShoppingCar.class.getName(), nextStarted(a).getComponent().getClassName());
        a.findViewById(R.id.ivFunction).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_message).performClick();
        assertEquals(ActivityMyMessage.class.getName(), nextStarted(a).getComponent().getClassName());
        // Back starts ActivityMainHome and also finishes this screen.
        a.findViewById(R.id.ivBack).performClick();
        assertEquals(ActivityMainHome.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
