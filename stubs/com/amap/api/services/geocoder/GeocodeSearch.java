package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search's GeocodeSearch (reverse geocoding is answered by AMap's servers, which
 * can't be had here). It names a point from the one place this machine knows, the Java system
 * property amap.location (lat,lng,province,city,address): a point within the query's radius of that
 * place gets its address; any other point gets its province and city only. The answer goes to the
 * listener on the main thread, with AMap's success code 1000.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    static final int CODE_SUCCESS = AMapException.CODE_AMAP_SUCCESS;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        if (query == null || query.getPoint() == null) {
            return;
        }
        final RegeocodeResult result = new RegeocodeResult(query, name(query));
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress name(RegeocodeQuery query) {
        LocationSetting place = LocationSetting.current();
        LatLonPoint p = query.getPoint();
        double metres = place.distanceTo(p.getLatitude(), p.getLongitude());
        String formatted = metres <= Math.max(query.getRadius(), 1f) ? place.address : place.region();
        return new RegeocodeAddress(formatted, place.city);
    }
}
