package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation (the location SDK needs the device and AMap's servers): a
 * location fix with the province and city it lies in, built from the place in {@link
 * LocationSetting}. Such a fix never fails, so its error code is always 0.
 */
public class AMapLocation extends Location {
    private String province = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getErrorCode() {
        return 0;
    }
}
