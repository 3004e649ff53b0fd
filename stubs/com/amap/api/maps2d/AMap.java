package com.amap.api.maps2d;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.LocationSetting;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap 2D map's AMap (the map SDK needs AMap's tile servers and the device's
 * location): the state of one plain {@link MapView}: its camera, the markers added to it, its own
 * location and the listeners. Camera moves (moveCamera, dragging, the zoom buttons) report
 * onCameraChangeFinish on the main thread. When my-location is switched on, the map takes a fix of
 * the place the Java system property amap.location names, draws it, moves the camera there unless
 * the style only shows it (type 0), and reports it to the OnMyLocationChangeListener; types above 1
 * repeat this at the style's interval.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings;
    private CameraPosition camera;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private OnMyLocationChangeListener myLocationListener;
    private boolean finishPending;

    private final Runnable cameraFinished = new Runnable() {
        @Override
        public void run() {
            finishPending = false;
            OnCameraChangeListener l = cameraListener;
            if (l != null) {
                l.onCameraChangeFinish(camera);
            }
        }
    };

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled) {
                return;
            }
            LocationSetting place = LocationSetting.current();
            Location fix = new Location("lbs");
            fix.setLatitude(place.latitude);
            fix.setLongitude(place.longitude);
            fix.setAccuracy(30f);
            fix.setTime(System.currentTimeMillis());
            Bundle extras = new Bundle();
            extras.putString("province", place.province);
            extras.putString("city", place.city);
            extras.putString("address", place.address);
            fix.setExtras(extras);
            myLocation = fix;
            int type = myLocationStyle.getMyLocationType();
            if (type != MyLocationStyle.LOCATION_TYPE_SHOW) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(place.latitude, place.longitude), camera.zoom));
            } else {
                view.invalidate();
            }
            if (type > MyLocationStyle.LOCATION_TYPE_LOCATE) {
                main.postDelayed(this, Math.max(1000, myLocationStyle.getInterval()));
            }
            OnMyLocationChangeListener l = myLocationListener;
            if (l != null) {
                l.onMyLocationChange(fix);
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view);
        LocationSetting place = LocationSetting.current();
        camera = new CameraPosition(new LatLng(place.latitude, place.longitude), 10f, 0f, 0f);
    }

    /** The plain view has one look, so every type draws the same. */
    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        setCamera(update.applyTo(camera));
        cameraMoveFinished();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker; the own location stays as long as it is enabled. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** The markers whose position is inside the view (all of them before the view has a size). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        for (Marker m : markers) {
            if (m.getPosition() != null && view.isOnScreen(m.getPosition())) {
                onScreen.add(m);
            }
        }
        return onScreen;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style != null ? style : new MyLocationStyle();
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        main.removeCallbacks(locate);
        if (enabled) {
            main.post(locate);
        } else {
            myLocation = null;
            view.invalidate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    // ---- used by MapView ----

    List<Marker> markers() {
        return markers;
    }

    Location drawnMyLocation() {
        return myLocationEnabled && myLocationStyle.isMyLocationShowing() ? myLocation : null;
    }

    MyLocationStyle myLocationStyle() {
        return myLocationStyle;
    }

    /** Sets the camera while it moves (a drag): onCameraChange, no finish yet. */
    void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = zoom == position.zoom ? position
                : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.invalidate();
        OnCameraChangeListener l = cameraListener;
        if (l != null) {
            l.onCameraChange(camera);
        }
    }

    /** The camera came to rest: onCameraChangeFinish follows on the main thread. */
    void cameraMoveFinished() {
        if (!finishPending) {
            finishPending = true;
            main.post(cameraFinished);
        }
    }

    /** A tap on a marker: true when the listener took it. */
    boolean markerTapped(Marker marker) {
        OnMarkerClickListener l = markerListener;
        return l != null && l.onMarkerClick(marker);
    }

    void destroy() {
        myLocationEnabled = false;
        main.removeCallbacks(locate);
        main.removeCallbacks(cameraFinished);
        finishPending = false;
        markers.clear();
    }
}
