/*
 * Covers the map screen in its two modes: type "1", reached through RongYun's location provider to
 * pick and send a place, and type "2", showing a received LocationMessage. No location service
 * runs, so the send test calls onLocationChanged itself with a fixed AMapLocation. Everything
 * handed to the RongIM callback is collected in one list in arrival order. The last test binds
 * AroundAdapter onto a row built by hand.
 */
package com.activity.mapactivity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AppTestBase;
import com.adapter.AroundAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.rongyun.DemoContext;
import com.rongyun.RongYun;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The map screens: ActivityOverlay opened through RongYun's location provider (the AMap fix driven where the device would call it), and AroundAdapter. */
public class ActivityOverlayTest extends AppTestBase {
    /**
     * Holds failure strings and LocationMessages in the order the callback receives them.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Records each outcome instead of acting on it, so the test can assert on both kinds.
     */
    private final RongIM.LocationProvider.LocationCallback callback = new RongIM.LocationProvider.LocationCallback() {
        @Override
        public void onSuccess(LocationMessage message) {
            results.add(message);
        }

        @Override
        public void onFailure(String msg) {
            results.add(msg);
        }
    };

    /**
     * The map is reached through the layout's MapView.
     */
    private static AMap map(Activity a) {
        return ((com.amap.api.maps2d.MapView) a.findViewById(R.id.gdMapView)).getMap();
    }

    /** Sending a location: the provider opens the screen; OK before a fix reports location_fail; the first fix centres the map and OK hands its LocationMessage to the callback and closes. */
    @Test
    public void sendLocation() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // setReceive runs before RongIM.locationProvider is used on the next line.
        new RongYun(chat).setReceive();
        RongIM.locationProvider.onStartLocation(chat, callback);
        Intent intent = nextStarted(chat);
        // Type "1" is the send mode.
        assertEquals("1", intent.getStringExtra("type"));
        ActivityOverlay a = launch(intent);
        a.findViewById(R.id.btn_ok).performClick();
        // Pressing OK with no fix yields only the location_fail text, and the screen stays open.
        assertEquals(Arrays.asList(a.getString(R.string.location_fail)), results);
        assertFalse(a.isFinishing());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        // The fix is delivered directly; the camera target is then compared with a 1e-4 tolerance.
        a.onLocationChanged(fix);
        assertEquals(39.9042, map(a).getCameraPosition().target.latitude, 1e-4);
        a.findViewById(R.id.btn_ok).performClick();
        // Index 1, because index 0 already holds the earlier failure string.
        LocationMessage sent = (LocationMessage) results.get(1);
        assertEquals(116.4074, sent.getLng(), 1e-6);
        // Sending clears the last location callback held by DemoContext.
        assertNull(DemoContext.getInstance().getLastLocationCallback());
        assertTrue(a.isFinishing());
    }

    /** Showing a received location: a marker at that place, the map centred there. */
    @Test
    public void showLocation() throws Exception {
        ActivityOverlay a = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityOverlay.class).putExtra("type", "2")
                .putExtra("location", LocationMessage.obtain(31.2304, 121.4737, "上海", null)));
        assertEquals(a.getString(R.string.show_location), ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(31.2304, map(a).getCameraPosition().target.latitude, 1e-4);
        // Markers are polled because one may appear only after the map settles; a match is by
        // longitude within 1e-6.
        assertTrue(waitFor(() -> {
            for (Marker m : map(a).getMapScreenMarkers()) if (Math.abs(m.getPosition().longitude - 121.4737) < 1e-6) return true;
            return false;
        }));
    }

    /** AroundAdapter shows POI names and addresses, and refreshData shows the new list. */
    @Test
    public void aroundAdapterRows() {
        Context c = RuntimeEnvironment.getApplication();
        AroundAdapter adapter = new AroundAdapter(c, 0, Arrays.asList(new PoiItem("1", new LatLonPoint(39.9, 116.4), "天安门", "东长安街")));
        // refreshData replaces the single item with two, the second having a null point.
        adapter.refreshData(Arrays.asList(new PoiItem("2", new LatLonPoint(31.2, 121.5), "外滩", "中山东一路"), new PoiItem("3", null, "豫园", "安仁街")));
        // A plain row holding the two TextView ids the adapter fills stands in for an inflated
        // layout.
        LinearLayout row = new LinearLayout(c);
        for (int id : new int[]{R.id.locationpois_name, R.id.locationpois_address}) {
            TextView t = new TextView(c);
            t.setId(id);
            row.addView(t);
        }
        BaseViewHolder h = new BaseViewHolder(row);
        // Binding position 1 works only if the list was replaced, since the first list had one
        // item.
        adapter.onBindViewHolder(h, 1);
        assertEquals(2, adapter.getItemCount());
        assertEquals("豫园", ((TextView) row.findViewById(R.id.locationpois_name)).getText().toString());
        assertEquals("安仁街", ((TextView) row.findViewById(R.id.locationpois_address)).getText().toString());
    }
}
