/*
 * Adapts a Google Maps MapView to the MapInterface contract so callers can drive a map without
 * touching Google types. The expected order is getLayoutId to inflate the layout, initView to find
 * the MapView, then initMap, which forwards onCreate and waits asynchronously for the GoogleMap.
 * When the map is ready, camera, marker and map-click events are wired to the optional listeners,
 * the UI is configured, and MapListener.init is fired. Most drawing and query methods dereference
 * aMap, so they belong between that callback and onDetachedFromWindow. Zoom requests are clamped
 * by checkLevel and sent through changeCamera, and mCurrentMapLevel records the last requested
 * level.
 */
package com.fenmemex.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMapImple implements MapInterface {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Each listener may stay null; every event callback checks its listener at the moment the
     * event fires.
     */
    MapInterface.MapListener mMapListener;
    MapInterface.MoveListener mMoveListener;
    MapInterface.PointListener mPointListener;
    MapInterface.OnMapClickListener mOnMapClickListener;
    MapView mapView;
    Context mContext;
    /**
     * Starts at 15 and changes only through setZoom and setZoomBy; camera events never refresh it,
     * so after user gestures it holds the last level requested here, not the camera's real zoom.
     */
    private float mCurrentMapLevel = 15.0F;
    /**
     * One instance is reused for every map click, so a listener that keeps the object sees its
     * coordinates overwritten on the next click.
     */
    private PointInfoBean mPointInfoBean;
    /**
     * Null until onMapReady runs and again after onDetachedFromWindow; initStatus reports which
     * state applies.
     */
    GoogleMap aMap;

    @Override
    public void initApplication(Context context) {
    }

    @Override
    public void setMapListener(MapInterface.MapListener MapListener) {
        mMapListener = MapListener;
    }

    @Override
    public void setMoveListener(MoveListener moveListener) {
        this.mMoveListener = moveListener;
    }

    @Override
    public void setPointListener(MapInterface.PointListener PointListener) {
        this.mPointListener = PointListener;
    }

    @Override
    public void setOnMapClickListener(MapInterface.OnMapClickListener onMapClickListener) {
        this.mOnMapClickListener = onMapClickListener;
    }

    @Override
    public MapConfig.Flavor getFlavor() {
        return MapConfig.Flavor.GOOGLE;
    }

    @Override
    public int initStatus() {
        // Returns 0 before the map is ready or after detach, and 1 while a GoogleMap is held.
        return aMap == null ? 0 : 1;
    }

    @Override
    public void onActivityStatus(MapInterface.ActivityStatus Status) {
        // Lifecycle events before initView are ignored, and any exception thrown by the MapView is
        // swallowed.
        if (mapView == null) return;
        try {
            switch (Status) {
                case ONSTART:
                    mapView.onStart();
                    break;
                case ONRESUME:
                    mapView.onResume();
                    break;
                case ONPAUSE:
                    mapView.onPause();
                    break;
                case ONSTOP:
                    mapView.onStop();
                    break;
                case ONLOWMEMORY:
                    mapView.onLowMemory();
                    break;
                case ONDESTROY:
                    mapView.onDestroy();
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_map_google;
    }

    @Override
    public void initView(View parent) {
        // The parent must come from the getLayoutId layout; the context taken here is used later
        // for the location permission checks.
        mapView = parent.findViewById(R.id.google_map);
        mContext = mapView.getContext();
    }

    @Override
    public void initMap(Bundle paramBundle) {
        // onCreate has to reach the MapView before getMapAsync, which is why this must follow
        // initView.
        mapView.onCreate(paramBundle);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The callbacks below read the listener fields when events fire, so listeners
                // registered after this point still receive events.
                aMap = googleMap;
                aMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        if (mMoveListener != null)
                            mMoveListener.moveIdle();
                    }
                });

                aMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int i) {
                        if (mMoveListener != null)
                            mMoveListener.moveStart();
                    }
                });

                aMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {

                        if (mPointListener != null) {
                            // The returned flag tells the map whether the click was consumed;
                            // returning false lets Google Maps run its default marker behaviour.
                            return mPointListener.onClick(marker);
                        }
                        return false;
                    }
                });
                aMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if (mOnMapClickListener != null) {
                            if (mPointInfoBean == null)
                                mPointInfoBean = new PointInfoBean();
                            mPointInfoBean.setLatitude(latLng.latitude);
                            mPointInfoBean.setLongitude(latLng.longitude);
                            mOnMapClickListener.onMapClick(mPointInfoBean);
                        }
                    }
                });
                // The map is configured before init is called, so the listener's first calls meet
                // the final UI settings.
                initMapConfig();
                if (mMapListener != null)
                    mMapListener.init();
            }
        });
    }

    @Override
    public void changeLocale(Language language) {
        UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public synchronized URL getTileUrl(int x, int y, int z) {

                // Flips the row index from top-origin to bottom-origin numbering; at z = 2 there
                // are 4 rows, so y = 0 becomes 3 and y = 3 becomes 0.
                int reversedY = (1 << z) - y - 1;
                Locale locale;
                switch (language) {
                    case CHINESE:
                        locale = Locale.SIMPLIFIED_CHINESE;
                        break;

                    case KM:
                        locale = new Locale("km", "KH");
                        break;

                    default:
                        locale = Locale.ENGLISH;
                        break;
                }
                // The chosen locale only affects how the three %d numbers are formatted; the path
                // itself carries no language part.
                String s = String.format(locale, "http://my.image.server/images/%d/%d/%d.png", z, x, reversedY);
                URL url = null;
                try {
                    url = new URL(s);
                } catch (MalformedURLException e) {
                    // A malformed URL surfaces as an AssertionError rather than as a missing tile.
                    throw new AssertionError(e);
                }
                return url;
            }
        };
        // Each call adds one more overlay over the map; overlays from earlier calls are not
        // removed here.
        aMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
    }


    @Override
    public void moveMap(double latitude, double longitude) {
        // Recentres at the tracked level, so moving also applies the last requested zoom; passing
        // 0 as the duration selects the map's default animation length.
        changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), mCurrentMapLevel), 0, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showPoint(Object point, boolean visual) {
        if (point == null) return;
        // Objects that are not Markers are silently ignored, as they are in removePoint.
        if (point instanceof Marker) {
            Marker GoogleMarker = (Marker) point;
            GoogleMarker.setVisible(visual);
        }
    }

    @Override
    public void removePoint(Object point) {
        if (point == null) return;
        if (point instanceof Marker) {
            Marker GoogleMarker = (Marker) point;
            GoogleMarker.remove();
        }
    }

    @Override
    public Object addPoint(PointInfoBean point) {
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        Marker googleMarker = aMap.addMarker(markerOptions);
        // The icon is applied only when the bean has one, so otherwise the marker keeps the
        // standard pin.
        if (googleMarker != null && point.getDefalutIcon() != null) {
            setPointIcon(googleMarker, point.getDefalutIcon());
        }
        return googleMarker;
    }

    @Override
    public void setPointIcon(Object pointMarker, Bitmap icon) {
        if (pointMarker == null) return;
        if (icon == null) return;
        // The object must be a Marker such as addPoint returns; any other type fails at this cast.
        Marker googleMarker = (Marker) pointMarker;
        googleMarker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    @Override
    public void indexPointToTop(Object point) {
        if (point == null) return;
        Marker googleMarker = (Marker) point;
        // Markers default to z-index 0, so 1000 draws this one above markers that were never
        // raised.
        googleMarker.setZIndex(1000);
    }

    @Override
    public void setZoom(int rangeSize) {
        // The distance is first mapped to a whole level, for example 300 m gives 16, then zoomed
        // with the default animation.
        setZoom(changeDistanceToZoomLevel(rangeSize), 0);
    }

    /**
     * Clamps into the map's range. Before the map is ready both bounds are 0, so a request for 25
     * is stored as 0.
     */
    private float checkLevel(float level) {
        float max = maxZoom();
        float min = minZoom();
        if (level > max) {
            level = max;
        }

        if (level < min) {
            level = min;
        }
        return level;
    }

    @Override
    public void moveBy(float dx, float dy) {
        // A duration of 1 ms makes changeCamera take its timed branch, so the pixel scroll happens
        // almost at once instead of animating at the default length.
        changeCamera(CameraUpdateFactory.scrollBy(dx, dy), 1, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public Object drawCircle(PointInfoBean center, float radius, int lineColor, float lineSize, int insideColor) {
        if (aMap != null && center != null) {
            // The radius is in metres; the stroke and fill colours are ARGB ints.
            Circle circle = aMap.addCircle(new CircleOptions()
                    .center(new LatLng(center.getLatitude(), center.getLongitude()))
                    .radius(radius)
                    .strokeColor(lineColor)
                    .strokeWidth(lineSize)
                    .fillColor(insideColor));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(center.getLatitude(), center.getLongitude()));
            //添加标注
            Marker centerMarker = aMap.addMarker((markerOptions.title(String.valueOf(center))));
            circle.setTag(centerMarker);
            return circle;
        }
        return null;
    }

    @Override
    public boolean delCircle(Object circle) {
        // Anything that is not a Circle is refused with false; a tagged centre marker is removed
        // before the circle itself.
        if (!(circle instanceof Circle)) return false;
        Circle googleCircle = (Circle) circle;
        if (googleCircle.getTag() instanceof Marker) ((Marker) googleCircle.getTag()).remove();
        googleCircle.remove();
        return true;
    }

    @Override
    public Object drawPolygon(PointInfoBean pointCenter, List<PointInfoBean> list, int lineColor, float lineSize, int insideColor) {
        if (aMap != null && pointCenter != null) {
            PolygonOptions polygonOptions = new PolygonOptions();
            // The list must be non-null; the centre marker added below is neither returned nor
            // linked to the polygon.
            for (PointInfoBean poi : list) {
                polygonOptions.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
            }
            polygonOptions.strokeColor(lineColor)
                    .strokeWidth(lineSize)
                    .fillColor(insideColor);
            Polygon polygon = aMap.addPolygon(polygonOptions);
            addPoint(pointCenter);
            return polygon;
        }
        return null;
    }

    @Override
    public boolean delPolygon(Object polygon) {
        if (aMap == null) return false;
        // The argument is ignored: clear removes every marker, circle, polygon, line and tile
        // overlay on the map.
        aMap.clear();
        return true;
    }

    @Override
    public float currentZoom() {
        return mCurrentMapLevel;
    }

    @Override
    public float maxZoom() {
        // Returns 0 before the map is ready, which makes checkLevel clamp every level to 0.
        if (aMap == null) return 0;
        return aMap.getMaxZoomLevel();
    }

    @Override
    public float minZoom() {
        if (aMap == null) return 0;
        return aMap.getMinZoomLevel();
    }

    @Override
    public void setZoom(float level, int duration) {
        // The level is clamped before it is stored, so currentZoom never reports a value outside
        // the map's range.
        mCurrentMapLevel = checkLevel(level);
        changeCamera(CameraUpdateFactory.zoomTo(mCurrentMapLevel), duration, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void setZoomBy(float level, int duration) {
        // Only the stored level is clamped; the camera still receives the raw delta, so at level
        // 20 with a maximum of 21, a delta of 3 stores 21 while asking zoomBy for 3.
        mCurrentMapLevel = checkLevel(mCurrentMapLevel + level);
        if (mCurrentMapLevel < minZoom() || mCurrentMapLevel > maxZoom())
            return;
        changeCamera(CameraUpdateFactory.zoomBy(level), duration, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void changeCamera(CameraUpdate update, int duration, GoogleMap.CancelableCallback callback) {
        // A duration of 0 means the map's default animation length; any other value is treated as
        // milliseconds.
        if (duration == 0) {
            aMap.animateCamera(update, callback);
        } else
            aMap.animateCamera(update, duration, callback);
    }

    private void initMapConfig() {

        // The my-location layer is switched off only when both fine and coarse permission are
        // denied; it is never switched on here.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            aMap.setMyLocationEnabled(false);
        }
        // Hides the compass, the my-location button and the map toolbar.
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public List<Double> getMapCenterLatLng() {
        List<Double> list = new ArrayList<>();
        // Index 0 holds the latitude and index 1 the longitude, the same layout used by the two
        // corner getters.
        LatLng target = aMap.getCameraPosition().target;
        list.add(target.latitude);
        list.add(target.longitude);
        return list;
    }

    @Override
    public List<Double> getMapLeftLatLng() {
        // farLeft is the top-left corner of the visible region; getMapRightLatLng returns the
        // top-right corner.
        LatLng farLeft = aMap.getProjection().getVisibleRegion().farLeft;
        List<Double> list = new ArrayList<>();
        list.add(farLeft.latitude);
        list.add(farLeft.longitude);
        return list;
    }

    @Override
    public List<Double> getMapRightLatLng() {
        LatLng farRoght = aMap.getProjection().getVisibleRegion().farRight;
        List<Double> list = new ArrayList<>();
        list.add(farRoght.latitude);
        list.add(farRoght.longitude);
        return list;
    }

    @Override
    public Object drawLine(List<PointInfoBean> points, Paint paint) {
        PolylineOptions polylineOptions = new PolylineOptions();
        for (PointInfoBean point : points) {
            polylineOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        // Only the paint's stroke width and colour are used; style, cap and any other paint
        // settings have no effect.
        polylineOptions.width(paint.getStrokeWidth()).color(paint.getColor());
        return aMap.addPolyline(polylineOptions);
    }

    @Override
    public boolean delLine(Object line) {
        // The object must be a Polyline returned by drawLine; the method always reports true.
        Polyline polyline = (Polyline) line;
        polyline.remove();
        return true;
    }

    @Override
    public android.graphics.Point toScreenLocation(double latitude, double longitude) {
        // Gives pixel coordinates relative to the map view for the current camera.
        return aMap.getProjection().toScreenLocation(new LatLng(latitude, longitude));
    }

    @Override
    public void onDetachedFromWindow() {
        // Only a later onMapReady sets the map again, so after this initStatus returns 0 and most
        // calls need initMap first.
        aMap = null;
    }

    /**
     * 把距离转换为谷歌地图对应的级别
     *
     * @param range 距离，单位：米
     */
    public int changeDistanceToZoomLevel(int range) {
        // Picks the first bound the range fits, for example 300 m gives 16 and 3000 m gives 12, so
        // level 13 is never produced. Zero or negative ranges give 20, and anything above
        // 2,000,000 m gives 2.
        int level = 0;

        if (range <= 20) {
            level = 20;
        } else if (range <= 50) {
            level = 19;
        } else if (range <= 100) {
            level = 18;
        } else if (range <= 200) {
            level = 17;
        } else if (range <= 500) {
            level = 16;
        } else if (range <= 1000) {
            level = 15;
        } else if (range <= 2000) {
            level = 14;
        } else if (range <= 5000) {
            level = 12;
        } else if (range <= 10000) {
            level = 11;
        } else if (range <= 20000) {
            level = 10;
        } else if (range <= 50000) {
            level = 9;
        } else if (range <= 100000) {
            level = 8;
        } else if (range <= 200000) {
            level = 7;
        } else if (range <= 500000) {
            level = 6;
        } else if (range <= 1000000) {
            level = 5;
        } else if (range <= 2000000) {
            level = 4;
        } else {
            level = 2;
        }

        return level;
    }
}
