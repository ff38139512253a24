/*
 * Shows a map of companies near a point, with a sliding list of the same companies. The map's
 * location layer calls activate, which starts the location client. The first good fix centres the
 * map and calls initNearCompany, which fetches the list over HTTP and hands it through handler to
 * the main thread, where mDatas, the markers and the adapter are rebuilt. After that, lat and lng
 * are moved by the city wheel (through geocoding) and by every finished camera move; each move
 * asks for the list again and reverse-geocodes the district shown in toolCity. A marker's z-index
 * links it to its list row, and gestures on the second title bar resize the bottom panel.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import com.activity.ActivityCompanyNew;
import com.adapter.NearCompanyAdapter;
import com.alibaba.fastjson.JSON;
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
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.BaseFragment;
import com.common.CityWheel;
import com.common.CommonUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.NearEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.FragmentFragmentNearBinding;

//附近
public class FragmentNear extends BaseFragment implements LocationSource, AMap.OnCameraChangeListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {
    private FragmentFragmentNearBinding mBinding;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener;
    /**
     * True until the first successful fix; only that fix zooms, centres the map and triggers the
     * first nearby request.
     */
    private boolean isFirstLoc = true;
    private UiSettings mUiSettings;
    private AMap aMap;
    private MapView mapView;
    /**
     * Centre of the nearby search, read by initNearCompany and initRecyclerView. It is set by a
     * location fix, a geocode result and each finished camera move.
     */
    private Double lat;
    private Double lng;
    private GeocodeSearch geocoderSearch;
    private Marker locationMarker;
    private String cityName = "";
    private NearEntity nearEntity = new NearEntity();
    private List<NearEntity.ListBean> mDatas = new ArrayList<>();
    private NearCompanyAdapter nearCompanyAdapter;
    /**
     * Marker last highlighted by onMarkerClick, kept so its icon can be reset on the next click.
     */
    private Marker mlastMarker = null;
    /**
     * Company markers drawn by the handler; they are removed from the map before each new set is
     * drawn.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

    private GestureDetector mGestureDetector;

    private boolean flag = false; //判断上拉下推标志
    /**
     * Position of the last successful fix, used by the relocate button.
     */
    private LatLng locLatLng;
    private CityWheel mCityWheel = null; //城市选择

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_near, container, false);


        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapView = mBinding.gMapView;
        // The MapView must receive onCreate before init calls getMap; onResume, onPause and
        // onDestroy below forward to it the same way.
        mapView.onCreate(savedInstanceState);
        mCityWheel = new CityWheel(context);
        // init creates aMap, geocoderSearch and mGestureDetector, which the listeners set up in
        // initClick use.
        init();
        initClick();



    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 地图销毁时也会调用 deactivate()，释放定位
        mapView.onDestroy();
    }

    private void initClick() {

        mCityWheel.setOnWheelClickLitener(new CityWheel.OnWheelClickLitener() {
            @Override
            public void onOKClick(String provice, String proviceCode, String city, String cityCode, String country, String countryCode) {
                mBinding.toolCity.setText(city);
                if (!country.equals("")) //区
                {
                    GeocodeQuery query = new GeocodeQuery(country, country);
                    geocoderSearch.getFromLocationNameAsyn(query);
                } else if (!city.equals(""))//市
                {
                    GeocodeQuery query = new GeocodeQuery(city, city);
                    geocoderSearch.getFromLocationNameAsyn(query);
                } else {
                    GeocodeQuery query = new GeocodeQuery(provice, provice);
                    geocoderSearch.getFromLocationNameAsyn(query);
                }


            }

            @Override
            public void onCancelClick() {

            }
        });

        mBinding.toolCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCityWheel.show();
            }
        });


        //滑动监听标志
        mBinding.rltitle2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                Log("ee 监听手势==  ");
                Log("ee  rawy " + event.getRawY());

                return true;
            }
        });

        //重新定位
        mBinding.rlLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the camera depends on locLatLng being set by the first successful fix. The
                // first tap also places the marker there.
                if (locationMarker != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(locLatLng));
                } else {
                    locationMarker = aMap.addMarker(new MarkerOptions().position(locLatLng).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_loc)));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(locLatLng));
                }
                Log("xx 重新定位  ");


            }
        });

        //打开监听
        mBinding.wp.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                Log("xx 列表开  ");

                // An opened drawer gets a transparent handle and swaps the first title bar for the
                // second, which carries the gesture listener.
                mBinding.handle.setBackgroundColor(getResources().getColor(R.color.app_backgtoud_transparency));
                mBinding.rltitle1.setVisibility(View.INVISIBLE);
                mBinding.rltitle2.setVisibility(View.VISIBLE);

            }
        });

        //关闭监听
        mBinding.wp.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                Log("xx 列表关闭  ");

                // Closing swaps the title bars back and restores the handle's colour.
                mBinding.handle.setVisibility(View.VISIBLE);
                mBinding.handle.setBackgroundColor(getResources().getColor(R.color.app_lin));
                mBinding.rltitle1.setVisibility(View.VISIBLE);
                mBinding.rltitle2.setVisibility(View.INVISIBLE);
            }
        });
        mBinding.rltitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.wp.animateClose();
            }
        });
    }


    /**
     * Only the first call creates the adapter, passing the current lat and lng as its reference
     * point; later calls pass only the refilled mDatas through refresh.
     */
    private void initRecyclerView() {
        Log("xx  initRecyclerView ");
        LatLng latLng = new LatLng(lat, lng);
        if (nearCompanyAdapter == null) {
            nearCompanyAdapter = new NearCompanyAdapter(context, latLng, R.layout.recyclerview_overlay_map_item, mDatas);
            mBinding.rvNav.setLayoutManager(new LinearLayoutManager(context));
            mBinding.rvNav.setAdapter(nearCompanyAdapter);
            nearCompanyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // Rows match mDatas one to one, so the row position picks the company whose id
                    // is passed under "id".
                    bundle.putString("id", mDatas.get(position).getCompany_id());
                    StartActivity(ActivityCompanyNew.class, bundle);
                }
            });
        } else {
            nearCompanyAdapter.refresh(mDatas);
            Log("xx 刷新适配器  ");
        }
    }


    /**
     * Receives the result of the network callback, which runs off the main thread. mDatas, views
     * and map markers are only changed here, and what 1 (its obj the parsed list) is the only
     * message that is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // mDatas is emptied and refilled in place rather than replaced, because the
                // adapter was created with this same list.
                mDatas.clear();
                mDatas.addAll((List<NearEntity.ListBean>) msg.obj);
                if (mDatas != null && mDatas.size() > 0) {
                    mBinding.tvLook.setText(context.getString(R.string.View_List));
                    mBinding.tvLook2.setText(context.getString(R.string.View_List));
                    mBinding.wp.animateOpen();//展开抽屉列表

                    Log("xx 附近公司数量  " + mDatas.size());
                    // Old markers come off the map before the new set is drawn.
                    for (Marker mark : mPoiMarks) {
                        mark.remove();
                    }
                    for (int i = 0; i < mDatas.size(); i++) {
                        // Coordinates arrive as strings and are parsed with Double.valueOf; a
                        // value that is not a number throws NumberFormatException here.
                        LatLng ll = new LatLng(Double.valueOf(mDatas.get(i).getLat()), Double.valueOf(mDatas.get(i).getLng()));
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(ll);
                        markerOption.title(mDatas.get(i).getName());
                        markerOption.draggable(true);
                        markerOption.zIndex(i);//用ZIndex记录该标记在列表中的下标
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locmapfalse));//设置覆盖物图标
                        Marker marker = aMap.addMarker(markerOption);
                        // The bean is attached so onMarkerClick can tell company markers from the
                        // relocate marker, which has no object.
                        marker.setObject(mDatas.get(i));
                        mPoiMarks.add(marker);
                    }

                } else {
                    // With no results, the old markers are removed, the text shows the no-data
                    // string and the drawer is closed if it is open.
                    for (Marker mark : mPoiMarks) {
                        mark.remove();
                    }
                    mBinding.tvLook.setText(context.getString(R.string.no_data));
                    mBinding.tvLook2.setText(context.getString(R.string.no_data));

                    if (mBinding.wp.isOpened())
                        mBinding.wp.animateClose();
                    Log("xx 附近没有数据  ");

                }
                // Runs for both empty and non-empty results, so the list always matches mDatas.
                initRecyclerView();
            } else if (msg.what == 2) {

            } else if (msg.what == 3) {


            }

        }
    };


    /**
     * 初始化
     */
    private void init() {
        Log("xx 开始定位  ");
        // aMap is obtained only once; startLoad(4) is paired with the stopLoad calls in
        // onLocationChanged and the reverse-geocode callback.
        if (aMap == null) {
            startLoad(4);
            aMap = mapView.getMap();
            setUpMap();

        }
        mGestureDetector = new GestureDetector(context, new MyOnGestureListener());
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // setLocationSource(this) together with setMyLocationEnabled(true) makes the map call
        // activate, which is where locating actually starts.
        aMap.setLocationSource(this);// 设置定位监听
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mUiSettings.setScaleControlsEnabled(true);//显示缩放比例
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(this);//地图移动的监听



        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_loc));
        // Alpha 0 leaves the accuracy circle unfilled, so only its stroke is drawn.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeColor(Color.rgb(30, 144, 255));
        aMap.setMyLocationStyle(myLocationStyle);
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);

        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate are ignored, because mListener is null then.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                Log("xx 定位成功  ");
                stopLoad();
                // The district of the fix, not its city, is what toolCity shows.
                cityName = aMapLocation.getDistrict();//区县名称
                Log("xx  cityName " + cityName);
                mBinding.toolCity.setText(cityName);

                // Handing the fix to mListener draws it on the map's location layer.
                mListener.onLocationChanged(aMapLocation);// 显示定位层并可触发定位

                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                Log("xx lat  " + lat);
                Log("xx lng  " + lng);
                Log("xx zoom  " + aMap.getScalePerPixel());


                locLatLng = new LatLng(lat, lng);

                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(locLatLng));
                    mListener.onLocationChanged(aMapLocation);
                    // Locating stops after the first fix, so later search points come from camera
                    // moves and geocoding, not from the device.
                    mLocationClient.stopLocation();
                    //设置为false保证只查询一次
                    isFirstLoc = false;

                    //请求附近公司数据
                    initNearCompany();
                }


            } else {
                //显示失败信息
                stopLoad();
                // Any non-zero error code ends locating with a toast showing the code and message;
                // nothing here retries.
                Log("xx 定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                Toast(context.getString(R.string.location_fail) + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                mLocationClient.stopLocation();
            }

        }


    }

    /**
     * Requests companies around the current lng and lat; for example, lng 120.1 and lat 30.2 give
     * apps/index/near?longitude=120.1&latitude=30.2. Every camera move, geocode result and first
     * fix sends a new request.
     */
    private void initNearCompany() {
        String url = "apps/index/near?longitude=" + lng + "&latitude=" + lat;
        Log("xx near url  " + url);
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络故障");
            }

            @Override
            public void onResponse(Response response) throws IOException {


                // The body is read once as a string, then parsed twice: with org.json for the code
                // and with fastjson for the entity.
                String json = response.body().string();
                Log("xx near  " + json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 40000 counts as success; any other code leaves mDatas and the
                    // markers unchanged, and a failed call only shows 网络故障.
                    if (jsonObject.optString("code").equals("40000")) {
                        nearEntity = JSON.parseObject(json, NearEntity.class);

                        // mDatas is read by the handler and adapter on the main thread, so the
                        // parsed list is handed over there and mDatas replaced by message 1.
                        handler.obtainMessage(1, nearEntity.getList()).sendToTarget();
                        Log("xx handler  ");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the list and markers stay as they were.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // mListener is replaced on every call, but the client is built only when none exists, so a
        // second activate without deactivate does not restart locating.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为低功耗定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener makes onLocationChanged ignore later fixes, and nulling the client
        // lets the next activate build a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    /**
     * 逆地理编码查询回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 is treated as success; stopLoad is called on both branches.
        if (rCode == 1000) {
            stopLoad();
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress()
                    .getFormatAddress() != null) {
                // The null check is on the formatted address, but the district is what toolCity
                // shows.
                String addressName = result.getRegeocodeAddress().getDistrict();

                mBinding.toolCity.setText(addressName);


            } else {
                Log("xx 反编码失败  ");
            }

        } else {
            stopLoad();
        }
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used: the camera animates there at zoom 15, and a new
                // nearby request is sent for that point.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(convertToLatLng(address.getLatLonPoint()), 15));
                //移动
                lat = address.getLatLonPoint().getLatitude();
                lng = address.getLatLonPoint().getLongitude();
                initNearCompany();
                String addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:" + address.getFormatAddress();
            } else {
                Toast(context.getString(R.string.location_notfound));

            }
        } else {
            Log("xx rCode " + rCode);
        }
    }

    /**
     * 将LatLonPoint转换为LatLng
     */
    public LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }


    //地图位置变化过程中调用，不做处理
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }


    //这个方法是当地图移动完成后调用，实时获取地图的中心点
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each finished move makes the map centre the new search point, then asks for its district
        // and its nearby companies, so dragging the map reloads the list and markers.
        LatLng target = cameraPosition.target;
        lat = target.latitude;
        lng = target.longitude;

        getAddress(new LatLonPoint(target.latitude, target.longitude));
        initNearCompany();


    }


    public void getAddress(final LatLonPoint latLonPoint) {
        Log("xx 响应逆地理编码  ");
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    /**
     * 点击标记时高亮该标记并让列表定位到对应项
     */

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Markers without an attached object, such as the relocate marker, change nothing but
        // still return true.
        Object obj = marker.getObject();

        if (obj != null) {
            //恢复上一个标记的图标
            if (mlastMarker != null) {
                mlastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locmapfalse));
            }
            // The z-index set in the handler is the row index; for example, the third company has
            // zIndex 2 and scrolls the list to row 2.
            int index = (int) marker.getZIndex();//获取的是覆盖物设置的z index
            Log("xx marker index  " + index);


            //定位recycleView
            mBinding.rvNav.scrollToPosition(index);
            marker.showInfoWindow(); // 显示infowindow
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locmaptrue));
            mlastMarker = marker;
        }

        // Returning true tells the map the click has been handled here.
        return true;
    }



    /**
     * Turns scroll direction on the second title bar into a resize of the bottom panel bom, or
     * into closing the drawer.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        //      * @param e1 点下去的事件
        //      * @param e2 移动的事件
        //      * @param distanceX 移动前X坐标 - 移动后X坐标
        //      * @param distanceY 移动前Y坐标 - 移动后Y坐标
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // An upward scroll expands bom to 75% of the screen height if it is not already
            // expanded; for example, 1920 px gives 1440. The change and the flag are applied 800
            // ms later through handler.
            if (distanceY > 0) {//上滑
                if (!flag) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.bom
                                    .getLayoutParams(); //取控件bom当前的布局参数
                            params.height = (int) (CommonUntil.getScreenHeight(context) * 0.75);  //高度设为屏幕高度的75%
                            mBinding.bom.setLayoutParams(params); // 使设置好的布局参数应用到控件bom

                            // flag flips only when this Runnable runs, not when it is posted.
                            flag = true;
                        }
                    }, 800);

                }

            } else {//下滑
                // A downward scroll shrinks an expanded panel back to 230dp after the same delay;
                // with the panel already small, it closes an open drawer instead.
                if (flag) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.bom
                                    .getLayoutParams(); //取控件bom当前的布局参数
                            params.height = CommonUntil.dip2px(context, 230);  //高度恢复为230dp
                            mBinding.bom.setLayoutParams(params); // 使设置好的布局参数应用到控件bom

                            flag = false;
                        }
                    }, 800);

                } else {
                    if (mBinding.wp.isOpened()) {
                        mBinding.wp.animateClose();
                    }
                }


            }

            return false;
        }
    }

}
