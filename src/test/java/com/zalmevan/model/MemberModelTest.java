/*
 * Runs MemberModel.loadData three times against the local HTTP backend from AppTestBase, changing
 * one input each time: a signed-in token, a host whose path has no route, and a token the server
 * never issued. All three runs share one listener that records only onLoadRequest. The toast and
 * the started screen are therefore read through Robolectric shadows, not through the listener.
 */
package com.zalmevan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.AppTestBase;
import com.activity.ActivityLogin;
import com.activity.ActivityUserAgreement;
import com.alibaba.fastjson.JSON;
import com.common.UserUntil;
import com.zalmevan.OnLoadCompleteListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** MemberModel.loadData: the member's data to the listener, 40004 logs out and opens ActivityLogin, another code shows the hint. */
public class MemberModelTest extends AppTestBase {

    /** Each answer of apps/member/index, as a screen's model reading it. */
    @Test
    public void loadData() throws Exception {
        ActivityUserAgreement screen = Robolectric.buildActivity(ActivityUserAgreement.class).setup().get();
        // This is a one-element array so that the anonymous listener can store the raw reply while
        // the local variable stays effectively final.
        String[] got = new String[1];
        OnLoadCompleteListener listener = new OnLoadCompleteListener() {
            public void onLoadComplete(Object entity) {
            }

            public void onLoadRequest(String entity) {
                got[0] = entity;
            }

            public void onLoadError(String entity) {
            }
        };
        login();
        new MemberModel(screen).loadData(listener);
        // The reply arrives asynchronously, so the check passes only once onLoadRequest has put
        // the raw JSON into got[0].
        assertTrue(waitFor(() -> got[0] != null));
        // The account that login() signs in is expected to carry the nickname 张三 under the reply's
        // "list" object.
        assertEquals("张三", JSON.parseObject(got[0]).getJSONObject("list").getString("nickname"));
        // Prefixing the host with "none/" sends the request to a path with no route, so the server
        // answers with a hint naming that path. The model shows that hint as a toast.
        System.setProperty("app.host", backend.url() + "none/");
        new MemberModel(screen).loadData(listener);
        assertTrue(waitFor(() -> ShadowToast.showedToast("接口不存在: none/apps/member/index")));
        // This restores the real host so that the next request reaches the member route again.
        System.setProperty("app.host", backend.url());
        // The server has never issued the token "gone", so the member route rejects it with code
        // 40004.
        UserUntil.setToken(screen, "gone");
        new MemberModel(screen).loadData(listener);
        Intent next = nextStarted(screen);
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        // Both stored values must be cleared by the logout, not just the token.
        assertTrue(UserUntil.getToken(screen).isEmpty() && UserUntil.getRid(screen).isEmpty());
    }
}
