/*
 * Runs AMap location updates for as long as the service exists and hands each good fix to at most
 * one listener. onCreate sets high-accuracy mode with a repeating interval and starts the client,
 * and onDestroy stops and releases it. A bound client reaches the service through LocationBinder
 * and registers with setOnGetLocationListener. Each successful fix reports the previous and the
 * new coordinates, plus country, city and street.
 */
package com.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位服务:绑定后用高德定位,每次定位成功回调监听者
 */
public class LocationService extends Service implements AMapLocationListener {
    private AMapLocationClient mLocationClient;
    private OnGetLocationListener mListener;
    /**
     * The previous fix, kept as text. Both fields are empty strings until the first good fix, so
     * the first callback gets empty previous values.
     */
    private String lastLatitude = "";
    private String lastLongitude = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds, so fixes repeat every two seconds.
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service.
        return new LocationBinder();
    }

    @Override
    public void onDestroy() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any nonzero error code is dropped without touching the previous fix.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        if (mListener != null) {
            // The listener is called before the previous fix is updated. For example, a first fix
            // at 30.1, 120.2 reports "", "", "30.1", "120.2".
            mListener.onGetLocation(lastLatitude, lastLongitude, latitude, longitude,
                    location.getCountry(), location.getCity(), location.getStreet());
        }
        // The previous fix updates even when no listener is set, so a listener added later gets
        // the latest fix as its previous value.
        lastLatitude = latitude;
        lastLongitude = longitude;
    }

    public void setOnGetLocationListener(OnGetLocationListener listener) {
        mListener = listener;
    }

    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    /** 上次和本次的纬度、经度,国家、城市、街道 */
    public interface OnGetLocationListener {
        void onGetLocation(String lastLatitude, String lastLongitude, String latitude, String longitude,
                           String country, String locality, String street);
    }
}
