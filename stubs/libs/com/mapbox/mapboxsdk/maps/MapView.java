/*
 * Stand-in for the Mapbox Maps SDK's map view (the SDK is served, but its native map renderer
 * can't load on this host): a plain map that keeps a camera and draws the map's polygons, lines
 * and markers in a Web Mercator projection over a plain ground, hands its MapboxMap to
 * getMapAsync once created, and turns a tap into a map click and a drag into a camera move.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the map's polygons, lines and markers through the map's projection over one flat ground
 * colour, and hands the MapboxMap to map-ready callbacks once onCreate has made it. Unlike the
 * Mapbox SDK, which renders styled map tiles with a native renderer, this stub draws no tiles,
 * roads or labels.
 */
public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "plain_map_camera";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapboxMap mapboxMap;
    private boolean destroyed;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Creates the map (at the camera kept in the saved state, if any) and serves waiting callers. */
    public void onCreate(Bundle savedInstanceState) {
        if (mapboxMap != null) {
            return;
        }
        mapboxMap = new MapboxMap(this);
        if (savedInstanceState != null) {
            CameraPosition camera = savedInstanceState.getParcelable(STATE_CAMERA);
            if (camera != null) {
                mapboxMap.moveCamera(camera);
            }
        }
        for (OnMapReadyCallback callback : waiting) {
            post(callback);
        }
        waiting.clear();
    }

    /** Keeps the camera in the state (a null state is ignored). */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mapboxMap != null) {
            outState.putParcelable(STATE_CAMERA, mapboxMap.getCameraPosition());
        }
    }

    /** Hands the map to the callback on the main thread once the map is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapboxMap == null) {
            waiting.add(callback);
        } else {
            post(callback);
        }
    }

    private void post(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    /**
     * onStart, onResume, onPause, onStop and onLowMemory do nothing in this stub, unlike the
     * Mapbox SDK, where these lifecycle calls drive the native map renderer.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /** Stops the map: callbacks not yet run are dropped. */
    public void onDestroy() {
        destroyed = true;
        waiting.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(238, 240, 230));
        if (mapboxMap == null) {
            return;
        }
        Projection projection = mapboxMap.getProjection();
        for (Annotation annotation : mapboxMap.getAnnotations()) {
            if (annotation instanceof Polygon) {
                Polygon polygon = (Polygon) annotation;
                Path path = path(projection, polygon.getPoints(), true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.getFillColor());
                canvas.drawPath(path, paint);
                if (Color.alpha(polygon.getStrokeColor()) != 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2);
                    paint.setColor(polygon.getStrokeColor());
                    canvas.drawPath(path, paint);
                }
            } else if (annotation instanceof Polyline) {
                Polyline line = (Polyline) annotation;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.getWidth() * getResources().getDisplayMetrics().density);
                paint.setColor(line.getColor());
                canvas.drawPath(path(projection, line.getPoints(), false), paint);
            } else if (annotation instanceof Marker) {
                Marker marker = (Marker) annotation;
                PointF at = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(247, 80, 94));
                    canvas.drawCircle(at.x, at.y, 6 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }
    }

    private static Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    /** A tap is a map click; a drag moves the camera with the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mapboxMap == null) {
            return super.onTouchEvent(event);
        }
        // Only a one-finger drag and a tap are handled, unlike the Mapbox SDK, whose map also
        // zooms, rotates and tilts through gestures such as pinch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    mapboxMap.cameraMoveStarted(MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE);
                }
                if (dragging) {
                    mapboxMap.shiftCamera(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    mapboxMap.cameraIdle();
                } else {
                    mapboxMap.click(new PointF(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
