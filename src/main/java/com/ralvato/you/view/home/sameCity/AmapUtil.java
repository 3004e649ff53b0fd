/*
 * Sends one asynchronous reverse-geocode request for a coordinate; results arrive through whatever
 * callback the caller set on the passed GeocodeSearch.
 */
package com.ralvato.you.view.home.sameCity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AmapUtil {

    public static void setListener(double latitude, double longitude, GeocodeSearch geocoderSearch) {
        //坐标点经纬度
        final LatLonPoint latLonPoints = new LatLonPoint(latitude, longitude);
        //设置搜索地址的相关参数
        RegeocodeQuery query = new RegeocodeQuery(latLonPoints, 200.0f, GeocodeSearch.AMAP);
        //设置查询参数,要设置的查询回调监听
        geocoderSearch.getFromLocationAsyn(query);
    }
}
