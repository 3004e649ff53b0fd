package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for AMap search's PoiSearch (places are searched on AMap's servers, which can't be had
 * here). The one place this machine knows is the one the Java system property amap.location names
 * (lat,lng,province,city,address); a search finds it when it lies inside the search bound (if one
 * is set) and matches the keyword (if one is given), and finds nothing otherwise. The result goes to
 * the listener on the main thread, with AMap's success code 1000.
 */
public class PoiSearch {
    static final int CODE_SUCCESS = AMapException.CODE_AMAP_SUCCESS;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: a keyword (empty for any) and a category, which one place can't narrow. */
    public static class Query {
        private final String query;

        public Query(String query, String category) {
            this.query = query != null ? query : "";
        }

        public String getQueryString() {
            return query;
        }
    }

    /** Where to look: a circle around a point, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query != null ? query : new Query("", "");
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search(query, bound));
        main.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l != null) {
                    l.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        ArrayList<PoiItem> found = new ArrayList<>();
        LocationSetting place = LocationSetting.current();
        if (bound != null && bound.getCenter() != null) {
            LatLonPoint c = bound.getCenter();
            if (place.distanceTo(c.getLatitude(), c.getLongitude()) > Math.max(bound.getRange(), 1)) {
                return found;
            }
        }
        String keyword = query.getQueryString().trim();
        String named = place.region() + place.address;
        if (!keyword.isEmpty() && !named.contains(keyword)) {
            return found;
        }
        found.add(new PoiItem(place.address,
                place.address.startsWith(place.province) ? place.address : place.region() + place.address,
                place.city, new LatLonPoint(place.latitude, place.longitude)));
        return found;
    }
}
