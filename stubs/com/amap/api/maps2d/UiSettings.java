package com.amap.api.maps2d;

/**
 * Stand-in for AMap 2D map's UiSettings (the map SDK needs AMap's tile servers): whether the plain
 * map view draws its zoom buttons (+ / -, bottom right), which zoom the camera by one step.
 */
public final class UiSettings {
    private final MapView view;
    private boolean zoomControls = true;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        view.invalidate();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }
}
