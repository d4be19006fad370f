/*
 * Stand-in for the Mapbox Maps SDK's map controller (the SDK is served, but its native map
 * renderer can't load on this host): holds the camera of the plain MapView (clamped to its zoom
 * range), its style, and the polygons, lines and markers added to it; camera updates are applied
 * at once (moves start, the callback finishes, the camera comes to rest) and the map is redrawn.
 * Camera updates, positions and annotations are the served SDK's own classes.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 22;

    /** Told when the camera comes to rest. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Told when the camera starts to move, with why. */
    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /** Told of a tap on the map; returning true keeps later listeners from hearing of it. */
    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    /** Told whether a camera change finished or was given up. */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    private final MapView mapView;
    private final Projection projection;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Annotation> annotations = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> moveListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> styleWaiting = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    private Style style;
    private long nextId;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    /** Loads the style (the plain map draws every style alike) and tells the caller when it is ready. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style();
        style = null;
        handler.post(() -> {
            if (mapView.isDestroyed()) {
                return;
            }
            style = loading;
            if (callback != null) {
                callback.onStyleLoaded(loading);
            }
            for (Style.OnStyleLoaded waiting : new ArrayList<>(styleWaiting)) {
                waiting.onStyleLoaded(loading);
            }
            styleWaiting.clear();
            mapView.invalidate();
        });
    }

    /** The loaded style, now or once it has loaded. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            styleWaiting.add(callback);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    public double getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public double getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Applies the update at once (the plain map does not animate); the duration is not waited for. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        CameraPosition target = update.getCameraPosition(this);
        if (target == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        cameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        moveCamera(target);
        if (callback != null) {
            callback.onFinish();
        }
        cameraIdle();
    }

    /** Moves the map's content by screen pixels, so the centre of view goes the other way. */
    public void scrollBy(float x, float y) {
        cameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        shiftCamera(x, y);
        cameraIdle();
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(options.getPolygon());
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(options.getPolyline());
    }

    public Marker addMarker(MarkerOptions options) {
        return add(options.getMarker());
    }

    private <T extends Annotation> T add(T annotation) {
        annotation.setId(nextId++);
        annotation.setMapboxMap(this);
        annotations.add(annotation);
        mapView.invalidate();
        return annotation;
    }

    /** Takes one polygon, line or marker off the map (what Annotation.remove asks for). */
    public void removeAnnotation(Annotation annotation) {
        annotations.remove(annotation);
        mapView.invalidate();
    }

    /** Takes every polygon, line and marker off the map. */
    public void clear() {
        annotations.clear();
        mapView.invalidate();
    }

    /** The polygons, lines and markers on the map, in the order they were added. */
    List<Annotation> getAnnotations() {
        return new ArrayList<>(annotations);
    }

    void moveCamera(CameraPosition target) {
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, target.zoom));
        LatLng at = target.target != null ? target.target : camera.target;
        camera = new CameraPosition.Builder(target).target(at).zoom(zoom).build();
        mapView.invalidate();
    }

    void shiftCamera(float x, float y) {
        PointF centre = projection.toScreenLocation(camera.target);
        LatLng at = projection.fromScreenLocation(new PointF(centre.x - x, centre.y - y));
        moveCamera(new CameraPosition.Builder(camera).target(at).build());
    }

    void cameraMoveStarted(int reason) {
        for (OnCameraMoveStartedListener listener : new ArrayList<>(moveListeners)) {
            listener.onCameraMoveStarted(reason);
        }
    }

    void cameraIdle() {
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) {
            listener.onCameraIdle();
        }
    }

    void click(PointF point) {
        LatLng at = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(at)) {
                return;
            }
        }
    }
}
