package com.amap.api.location;

/** Stand-in for AMap's AMapLocationListener (the location SDK needs the device and AMap's servers). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
