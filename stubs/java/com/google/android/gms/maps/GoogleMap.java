// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps), which cannot run here. A map
// without tiles that keeps its state in memory: camera position, markers, polylines, listeners
// and flags. moveCamera/animateCamera change the camera at once; animateCamera's callback gets
// onFinish and the camera-idle listener is called, both posted on the main looper. It carries
// the members android-maps-utils' clustering (ClusterManager, DefaultClusterRenderer,
// MarkerManager) calls, so that real clustering runs on it.
//
// For code and tests there is no touch screen to tap, so:
// - performMapClick(LatLng) acts as a tap on the map: calls the OnMapClickListener;
// - performMarkerClick(Marker) acts as a tap on a marker: calls the OnMarkerClickListener and,
//   unless it returns true, centres the camera on the marker (the map's own behaviour);
// - getMarkers() / getPolylines() list what is on the map now.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap implements Marker.Owner, Polyline.Owner {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final float DEFAULT_WIDTH_DP = 360f;
    private static final float DEFAULT_HEIGHT_DP = 640f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private View view;

    private final Runnable cameraIdle = new Runnable() {
        @Override
        public void run() {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };

    GoogleMap() {
    }

    /** The view the map is shown in; its size decides the visible region. */
    void setView(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public void onRemove(Marker marker) {
        markers.remove(marker);
    }

    @Override
    public void onRemove(Polyline polyline) {
        polylines.remove(polyline);
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(cameraPosition));
        postCameraIdle();
    }

    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        setCamera(update.apply(cameraPosition));
        if (callback != null) {
            handler.post(callback::onFinish);
        }
        postCameraIdle();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        float widthDp = DEFAULT_WIDTH_DP;
        float heightDp = DEFAULT_HEIGHT_DP;
        View v = view;
        if (v != null && v.getWidth() > 0 && v.getHeight() > 0) {
            float density = v.getResources().getDisplayMetrics().density;
            widthDp = v.getWidth() / density;
            heightDp = v.getHeight() / density;
        }
        return new Projection(cameraPosition, widthDp, heightDp);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** Test/driver hook: a tap on the map at the given point. */
    public void performMapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /** Test/driver hook: a tap on a marker that is on this map. */
    public boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            setCamera(new CameraPosition(marker.getPosition(), cameraPosition.zoom));
            postCameraIdle();
        }
        return true;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom);
    }

    private void postCameraIdle() {
        handler.removeCallbacks(cameraIdle);
        handler.post(cameraIdle);
    }
}
