package com.fenmemex.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * What BaseMapView needs from a map SDK. Each implementation (MapBoxImple, GoogleMapImple) wraps
 * one SDK; MapConfig picks and creates it by class name. Points, lines and shapes are returned
 * as the SDK's own objects, typed Object, and are passed back to remove or change them.
 * Coordinates are in degrees; lists of coordinates are [latitude, longitude].
 */
public interface MapInterface {

    /** Host lifecycle events forwarded to the SDK's map view. */
    enum ActivityStatus {
        ONSTART, ONRESUME, ONPAUSE, ONSTOP, ONLOWMEMORY, ONDESTROY
    }

    /** Language of the map labels. */
    enum Language {
        ENGLISH, CHINESE, KM
    }

    /** Told once when the map is ready to use. */
    interface MapListener {
        void init();
    }

    /** Told when the camera starts moving and when it comes to rest. */
    interface MoveListener {
        void moveStart();

        void moveIdle();
    }

    /** Told of a tap on a point; returning true consumes the tap. */
    interface PointListener {
        boolean onClick(Object object);
    }

    /** Told of a tap on the map with its coordinates. */
    interface OnMapClickListener {
        void onMapClick(PointInfoBean pointInfoBean);
    }

    /** One-time set-up of the SDK for the application. */
    void initApplication(Context context);

    void setMapListener(MapListener listener);

    void setMoveListener(MoveListener listener);

    void setPointListener(PointListener listener);

    void setOnMapClickListener(OnMapClickListener listener);

    MapConfig.Flavor getFlavor();

    /** 1 once the map is ready, 0 before (and after it was detached). */
    int initStatus();

    void onActivityStatus(ActivityStatus status);

    /** Layout holding this SDK's map view. */
    int getLayoutId();

    /** Finds the map view in the inflated layout. */
    void initView(View view);

    /** Creates the map; MapListener.init follows when it is ready. */
    void initMap(Bundle savedInstanceState);

    void changeLocale(Language language);

    void moveMap(double latitude, double longitude);

    void showPoint(Object point, boolean visible);

    void removePoint(Object point);

    /** Adds a marker for the bean and returns the SDK's marker object. */
    Object addPoint(PointInfoBean pointInfoBean);

    void setPointIcon(Object point, Bitmap icon);

    void indexPointToTop(Object point);

    /** Zooms so that about the given distance in metres is in view. */
    void setZoom(int distanceMetre);

    /** Moves the camera by a number of screen pixels. */
    void moveBy(float dx, float dy);

    Object drawCircle(PointInfoBean center, float radius, int strokeColor, float strokeWidth, int fillColor);

    boolean delCircle(Object circle);

    Object drawPolygon(PointInfoBean center, List<PointInfoBean> points, int strokeColor, float strokeWidth, int fillColor);

    boolean delPolygon(Object polygon);

    float currentZoom();

    float maxZoom();

    float minZoom();

    /** Zooms to a level; duration 0 uses the SDK's default animation, else milliseconds. */
    void setZoom(float level, int duration);

    /** Zooms by a number of levels; duration as in setZoom(float, int). */
    void setZoomBy(float levels, int duration);

    List<Double> getMapCenterLatLng();

    List<Double> getMapLeftLatLng();

    List<Double> getMapRightLatLng();

    Object drawLine(List<PointInfoBean> points, Paint paint);

    boolean delLine(Object line);

    Point toScreenLocation(double latitude, double longitude);

    void onDetachedFromWindow();
}
