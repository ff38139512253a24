/*
 * Drives the home and category tabs of ActivityMainHome against the test backend, and also binds
 * HomeNewItemAdapter alone in a plain Activity to check its routing. home() stores the start
 * settings under homeurl, builds the activity, and keeps its controller in the static built field,
 * waiting until the home rows have an adapter. pull() synthesizes a five-event vertical drag.
 * where() reduces an intent to a short screen name or a data string, which the tables of expected
 * routes compare against. Most tests start from home(), so they share the same backend home data
 * of 13 rows.
 */
package com.quarevex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.ActivityAddProductTest;
import com.activity.ActivityMainHome;
import com.adapter.homeadapter.HomeNewItemAdapter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.common.LSharePreference;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.HomeNewEntity.ListBean.SectionBean;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The home tab (Fragment1, HomeNewAdapter, HomeNewItemAdapter) and the category tab, in ActivityMainHome. */
public class HomeTest extends AppTestBase {
    /**
     * Static so that locationFreedOnLeave can take the activity built inside home() through its
     * lifecycle.
     */
    static ActivityController<ActivityMainHome> built;

    /** ActivityMainHome on the start settings ActivityWelcome saves, its home page loaded. */
    static ActivityMainHome home() {
        // Wraps the backend's start object under an unquoted list key.
        LSharePreference.getInstance(RuntimeEnvironment.getApplication()).setString("homeurl", "{list:" + backend.db.get("start") + "}");
        ActivityMainHome a = (built = Robolectric.buildActivity(ActivityMainHome.class).setup()).get();
        assertTrue(waitFor(() -> rows(a).getAdapter() != null));
        return a;
    }

    static RecyclerView rows(Activity a) {
        return (RecyclerView) a.findViewById(R.id.tabcontent).findViewById(R.id.rv_view);
    }

    /** A finger pulled dy px down (up if negative) across the view: down, three moves, up. */
    public static void pull(View v, int dy) {
        // One down, three moves and one up; the last move and the up sit at the full offset.
        int[] act = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 5; i++) {
            // y is 300 + dy × min(i, 3) / 3 in integer arithmetic. For dy = 400 that gives 300,
            // 433, 566, 700, 700, at times 0, 20, 40, 60 and 80 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, act[i], 100, 300 + dy * Math.min(i, 3) / 3, 0));
        }
    }

    /** Where an intent goes: the screen without "com.activity.Activity", or its data. */
    public static String where(Intent n) {
        // A null intent gives "", an intent with no component gives its data (for example
        // "tel:4008001234"), and com.activity.ActivityProductDetail gives "ProductDetail". Classes
        // in other packages, such as com.zxing.CaptureActivity, keep their full name.
        return n == null ? "" : n.getComponent() == null ? n.getDataString() : n.getComponent().getClassName().replace("com.activity.Activity", "");
    }

    /** Each section type shows its row; a tap opens the target of the tapped entry (activities once logged in). */
    @Test
    public void sections() throws Exception {
        ActivityMainHome a = home();
        RecyclerView rv = rows(a);
        assertEquals(13, rv.getAdapter().getItemCount());
        ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0).performClick();
        assertEquals("ProductDetail", where(nextStarted(a)));
        // Each entry holds the adapter position, text that must appear in the tapped view (""
        // skips that check), and a view selector: 0 for the row itself, -1 for the second child of
        // viewfli, or a view id. Then come the expected where() value and the expected "id" extra.
        Object[][] taps = {{2, "全部产品", 0, "Product", null}, {3, "新入驻企业享首月免费", -1, "InformationsDetails", "2"},
                {4, "观展指南", 0, "InformationsDetails", "1"}, {5, "求购大厅", 0, "AsToBuyDetail", "1"}, {6, "", 0, "MyTopUp", null},
                {7, "充电式电钻", 0, "ProductDetail", "2"}, {8, "领券中心", R.id.rl_2_rusp5, "Login", null},
                {8, "限时抢购", R.id.rl_1_rusp5, "Timelimit", null}, {9, "新人礼券", R.id.rl_2_rusp3, "GetCoupon", null},
                {10, "手动工具", 0, "ClassifyProduct", "11"}, {11, "客服电话", R.id.ll_item1, "tel:4008001234", null},
                {11, "招贤纳士", R.id.ll_item2, "InformationsDetails", "1"}, {11, "企业简介", R.id.ll_item3, "CompanyIntroduce", "1"},
                {12, "不锈钢扳手套装", 0, "ProductDetail", "1"}};
        for (Object[] t : taps) {
            // Login happens only here, so the earlier 领券中心 tap at position 8 is still logged out
            // and goes to Login.
            if (t[3].equals("Timelimit")) {
                login();
            }
            int p = (int) t[0], id = (int) t[2];
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null));
            // The tapped content is the first child of the item view.
            View row = ((ViewGroup) rv.findViewHolderForAdapterPosition(p).itemView).getChildAt(0);
            View tap = id == 0 ? row : id < 0 ? ((ViewGroup) row.findViewById(R.id.viewfli)).getChildAt(1) : row.findViewById(id);
            ArrayList<View> shown = new ArrayList<>();
            tap.findViewsWithText(shown, (String) t[1], View.FIND_VIEWS_WITH_TEXT);
            assertTrue(t[1].equals("") || shown.size() > 0);
            Thread.sleep(810);
            tap.performClick();
            if (id == R.id.ll_item1) {
                // The customer service entry asks for confirmation first, and its positive button
                // leads to the tel: intent.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> true);
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(t[3], where(next));
            // A null in the table means the intent carries no id extra.
            assertEquals(t[4], next.getStringExtra("id"));
        }
    }

    /** The top bar routes by navigation_items: near, search, message (logged in only), scan; a pull down reloads it (cart). */
    @Test
    public void topBar() throws Exception {
        ActivityMainHome a = home();
        // ids and to are parallel arrays. The message icon is tapped three times: logged out it
        // goes to Login, logged in to MyMessage, and after its navigation item is changed to cart
        // and reloaded, to ShoppingCar.
        int[] ids = {R.id.llLoc, R.id.tv_sou, R.id.rIvmessage, R.id.ivZxing, R.id.rIvmessage, R.id.rIvmessage};
        String[] to = {"OverlayMap", "Search", "Login", "com.zxing.CaptureActivity", "MyMessage", "ShoppingCar"};
        for (int i = 0; i < ids.length; i++) {
            if (i == 4) {
                login();
            }
            if (i == 5) {
                // Item 2 of navigation_items is switched to href_model cart in the backend, so
                // only a reload can pick it up.
                backend.db.getJSONObject("home").getJSONObject("navigation").getJSONArray("navigation_items").getJSONObject(2).put("href_model", "cart");
                RecyclerView.Adapter<?> old = rows(a).getAdapter();
                // Pulling the rows' parent down 400 px reloads the page, which is seen as a new
                // adapter.
                pull((View) rows(a).getParent(), 400);
                assertTrue(waitFor(() -> rows(a).getAdapter() != old));
            }
            Thread.sleep(810);
            a.findViewById(ids[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(to[i], where(next));
            // Only the search entry carries an id extra, "商品".
            assertEquals(i == 1 ? "商品" : null, next.getStringExtra("id"));
        }
    }

    /** A pull up at the bottom appends the next page of products; an empty page switches load-more off. */
    @Test
    public void paging() {
        RecyclerView rv = rows(home());
        ViewGroup refresh = (ViewGroup) rv.getParent();
        // The refresh layout's third child is the loading footer.
        View loading = refresh.getChildAt(2);
        for (int i = 0; i < 3; i++) {
            rv.scrollBy(0, 100000);
            pull(refresh, -400);
            // On the first two pulls the footer shows and then hides. By the third pull an empty
            // page has switched load-more off, so it stays GONE.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, loading.getVisibility());
            assertTrue(waitFor(() -> loading.getVisibility() == View.GONE));
            assertEquals(14, rv.getAdapter().getItemCount());
        }
        ArrayList<View> last = new ArrayList<>();
        // Succeeds only when the last product, 螺丝刀套装, appears exactly once after scrolling to the
        // bottom.
        assertTrue(waitFor(() -> {
            // images loading late can push the last row down again
            last.clear();
            rv.scrollBy(0, 100000);
            rv.findViewsWithText(last, "螺丝刀套装", View.FIND_VIEWS_WITH_TEXT);
            return last.size() == 1;
        }));
    }

    /** A fix shows the city and keeps its latitude; a failed fix shows 全国. */
    @Test
    public void location() {
        ActivityMainHome a = home();
        // The home fragment is held under tag "0".
        Fragment1 home = (Fragment1) a.getSupportFragmentManager().findFragmentByTag("0");
        TextView line = (TextView) a.findViewById(R.id.tvLoc);
        AMapLocation fix = new AMapLocation("");
        fix.setCity("杭州市");
        fix.setLatitude(30.25);
        home.onLocationChanged(fix);
        assertEquals("杭州市", line.getText().toString());
        // The fix's latitude is kept in preferences as the string "30.25".
        assertEquals("30.25", LSharePreference.getInstance(a).getString("locLat"));
        // The same fix with error code 12 counts as failed, and the line falls back to 全国.
        fix.setErrorCode(12);
        home.onLocationChanged(fix);
        assertEquals("全国", line.getText().toString());
    }

    /** Leaving home before a fix frees its location client. */
    @Test
    public void locationFreedOnLeave() throws Exception {
        // The client is read by reflection before the activity goes away, so it can be checked
        // after destroy.
        AMapLocationClient client = ReflectionHelpers.getField(home().getSupportFragmentManager().findFragmentByTag("0"), "mLocationClient");
        built.pause().stop().destroy();
        assertTrue(waitFor(() -> !client.isStarted()));
    }

    /** Right after a pull down, before its reply, the emptied rows scroll and the top bar waits for its items. */
    @Test
    public void pulledBeforeReply() throws Exception {
        ActivityMainHome a = home();
        RecyclerView rv = rows(a);
        RecyclerView.Adapter<?> old = rv.getAdapter();
        // The search tap comes right after the pull, before the reply, and starts nothing. The
        // list still scrolls, and later settles on a new adapter with 13 rows.
        pull((View) rv.getParent(), 400);
        rv.scrollBy(0, 100000);
        Thread.sleep(810);
        a.findViewById(R.id.tv_sou).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(waitFor(() -> rv.getAdapter() != old && rv.getAdapter().getItemCount() == 13));
    }

    /** HomeNewItemAdapter's routing table: href_model, href_type and data_id pick screen and extra; "*" needs a login. */
    @Test
    public void routes() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        // Each row holds href_model, href_type, data_id, the expected where() value (* meaning a
        // login is needed first) and the expected extra as key=value. The bound JSON has data_id
        // 'd' and href 'h', so "url=d" expects the data id and "url=h" the href. An empty data_id
        // for company_home starts nothing. The only 10086 in the JSON is its time field.
        String[] table = {"weburl,2,d,CompanyIntroduce,id=d", "weburl,1,d,Web,url=d", "news_detail,1,d,Web,url=h",
                "news_list,2,d,Informations,", "need_list,2,d,AskToBuyClassify,", "company_home,2,,,", "company_home,2,d,CompanyNew,id=d",
                "company_member,2,d,*ShopManagement,", "company_apply,2,d,*CompanyAdd,company_apply=company_apply",
                "company_status,2,d,CompanyAdd,company_apply=company_status", "product_list,2,d,Product,",
                "product_category,2,d,CategoryProduct,cid=d", "company_category,2,d,CompanyNew,id=d", "mine_wallet,2,d,*Mywallet,",
                "coupon_receive_list,2,d,*GetCoupon,companyid=", "service_phone,2,d,tel:10086,"};
        // The first pass runs logged out, where starred rows must open Login; login() then runs,
        // and in the second pass every row opens its screen.
        for (int in = 0; in < 2; in++) {
            for (String row : table) {
                // The -1 limit keeps trailing empty fields, so c always has five entries.
                String[] c = row.split(",", -1);
                SectionBean s = JSON.parseObject("{section_datas:[{href_model:'" + c[0] + "',href_type:'" + c[1]
                        + "',href:'h',data_id:'" + c[2] + "',img:'',time:'10086'}]}", SectionBean.class);
                // The holder is created directly with a throwaway FrameLayout parent, then bound
                // at position 0 and clicked.
                HomeNewItemAdapter adapter = new HomeNewItemAdapter(a, R.layout.home_theme, s.section_datas, "theme", s);
                BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
                adapter.onBindViewHolder(holder, 0);
                holder.itemView.performClick();
                Intent next = shadowOf(a).getNextStartedActivity();
                boolean opens = in == 1 || !c[3].startsWith("*");
                assertEquals(row, opens ? c[3].replace("*", "") : "Login", where(next));
                // Appending "=" makes the split always yield a value slot. "id=d" gives
                // ["id","d",""], "companyid=" expects an empty string, and an empty column expects
                // null.
                String[] extra = (c[4] + "=").split("=", -1);
                assertEquals(row, opens && !c[4].isEmpty() ? extra[1] : null, next == null ? null : next.getStringExtra(extra[0]));
            }
            login();
        }
    }

    /** A carousel section bound by HomeNewItemAdapter fills its banner; a tap opens the entry shown. */
    @Test
    public void carousel() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // A single carousel entry pointing to product detail with data_id 1.
        SectionBean s = JSON.parseObject("{section_datas:[{href_model:'product_detail',href_type:'2',data_id:'1',img:''}]}", SectionBean.class);
        HomeNewItemAdapter adapter = new HomeNewItemAdapter(a, R.layout.home_carousel, s.section_datas, "carousel", s);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 0);
        ((ViewGroup) holder.itemView.findViewById(R.id.banner)).getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("ProductDetail", where(next));
        assertEquals("1", next.getStringExtra("id"));
    }

    /** The category tab: first level, the chosen level's grid; a category or a typed name opens ActivitySecondaryClassify. */
    @Test
    public void categories() {
        ActivityMainHome a = home();
        // The second footer item opens the category tab, which the fragment manager then holds
        // under tag "1".
        a.mBinding.rvView.getChildAt(1).performClick();
        assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("1") != null));
        View tab = a.getSupportFragmentManager().findFragmentByTag("1").getView();
        ListView levels = (ListView) tab.findViewById(R.id.listviews);
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.rvProduct);
        // The grid first shows the two entries of the first level.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2));
        assertEquals(2, levels.getAdapter().getCount());
        RecyclerView.Adapter<?> first = grid.getAdapter();
        // Choosing the second level replaces the grid adapter.
        levels.performItemClick(levels.getChildAt(1), 1, 1);
        assertTrue(waitFor(() -> grid.getAdapter() != first && grid.getChildCount() == 2));
        grid.getChildAt(1).performClick();
        Intent next = nextStarted(a);
        // The grid's second entry opens SecondaryClassify with cid 22 and name 管材.
        assertEquals("SecondaryClassify 22 管材", where(next) + " " + next.getStringExtra("cid") + " " + next.getStringExtra("name"));
        ((TextView) tab.findViewById(R.id.edittext)).setText("电钻");
        tab.findViewById(R.id.btnSearch).performClick();
        // A typed name is passed in the cid extra instead of an id.
        assertEquals("电钻", nextStarted(a).getStringExtra("cid"));
    }

    /** A category request lost to the network says 网络故障; a pull down then fetches the categories. */
    @Test
    public void categoriesAfterFailure() {
        ActivityMainHome a = home();
        // With app.host pointed at port 1 on the loopback address, the category request fails and
        // the 网络故障 toast appears. The backend URL is restored before the retry.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        a.mBinding.rvView.getChildAt(1).performClick();
        assertTrue(waitFor(() -> "网络故障".equals(ActivityAddProductTest.toast())));
        System.setProperty("app.host", backend.url());
        View tab = a.getSupportFragmentManager().findFragmentByTag("1").getView();
        // Pulling the category tab's refresh view down fetches the two first-level categories.
        pull(tab.findViewById(R.id.refresh), 400);
        ListView levels = (ListView) tab.findViewById(R.id.listviews);
        assertTrue(waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getCount() == 2));
    }
}
