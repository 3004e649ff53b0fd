package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/**
 * Stand-in for AMap 2D map's CameraUpdate (the map SDK needs AMap's tile servers): a change of the
 * camera, made by CameraUpdateFactory and applied by AMap.moveCamera.
 */
public final class CameraUpdate {
    private final CameraPosition position;
    private final boolean keepTilt;

    CameraUpdate(CameraPosition position, boolean keepTilt) {
        this.position = position;
        this.keepTilt = keepTilt;
    }

    /** The camera after this update, from the camera before it. */
    CameraPosition applyTo(CameraPosition before) {
        if (!keepTilt || before == null) {
            return position;
        }
        return new CameraPosition(position.target, position.zoom, before.tilt, before.bearing);
    }
}
