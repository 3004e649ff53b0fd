package com.amap.api.maps2d.model;

/** Stand-in for AMap 2D map's MarkerOptions (the map SDK needs AMap's tile servers): what a new marker is. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Markers here are never dragged. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
