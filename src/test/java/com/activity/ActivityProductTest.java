package com.activity;

import static com.quarevex.HomeTest.pull;
import static com.quarevex.HomeTest.where;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTestBase;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ActivityProduct: the product grid, its sorts, paging, carousel and buttons. */
public class ActivityProductTest extends AppTestBase {

    /** The screen once its loading dialog has closed. */
    static ActivityProduct open() {
        // The screen loads its first page behind a loading dialog, so the list is read only once
        // that dialog has closed.
        ActivityProduct a = Robolectric.buildActivity(ActivityProduct.class).setup().get();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return a;
    }

    /** Taps the view; where the app went and the "id" (or "url") it passed. */
    static String tap(ActivityProduct a, View v) {
        v.performClick();
        Intent n = nextStarted(a);
        // A web target gets a "url" extra and no "id", so "url" wins when both could exist; a
        // missing extra prints as "null".
        return where(n) + " " + n.getStringExtra(n.hasExtra("url") ? "url" : "id");
    }

    /** A page of products in a grid or a list; a product opens its detail; the search, category and back buttons. */
    @Test
    public void products() {
        ActivityProduct a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvProduct);
        // A first page holds 10 products.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("ProductDetail 1", tap(a, rv.getChildAt(0)));
        a.findViewById(R.id.llgrid).performClick();
        // llgrid switches from the grid to a list; waiting for 10 children as well makes sure the
        // rows are laid out again before one is tapped.
        assertTrue(waitFor(() -> !(rv.getLayoutManager() instanceof GridLayoutManager) && rv.getChildCount() == 10));
        assertEquals("ProductDetail 2", tap(a, rv.getChildAt(1)));
        assertEquals("Search 商品", tap(a, a.findViewById(R.id.lin_top_center)));
        assertEquals("ClassifyProduct null", tap(a, a.findViewById(R.id.btnsearch)));
        a.findViewById(R.id.btn_fenlei).performClick();
        assertTrue(a.isFinishing());
    }

    /** Each sort tap (nav_id 1 to 6, then 0) loads page 1 in its order, also after a load-more. */
    @Test
    public void sorts() {
        ActivityProduct a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvProduct);
        // Only a pull at the bottom of the scroll view loads more; the next page adds one product,
        // making 11.
        a.findViewById(R.id.scrollView).scrollTo(0, 100000);
        pull(a.findViewById(R.id.refresh), -400);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 11));
        String firsts = "";
        // Each of the three sort buttons is tapped twice, giving nav_id 1 to 6 in turn, and
        // tvcommon gives 0.
        for (int id : new int[]{R.id.llPrice, R.id.llPrice, R.id.llClick, R.id.llClick, R.id.llNews, R.id.llNews, R.id.tvcommon}) {
            // Every sort installs a new adapter, so comparing against the old one tells the
            // reloaded page from the stale one.
            RecyclerView.Adapter<?> old = rv.getAdapter();
            a.findViewById(id).performClick();
            // 10 children rather than 11 shows that the sort restarted at page 1 and dropped the
            // loaded-more product.
            assertTrue(waitFor(() -> rv.getAdapter() != old && rv.getChildCount() == 10));
            firsts += tap(a, rv.getChildAt(0)) + ",";
        }
        assertEquals("8,10,10,2,11,8,1,", firsts.replace("ProductDetail ", ""));
    }

    /** Pull up appends the next page until one comes back empty, pull down reloads page 1; no products, also after a sort, shows the end marker alone. */
    @Test
    public void paging() {
        ActivityProduct a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvProduct);
        ViewGroup refresh = (ViewGroup) a.findViewById(R.id.refresh);
        for (int i = 0; i < 4; i++) {
            // Child 2 of the refresh view is the pull-up footer and child 1 the pull-down header;
            // pulls 0 to 2 go up and pull 3 goes down.
            View bar = refresh.getChildAt(i < 3 ? 2 : 1);
            a.findViewById(R.id.scrollView).scrollTo(0, i < 3 ? 100000 : 0);
            pull(refresh, i < 3 ? -400 : 400);
            // The second pull up gets an empty page, so the third shows no footer; the count stays
            // 11 until the pull down reloads 10.
            assertEquals(i != 2, bar.getVisibility() == View.VISIBLE);
            assertTrue(waitFor(() -> bar.getVisibility() == View.GONE));
            assertEquals(i < 3 ? 11 : 10, rv.getAdapter().getItemCount());
        }
        // put hands back the old list, which is restored at the end so later tests still see the
        // products.
        Object products = backend.db.put("products", new JSONArray());
        assertEquals(View.VISIBLE, open().findViewById(R.id.loadend).getVisibility());
        a.findViewById(R.id.tvcommon).performClick();
        assertTrue(waitFor(() -> a.findViewById(R.id.loadend).getVisibility() == View.VISIBLE));
        assertEquals(0, rv.getAdapter().getItemCount());
        backend.db.put("products", products);
    }

    /** A carousel image opens what its url names: news, need, company, product, else the web page. */
    @Test
    public void carousel() {
        backend.db.put("product_carousel", JSON.parseArray("[{url:'g?m=news_detail&id=1'},{url:'g?m=need_detail&id=2'},"
                + "{url:'g?m=company_home&id=3'},{url:'g?m=product_detail&id=4'},{url:'http://w'}]"));
        ActivityProduct a = open();
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.ivCarousel)).getChildAt(0);
        // A ViewPager keeps only pages within the offscreen limit as children, so all five are
        // kept to be tapped by index.
        pager.setOffscreenPageLimit(5);
        String went = "";
        for (int i = 0; i < 5; i++) {
            went += tap(a, pager.getChildAt(i)) + ",";
        }
        assertEquals("InformationsDetails 1,AsToBuyDetail 2,CompanyNew 3,ProductDetail 4,Web http://w,", went);
    }

    /** A refused reply shows its hint; it and a failed request close the loading dialog and the refresh. */
    @Test
    public void failure() {
        // The "x/" prefix sends the request to a path the stub backend does not know, which
        // answers with a refused reply.
        System.setProperty("app.host", backend.url() + "x/");
        ActivityProduct a = open();
        assertEquals("接口不存在: x/apps/product/index", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText());
        // Nothing listens on port 1, so the next request fails outright rather than being refused.
        System.setProperty("app.host", "http://127.0.0.1:1/");
        ViewGroup refresh = (ViewGroup) a.findViewById(R.id.refresh);
        pull(refresh, 400);
        assertEquals(View.VISIBLE, refresh.getChildAt(1).getVisibility());
        assertTrue(waitFor(() -> refresh.getChildAt(1).getVisibility() == View.GONE));
        assertTrue(ShadowToast.showedCustomToast("网络故障", R.id.tv_toast));
    }

    /** The sort bar stays in the list on a small scroll and is pinned to the top once the carousel is scrolled past. */
    @Test
    public void sortBarPinsPastCarousel() {
        ActivityProduct a = open();
        View bar = a.findViewById(R.id.lliner);
        // 20 pixels does not scroll past the carousel; 100000 does.
        a.findViewById(R.id.scrollView).scrollTo(0, 20);
        assertSame(a.findViewById(R.id.lineTop2), bar.getParent());
        a.findViewById(R.id.scrollView).scrollTo(0, 100000);
        assertSame(a.findViewById(R.id.lineTop1), bar.getParent());
    }
}
