/*
 * Map screen that either lets the user send their current position or shows a received one, chosen
 * by the type extra ("1" sends, "2" shows). In send mode the activity becomes the map's
 * LocationSource, so the map calls activate, which starts an AMapLocationClient. Its fixes arrive
 * in onLocationChanged and are turned into a LocationMessage stored in mMsg. A location extra,
 * when present, seeds mMsg and drops a marker at its coordinates. The OK button hands mMsg to the
 * callback held by DemoContext and finishes, and the MapView lifecycle is forwarded from the
 * activity's own.
 */
package com.activity.mapactivity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.base.BaseActivity;
import com.rongyun.DemoContext;

import io.rong.message.LocationMessage;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityOverlayBinding;

/**
 * 地图页：发送当前位置或显示收到的位置
 */
public class ActivityOverlay extends BaseActivity implements AMapLocationListener,LocationSource {

    private ActivityOverlayBinding mBinding=null;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener;
    /**
     * Becomes false after the first successful fix. From then on, fixes no longer recenter the map
     * or stop the client.
     */
    private boolean isFirstLoc = true;
    private String address="";
    private AMap aMap;
    private UiSettings mUiSettings;

    private Marker localMarker;
    private MapView mapView;

    /**
     * Coordinates of the latest fix or of the received location, used to build mMsg and the static
     * map link.
     */
    private double lat;
    private double lng;

    /**
     * The message to send or show. It stays null until a location extra is read or a fix succeeds,
     * and OK checks for that.
     */
    private LocationMessage mMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_overlay);
        mapView=mBinding.gdMapView;
        mapView.onCreate(savedInstanceState);// 此方法必须调用

        initToolBar(mBinding.toolbar);

        // The type extra must be set: getStringExtra returns null when it is missing, and equals
        // would then throw. Any value other than 1 or 2 leaves the button and title as laid out.
        if (getIntent().getStringExtra("type").equals("1")){
            mBinding.btnOk.setVisibility(View.VISIBLE);
            mBinding.title.setText(R.string.send_location);
            initLoc();
        }else if (getIntent().getStringExtra("type").equals("2")){
            mBinding.title.setText(R.string.show_location);
            mBinding.btnOk.setVisibility(View.INVISIBLE);
        }

        if (getIntent().hasExtra("location")){
            mMsg = getIntent().getParcelableExtra("location");
            if (mMsg != null){
                lat = mMsg.getLat();
                lng = mMsg.getLng();
                // In send mode initLoc has already fetched the map, so this fetch only happens in
                // show mode.
                if (aMap == null) {
                    aMap = mapView.getMap();
                }
                LatLng newLatlng = new LatLng(lat, lng);
                localMarker=aMap.addMarker(new MarkerOptions().position(newLatlng).icon(BitmapDescriptorFactory.defaultMarker()));
                // The camera zooms to 17 and then centers on the received point, matching the zoom
                // used for a live fix.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(newLatlng));
            }
        }

        initClick();
    }

    private void initClick(){
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mMsg holds either the received location or the latest fix. Without either, the
                // callback gets a failure string and the screen stays open.
                if (mMsg!=null){
                    DemoContext.getInstance().getLastLocationCallback().onSuccess(mMsg);
                    // After success, the callback is cleared from DemoContext before the screen
                    // finishes.
                    DemoContext.getInstance().setLastLocationCallback(null);
                    finish();
                }else{
                    DemoContext.getInstance().getLastLocationCallback().onFailure(getString(R.string.location_fail));
                }
            }
        });
    }

    private void initLoc(){
        Log("xx 开始定位  ");
        // setUpMap runs only when the map was not yet fetched, so the location source is wired
        // once.
        if (aMap == null) {
            aMap = mapView.getMap();
            //修改放大倍数
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            setUpMap();
        }
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this as the LocationSource, together with setMyLocationEnabled below, lets
        // the map call activate and deactivate.
        aMap.setLocationSource(this);// 设置定位监听

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);//可触发定位并显示当前位置
        mUiSettings.setScaleControlsEnabled(false);//比例尺控件
        mUiSettings.setZoomGesturesEnabled(true);//缩放手势

        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        MyLocationStyle myLocationStyle= new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.amap_loc));// 设置小蓝点的图标
        // Alpha 0 makes the accuracy circle's fill transparent, so only its stroke in rgb
        // 30,144,255 is drawn.
        myLocationStyle.radiusFillColor(Color.argb(0, 30, 30, 30));// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.rgb(30, 144, 255));
        aMap.setMyLocationStyle(myLocationStyle);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs the activity's saved-state, resume, pause and destroy calls forwarded, as
        // done here and in the three methods below.
        mapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Pausing also stops and destroys the location client through deactivate, so onDestroy
        // usually finds mLocationClient null.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if(null != mLocationClient){
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (mListener != null && aMapLocation != null) {
            // Error code 0 is a successful fix; any other code goes to the branch that stops
            // location and shows a toast.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                Log("xx 定位成功  ");
               mListener.onLocationChanged(aMapLocation);

                lat=aMapLocation.getLatitude();
                lng=aMapLocation.getLongitude();
                address=aMapLocation.getAddress();
                Log("xx lat  "+lat);
                Log("xx lng  "+lng);
                Log("xx address "+address);
                Log("xx zoom  "+ aMap.getScalePerPixel());

                // Example: latitude 30.5 and longitude 114.3 give location=114.3,30.5 in the link,
                // because getMapUrl puts longitude first.
                Uri uri=getMapUrl(lat,lng);
                Log("xx uri "+uri);

                //aMapLocation相应的转化为LocationMessage。
                mMsg= LocationMessage.obtain(lat, lng, address, uri);
                if (!getIntent().hasExtra("location")){

                }



                if (isFirstLoc) {
                    //修改放大倍数，不必每次都重新定义
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

                    //设置当前地图显示为当前位置  第一次定位用
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                            aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    //显示系统小蓝点
                    mListener.onLocationChanged(aMapLocation);
                    // Stopping after the first fix means only one position is taken until a new
                    // client is started by activate.
                    mLocationClient.stopLocation();
                    isFirstLoc = false;
                }
            } else {
                Log(("xx 定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo()));
                // A failed fix stops the client; the toast text depends on whether a location
                // extra was given.
                mLocationClient.stopLocation();
                if (!getIntent().hasExtra("location")) {
                    Toast(getString(R.string.location_notfound)+aMapLocation.getErrorInfo());
                } else {
                    Toast(getString(R.string.location_fail)+aMapLocation.getErrorInfo());
                }
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        mListener=onLocationChangedListener;
        // A client is created only when none exists. deactivate sets it back to null, so the next
        // activate builds a new one.
        if (mLocationClient==null){
            mLocationClient=new AMapLocationClient(this);
            mLocationOption=new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        // Clearing mListener makes onLocationChanged ignore any fix that still arrives.
        mListener=null;
        if (mLocationClient!=null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient=null;
    }

    private Uri getMapUrl(double latitude, double longitude) {
        // Builds a static map link that is centered on and marked at the same point, with zoom 17
        // and size 408*240. Longitude comes before latitude in both places, and the key is
        // appended last.
        String mapUrl = "http://restapi.amap.com/v3/staticmap?" + "location="
                + longitude + "," + latitude
                + "&zoom=17&size=408*240&markers=mid,,A:"
                + longitude + "," + latitude
                + "&key="
                + "YOUR_AMAP_KEY";
        return Uri.parse(mapUrl);
    }

}
