/*
 * Opens ActivityMainHome on the backend's start settings, switches to footer tab 2, and keeps
 * FragmentNear, its list and its map in fields. Every test fills these fields by calling open()
 * first. The fragment's AMap callbacks, onLocationChanged and onGeocodeSearched, are called
 * directly with built fixes and geocode results. Assertions then poll the list, toasts, markers,
 * drawer and panel height, since these settle only after the fragment handles each callback. Drags
 * on the drawer title are synthesized as down, move and up touch events.
 */
package com.quarevex;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityMainHome;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.common.CommonUntil;
import com.common.LSharePreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The near tab (FragmentNear) in ActivityMainHome; AMap's location and geocoding callbacks are driven where the device or its server would call them. */
public class FragmentNearTest extends AppTestBase {
    /**
     * Kept so leaveWhileLoading can take the activity through pause, stop and destroy.
     */
    private ActivityController<ActivityMainHome> built;
    private ActivityMainHome home;
    private FragmentNear near;
    private View v;
    private RecyclerView list;
    private AMap map;

    private void open() {
        // Stored as {"code":"40000","list":<backend start object>} before the activity is built.
        LSharePreference.getInstance(RuntimeEnvironment.getApplication()).setString("homeurl",
                new JSONObject().fluentPut("code", "40000").fluentPut("list", backend.db.getJSONObject("start")).toJSONString());
        home = (built = Robolectric.buildActivity(ActivityMainHome.class).setup()).get();
        // The third footer item opens the near tab, which the fragment manager then holds under
        // tag "2".
        home.mBinding.rvView.getChildAt(2).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("2") != null);
        near = (FragmentNear) home.getSupportFragmentManager().findFragmentByTag("2");
        v = near.getView();
        list = (RecyclerView) v.findViewById(R.id.rvNav);
        map = ((MapView) v.findViewById(R.id.gMapView)).getMap();
    }

    /**
     * Every fix has the same coordinates and district 东城区. Error code 0 is a usable fix, while 12
     * is used as a failed one in drawerGesturesAndRelocate.
     */
    private static AMapLocation fix(int error) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(39.9042);
        l.setLongitude(116.4074);
        l.setDistrict("东城区");
        l.setErrorCode(error);
        return l;
    }

    private static GeocodeResult geocoded(double lat, double lng) {
        List<GeocodeAddress> found = new ArrayList<>();
        // A latitude of 0 stands for "nothing found" and yields an empty address list.
        if (lat != 0) {
            found.add(new GeocodeAddress());
            found.get(0).setLatLonPoint(new LatLonPoint(lat, lng));
        }
        return new GeocodeResult(null, found);
    }

    private String text(int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String first(int n) {
        // Waits until the adapter holds exactly n entries and position 0 is bound, then returns
        // that entry's name.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.findViewHolderForAdapterPosition(0) != null));
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private String toast() {
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        // The toast carries a custom view, and its message is read from tv_toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private List<String> markers() {
        List<String> l = new ArrayList<>();
        // Marker titles are the company names, so lookups can go by name.
        for (Marker m : map.getMapScreenMarkers()) l.add(m.getTitle());
        return l;
    }

    /** A location fix names the district, centres the map, lists the nearby companies nearest first with their markers, opens the drawer; a company opens its page. */
    @Test
    public void nearCompaniesFromFix() {
        open();
        near.onLocationChanged(fix(0));
        // Three companies come back, nearest first, so position 0 is 宏达五金.
        assertEquals("宏达五金", first(3));
        assertEquals("东城区", text(R.id.toolCity));
        assertEquals(39.9042, map.getCameraPosition().target.latitude, 1e-4);
        assertTrue(waitFor(() -> markers().contains("宏达五金")));
        // The drawer opens once the list is loaded, and the look label then reads View_List.
        assertTrue(waitFor(((SlidingDrawer) v.findViewById(R.id.wp))::isOpened));
        assertEquals(home.getString(R.string.View_List), text(R.id.tvLook));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(home);
        assertEquals(ActivityCompanyNew.class.getName(), next.getComponent().getClassName());
        // The company page receives the tapped company's id, "1".
        assertEquals("1", next.getStringExtra("id"));
    }

    /** A chosen city is geocoded: a found place moves the map and reloads the list there; none found tells so; an empty near list says no data and closes the drawer. */
    @Test
    public void cityChoiceGeocoded() {
        open();
        v.findViewById(R.id.toolCity).performClick();
        // Accepting the city dialog with its positive button sets the city line to 北京市.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("北京市", text(R.id.toolCity));
        // With result code 1000 and a found point, the list reloads around that point, and its
        // nearest entry becomes 远航机电.
        near.onGeocodeSearched(geocoded(39.98, 116.31), 1000);
        assertTrue(waitFor(() -> "远航机电".equals(first(3))));
        near.onGeocodeSearched(geocoded(0, 0), 1000);
        assertEquals(home.getString(R.string.location_notfound), toast());
        // The companies table is emptied to produce an empty near list, then refilled from the
        // clone so the backend ends as it began.
        JSONArray companies = backend.db.getJSONArray("companies"), kept = (JSONArray) companies.clone();
        companies.clear();
        near.onGeocodeSearched(geocoded(39.9042, 116.4074), 1000);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0 && home.getString(R.string.no_data).equals(text(R.id.tvLook))
                && !((SlidingDrawer) v.findViewById(R.id.wp)).isOpened()));
        // Markers from the earlier list are gone as well.
        assertFalse(markers().contains("宏达五金"));
        companies.addAll(kept);
    }

    /** No fix reports location_fail; the relocate button (once its marker is placed) recentres on the fix; the title bars follow the drawer and the second one's drags resize the list panel and close the drawer. */
    @Test
    public void drawerGesturesAndRelocate() {
        open();
        // With error code 12, the toast starts with location_fail followed by the code.
        near.onLocationChanged(fix(12));
        assertTrue(toast().startsWith(home.getString(R.string.location_fail) + "12"));
        near.onLocationChanged(fix(0));
        // Tapped after a good fix; the geocode that follows moves the map to 39.98, and a second
        // tap must bring it back to the fix at 39.9042.
        v.findViewById(R.id.rlLoc).performClick();
        near.onGeocodeSearched(geocoded(39.98, 116.31), 1000);
        assertTrue(waitFor(() -> Math.abs(map.getCameraPosition().target.latitude - 39.98) < 1e-4));
        v.findViewById(R.id.rlLoc).performClick();
        assertEquals(39.9042, map.getCameraPosition().target.latitude, 1e-4);
        SlidingDrawer wp = (SlidingDrawer) v.findViewById(R.id.wp);
        assertTrue(waitFor(wp::isOpened));
        View title2 = v.findViewById(R.id.rltitle2);
        // While the drawer is open, the first title bar is INVISIBLE and the second one takes the
        // drags.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.rltitle1).getVisibility());
        // Dragging up 200 px grows the list panel to three quarters of the screen height; for a
        // 2000 px screen that is 1500.
        drag(title2, -200);
        View bom = v.findViewById(R.id.bom);
        assertTrue(waitFor(() -> bom.getLayoutParams().height == (int) (CommonUntil.getScreenHeight(home) * 0.75)));
        // The first drag down returns the panel to 230 dp; a second drag down closes the drawer
        // and swaps which title bar is visible.
        drag(title2, 200);
        assertTrue(waitFor(() -> bom.getLayoutParams().height == CommonUntil.dip2px(home, 230)));
        drag(title2, 200);
        assertTrue(waitFor(() -> !wp.isOpened() && v.findViewById(R.id.rltitle1).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, title2.getVisibility());
    }

    /** Leaving while the near list is on its way: its reply is still taken, and the map frees its location client. */
    @Test
    public void leaveWhileLoading() throws Exception {
        open();
        // Read before the activity is destroyed, so the client can still be checked afterwards.
        AMapLocationClient client = ReflectionHelpers.getField(near, "mLocationClient");
        near.onLocationChanged(fix(0));
        // Destroyed right after the fix, while the near list is still loading. The look label must
        // still reach View_List, and the client must stop.
        built.pause().stop().destroy();
        assertTrue(waitFor(() -> home.getString(R.string.View_List).equals(text(R.id.tvLook)) && !client.isStarted()));
    }

    /**
     * Sends three events at t, t+50 and t+100 ms, with x fixed at 100 and y moving from 500 to
     * 500+dy; a negative dy drags upward.
     */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }
}
