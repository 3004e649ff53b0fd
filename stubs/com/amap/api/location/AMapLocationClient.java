package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's AMapLocationClient (the location SDK needs the device's location and AMap's
 * servers). startLocation() delivers a fix of the place in {@link LocationSetting} (the Java system
 * property amap.location) to the listener on the main thread, once or every 2 s until
 * stopLocation(), as the option says.
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationClientOption current = option;
            if (current.isOnceLocation()) {
                started = false;
            } else {
                main.postDelayed(this, AMapLocationClientOption.INTERVAL);
            }
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(fix(current.isNeedAddress()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        main.post(deliver);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** A fix of the place the setting names now. */
    static AMapLocation fix(boolean withAddress) {
        LocationSetting place = LocationSetting.current();
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(place.latitude);
        location.setLongitude(place.longitude);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        if (withAddress) {
            location.setProvince(place.province);
            location.setCity(place.city);
        }
        return location;
    }
}
