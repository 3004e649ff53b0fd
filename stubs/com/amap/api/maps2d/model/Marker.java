package com.amap.api.maps2d.model;

/**
 * Stand-in for AMap 2D map's Marker (the map SDK needs AMap's tile servers): a marker the plain map
 * view keeps and draws, its image with the foot at the position and its title below.
 */
public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private Object object;

    /** Made by the map from the options given to addMarker. */
    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon != null ? options.icon : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
