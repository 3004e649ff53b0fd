package com.amap.api.maps2d.model;

/**
 * Stand-in for AMap 2D map's CameraPosition (the map SDK needs AMap's tile servers): where the map
 * looks, at which zoom; tilt and bearing are kept but the plain map view draws north up, flat.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing;
    }
}
