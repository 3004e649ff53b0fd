package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for AMap search's RegeocodeQuery (the search SDK needs AMap's servers): a point to name, within a radius in metres. */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    /** latLonType: the point's coordinate system; the one place known here is in AMap's. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
