package com.amap.api.maps2d;

import android.location.Location;

/**
 * Stand-in for AMap 2D map's LocationSource (the map SDK needs AMap's tile servers): the project
 * keeps a field of its listener type.
 */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
