/*
 * Adapts the Mapbox Android SDK to MapInterface: it forwards activity lifecycle calls to a
 * MapView, loads a street style, then places symbols, lines, circles and polygons and moves or
 * zooms the camera. The expected order is initApplication, initView, initMap. The style then loads
 * asynchronously, fills mMapboxMap, mStyle and mSymbolManager and calls MapListener.init; until
 * then most methods return early or need the map. Incoming coordinates pass through checkGcj2wgs
 * before reaching the map, except circle centers. Each point gets its own bitmap image in the
 * style under a position-based name, which removePoint and setPointIcon drop again.
 */
package com.fenmemex.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only the implicit no-argument constructor, which MapConfig's reflective newInstance relies
 * on.
 */
public class MapBoxImple implements MapInterface {
    private final String TAG = getClass().getSimpleName();
    Context mContext;
    MapView mMapView;
    MapInterface.MapListener mMapListener;
    MapInterface.MoveListener mMoveListener;
    MapInterface.PointListener mPointListener;
    MapInterface.OnMapClickListener mOnMapClickListener;
    private PointInfoBean mPointInfoBean;
    MapboxMap mMapboxMap;
    Style mStyle;
    SymbolManager mSymbolManager;
    TransLocationUtil mTransLocationUtil;
    /**
     * Zoom level kept by this class and reused by moveMap. Only setZoom and setZoomBy change it,
     * so camera gestures are not reflected here or in currentZoom.
     */
    private float mCurrentMapLevel = 15;
    private static int EARTH_RADIUS = 6371000;//地球半径(单位m)

    @Override
    public MapConfig.Flavor getFlavor() {
        return MapConfig.Flavor.MAPBOX;
    }

    @Override
    public void initApplication(Context context) {
        //need the following for mapbox
        Mapbox.getInstance(context, context.getString(R.string.mapbox_access_token));
    }

    @Override
    public void setMapListener(MapListener listener) {
        mMapListener = listener;
    }

    @Override
    public void setMoveListener(MoveListener listener) {
        mMoveListener = listener;
    }

    @Override
    public void setPointListener(PointListener listener) {
        mPointListener = listener;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    @Override
    public int initStatus() {
        // Becomes 1 only once the style has loaded in initMap, and goes back to 0 after
        // onDetachedFromWindow.
        return mMapboxMap == null ? 0 : 1;
    }

    @Override
    public void onActivityStatus(ActivityStatus status) {
        // Requires initView to have set mMapView first; each status goes to the matching MapView
        // lifecycle method.
        switch (status) {
            case ONSTART:
                mMapView.onStart();
                break;
            case ONSTOP:
                mMapView.onStop();
                break;
            case ONPAUSE:
                mMapView.onPause();
                break;
            case ONRESUME:
                mMapView.onResume();
                break;
            case  ONLOWMEMORY:
                mMapView.onLowMemory();
                break;
            case ONDESTROY:
                mMapView.onDestroy();
                // The symbol manager only exists once the style has loaded, hence the null check.
                if (mSymbolManager != null) {
                    mSymbolManager.onDestroy();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain a MapView with id mapView, which initView looks up.
        return R.layout.layout_map_mapbox;
    }

    @Override
    public void initView(View view) {
        mContext = view.getContext();
        mMapView = (MapView) view.findViewById(R.id.mapView);
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        mMapView.onSaveInstanceState(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
        // Setup runs in two nested callbacks, map ready and then style loaded, so nothing below
        // happens synchronously.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final MapboxMap mapboxMap) {
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        // add symbollayer
                        mStyle = style;
                        // Built only after the style exists, because the symbols and their icon
                        // images live in that style.
                        mSymbolManager = new SymbolManager(mMapView, mapboxMap, style);
                        // set non-data-driven properties, such as:
                        mSymbolManager.setIconAllowOverlap(true);
                        // Together these flags draw every symbol even where it overlaps other
                        // symbols or map labels.
                        mSymbolManager.setIconIgnorePlacement(true);
                        mSymbolManager.addClickListener(new OnSymbolClickListener() {
                            @Override
                            public boolean onAnnotationClick(Symbol t) {
                                if (mPointListener != null) {
                                    // The listener's return value decides whether the symbol click
                                    // counts as handled.
                                    return mPointListener.onClick(t);
                                } else return false;
                            }});

                            // mMapboxMap is assigned only here, after the style has loaded, so
                            // initStatus and the null checks elsewhere treat the map as ready only
                            // from this point on.
                            mMapboxMap = mapboxMap;
                            mMapboxMap.addOnCameraIdleListener(new MapboxMap.OnCameraIdleListener() {
                                @Override
                                public void onCameraIdle() {
                                    if (mMoveListener != null)mMoveListener.moveIdle();
                                }});

                            mMapboxMap.addOnCameraMoveStartedListener(new MapboxMap.OnCameraMoveStartedListener() {
                                @Override
                                public void onCameraMoveStarted(int reason) {
                                    if (mMoveListener != null)mMoveListener.moveStart();
                                }});

                            mMapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
                                @Override
                                public boolean onMapClick(LatLng point) {
                                    if (mOnMapClickListener != null) {
                                        // One bean is reused for every click and overwritten in
                                        // place, so a listener that keeps it will see later
                                        // clicks' coordinates. These are raw map coordinates, with
                                        // no shift applied.
                                        if (mPointInfoBean == null) mPointInfoBean = new PointInfoBean();
                                        mPointInfoBean.setLatitude(point.getLatitude());
                                        mPointInfoBean.setLongitude(point.getLongitude());
                                        mOnMapClickListener.onMapClick(mPointInfoBean);
                                    }
                                    // Returning false leaves the click unconsumed for other map
                                    // click handlers.
                                    return false;
                                }});

                            // Called last so the listener finds the map, style and symbol manager
                            // all set.
                            if (mMapListener != null)mMapListener.init();
                        }});
            }});
    }

    private View generateView(Bitmap bm) {
        // Inflates the point layout with the given bitmap in its image view, ready for generate to
        // render.
        View pointView = LayoutInflater.from(mContext).inflate(R.layout.layout_point_mapbox, null);
        ImageView igv = (ImageView) pointView.findViewById(R.id.igv);
        igv.setImageBitmap(bm);
        return pointView;
    }

    private Bitmap generate(View view) {
        // An UNSPECIFIED spec lets the view take its natural size, which becomes the bitmap size.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        // Clearing to transparent keeps any area the view doesn't paint see-through on the map.
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void changeLocale(final Language language) {
        // Does nothing before initMap has finished.
        if (mMapboxMap == null) return;
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // Only the country label layer changes, and only if the style has it. Each branch
                // shows a per-language name field of the feature; any other language gets English.
                Layer countryLabel = style.getLayer("country-label");
                if (countryLabel != null) {
                    switch (language) {
                        case CHINESE:
                            countryLabel.setProperties(PropertyFactory.textField("{name_zh-Hans}"));
                            break;
                        case KM:
                            countryLabel.setProperties(PropertyFactory.textField("{name_km}"));
                            break;
                        default:
                            countryLabel.setProperties(PropertyFactory.textField("{name_en}"));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void moveMap(double lat, double lon) {
        // checkGcj2wgs takes (longitude, latitude), the reverse of the LatLng order. The camera
        // keeps the current zoom level, 15 until a zoom call changes it.
        Map<String, Double> map = checkGcj2wgs(lon, lat);
        lat = map.get("lat");
        lon = map.get("lon");
        LatLng cameraTarget = new LatLng(lat, lon);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraTarget, mCurrentMapLevel);
        mMapboxMap.animateCamera(cameraUpdate, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

        });
    }

    @Override
    public void setZoom(int disanceMetre) {
        // The level from the distance table is stored without clamping; for example, 1500 m stores
        // 13.
        mCurrentMapLevel = changeDisanceToZoomLevel(disanceMetre);
        mMapboxMap.animateCamera(CameraUpdateFactory.zoomTo(mCurrentMapLevel), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

        });
    }

    @Override
    public void showPoint(Object object, boolean showName) {
        if (mSymbolManager == null) return;
        if (object == null) return;
        if (object instanceof Symbol) {
        }
    }

    @Override
    public void removePoint(Object object) {
        if (mSymbolManager == null || mStyle == null) return;
        if (object == null) return;
        if (object instanceof Symbol) {
            Symbol symbol = (Symbol) object;
            mSymbolManager.delete(symbol);
            // Each symbol has its own image name, so removing a symbol drops only its image.
            mStyle.removeImage(symbol.getIconImage());
        }

    }

    private String addImage(LatLng latLng, Bitmap bm) {
        // Returns null when the style hasn't loaded yet; otherwise the rendered bitmap is
        // registered in the style under the returned name.
        if (mStyle == null) return null;
        View v = generateView(bm);
        // A name such as "22.5-114.05", or "22.5-114.05-1" when a point at the same position
        // already holds that name.
        String base = latLng.getLatitude() + "-" + latLng.getLongitude();
        String imageName = base;
        // Counts up from 1 until a name is free, so a third point at the same spot gets the suffix
        // -2.
        for (int n = 1; mStyle.getImage(imageName) != null; n++) imageName = base + "-" + n;
        mStyle.addImage(imageName, generate(v));
        return imageName;
    }

    @Override
    public Object addPoint(final PointInfoBean bean) {
        if (mSymbolManager == null) return null;
        // Arguments go as (longitude, latitude), the reverse of the LatLng order.
        Map<String, Double> gcjloc = checkGcj2wgs(bean.getLongitude(), bean.getLatitude());
        double lat = gcjloc.get("lat");
        double lon = gcjloc.get("lon");
        // The bean is overwritten with the shifted coordinates. Passing the same bean again
        // therefore shifts it a second time when it lies in the region isInChina accepts.
        bean.setLatitude(lat);
        bean.setLongitude(lon);
        LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
        String imageName = addImage(latLng, bean.getDefalutIcon());
        Symbol symbol = mSymbolManager.create(new SymbolOptions()
                    .withLatLng(latLng)
                    .withIconImage(imageName)
                .withIconSize(1f));
        // The bean keeps its symbol, so callers can later hand it to removePoint or setPointIcon.
        bean.setPointObject(symbol);
        return symbol;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void setPointIcon(Object object, Bitmap bm) {
        if (mSymbolManager == null || mStyle == null) return;
        if (object == null) return;
        if (bm == null) return;
        if (object instanceof Symbol) {
            Symbol symbol = (Symbol) object;
            // The symbol's position was already shifted when it was added, so no conversion is
            // applied here.
            LatLng latLng = symbol.getLatLng();
            String oldImage = symbol.getIconImage();
            // Removing the old image first frees its name, so the new image can take the same base
            // name again; "22.5-114.05" is removed and then reused.
            if (oldImage != null && !"".equals(oldImage)) mStyle.removeImage(oldImage);
            symbol.setIconImage(addImage(latLng, bm));
            mSymbolManager.update(symbol);
        }
    }

    @Override
    public void indexPointToTop(Object object) {
    }

    @Override
    public List<Double> getMapCenterLatLng() {
        // Returns [latitude, longitude] in map coordinates, without reversing the shift applied to
        // input points.
        List<Double> list = new ArrayList<>();
        CameraPosition cameraPosition = mMapboxMap.getCameraPosition();
        LatLng latLng = cameraPosition.target;
        list.add(latLng.getLatitude());
        list.add(latLng.getLongitude());
        return list;
    }

    @Override
    public List<Double> getMapLeftLatLng() {
        // farLeft and farRight are the top corners of the visible region.
        LatLng latLng = mMapboxMap.getProjection().getVisibleRegion().farLeft;
        List<Double> list = new ArrayList<>();
        list.add(latLng.getLatitude());
        list.add(latLng.getLongitude());
        return list;
    }

    @Override
    public List<Double> getMapRightLatLng() {
        LatLng latLng = mMapboxMap.getProjection().getVisibleRegion().farRight;
        List<Double> list = new ArrayList<>();
        list.add(latLng.getLatitude());
        list.add(latLng.getLongitude());
        return list;
    }

    @Override
    public Object drawLine(List<PointInfoBean> points, Paint paint) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // Each vertex is shifted the same way as single points.
        for (PointInfoBean point : points) {
            double lat = point.getLatitude();
            double lon = point.getLongitude();
            Map<String, Double> gcjloc = checkGcj2wgs(lon, lat);
            lat = gcjloc.get("lat");
            lon = gcjloc.get("lon");
            polylineOptions.add(new LatLng(lat, lon));
        }
        // Of the paint, only the stroke width and the color are used.
        polylineOptions.width(paint.getStrokeWidth()).color(paint.getColor());
        return mMapboxMap.addPolyline(polylineOptions);
    }

    @Override
    public boolean delLine(Object object) {
        // Accepts only the Polyline returned by drawLine; any other object makes the cast throw
        // ClassCastException. Otherwise it returns true.
        Polyline polyline = (Polyline)object;
        polyline.remove();
        return true;
    }

    @Override
    public Point toScreenLocation(double lat, double lon) {
        Point point = new Point();
        Map<String, Double> map = checkGcj2wgs(lon, lat);
        lat = map.get("lat");
        lon = map.get("lon");

        LatLng latLng = new LatLng(lat, lon);
        PointF pointF = mMapboxMap.getProjection().toScreenLocation(latLng);
        // Float screen coordinates are truncated toward zero; for example, 120.9 becomes 120.
        point.x = (int)pointF.x;
        point.y = (int)pointF.y;
        return point;
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the reference sets initStatus back to 0. Methods that null-check the map then
        // do nothing, while the others need initMap to have run again.
        if (mMapboxMap != null) mMapboxMap = null;
    }

    @Override
    public void setZoom(float zoom,int time){
        // Unlike setZoom(int), the level is clamped to the map's range before it is stored.
        mCurrentMapLevel = checkLevel(zoom);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(mCurrentMapLevel);
        changeCamera(cameraUpdate,time,new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void setZoomBy(float zoomByValue,int time){
        // The stored level is the clamped sum, while the camera zooms by the raw amount. For
        // example, at 21 with a maximum of 22, zooming by 3 stores 22.
        mCurrentMapLevel = checkLevel(mCurrentMapLevel+zoomByValue);
        if(mCurrentMapLevel<minZoom()){
            return;
        }
        if(mCurrentMapLevel>maxZoom()){
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomBy(zoomByValue);
        changeCamera(cameraUpdate,time,new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public float currentZoom(){
        return mCurrentMapLevel;
    }

    @Override
    public float maxZoom(){
        // Before the map is ready, both bounds are 0, so checkLevel then yields 0 for any input.
        if(mMapboxMap==null) {
            return 0;
        }
        return (float) mMapboxMap.getMaxZoomLevel();
    }

    @Override
    public float minZoom(){
        if(mMapboxMap==null){
            return 0;
        }
        return (float)mMapboxMap.getMinZoomLevel();
    }

    @Override
    public void moveBy(float dx,float dy){
        // Both offsets are negated before they reach the map.
        mMapboxMap.scrollBy(-dx,-dy);
    }

    @Override
    public Object drawCircle(PointInfoBean center, float radius, int lineColor, float strokeWidth, int color){
        if(mMapboxMap!=null&&center!=null){
            // Clearing first removes any earlier circle, polygon, line or center marker; symbols
            // from addPoint stay.
            mMapboxMap.clear();
            List<LatLng> pointsList = new ArrayList<>();
            // Uses 360 vertices, one per degree. The radius is truncated to whole meters (12.7
            // becomes 12), and the center is used as given, without checkGcj2wgs.
            for(int i = 0;i<360;i++){
                LatLng p = getPoint(new LatLng(center.getLatitude(),center.getLongitude()),(int)radius,i*2*Math.PI/360d);
                pointsList.add(p);
            }
            Polygon polygon = mMapboxMap.addPolygon(new PolygonOptions().addAll(pointsList).fillColor(color).strokeColor(lineColor));
            // The center marker is an annotation, so the next clear() removes it along with the
            // polygon.
            mMapboxMap.addMarker(new MarkerOptions().position(new LatLng(center.getLatitude(),center.getLongitude())));
            return polygon;
        }
        return null;
    }

    //计算每个点的坐标值
    private LatLng getPoint(LatLng c, int r, double a) {
        // x points east and y points north, in meters from the center, at angle a measured from
        // east.
        double x = r * Math.cos(a);
        double y = r * Math.sin(a);

        double clat = c.getLatitude();
        double clng = c.getLongitude();

        double r_jing = EARTH_RADIUS * Math.cos((clat / 180) * Math.PI);//维度圆半径
        // Meters become degrees by dividing by the radius and scaling by 180/π: 1000 m north gives
        // 1000 / 6371000 × 180/π ≈ 0.008993° of latitude.
        double clatp = clat + (y / EARTH_RADIUS / Math.PI) * 180;
        // Longitude uses the smaller circle at this latitude. At 60° its radius is 3185500 m, so
        // 1000 m east is about 0.017986°.
        double clngp = clng + (x / r_jing / Math.PI) * 180;
        return new LatLng(clatp, clngp);
    }

    @Override
    public boolean delCircle(Object circle){
        if(mMapboxMap != null && circle != null){
            // clear() removes every annotation, including lines from drawLine and any polygon, not
            // just the given circle; the argument is only null-checked.
            mMapboxMap.clear();
            return true;
        }else{
            return false;
        }
    }

    @Override
    public Object drawPolygon(PointInfoBean point, List<PointInfoBean> list, int lineColor, float strokeWidth, int color){
        if(mMapboxMap != null && point != null){
            mMapboxMap.clear();
            // clear() leaves the symbol manager's markers, so the previous fence marker goes here.
            if (mSymbolManager != null) mSymbolManager.deleteAll();
            List<LatLng> ll = new ArrayList<>();
            for(int i = 0;i<list.size();i++){
                Map<String, Double> gcjloc = checkGcj2wgs(list.get(i).getLongitude(),list.get(i).getLatitude());
                LatLng latLng = new LatLng(gcjloc.get("lat"),gcjloc.get("lon"));
                ll.add(latLng);
            }
            // Only a fill color is set; each vertex is shifted the same way as single points.
            Polygon polygon = mMapboxMap.addPolygon(new PolygonOptions().addAll(ll).fillColor(color));
            // The fence marker goes through addPoint, which shifts and overwrites the point's own
            // coordinates.
            addPoint(point);
            return polygon;
        }
        return null;
    }

    @Override
    public boolean delPolygon(Object polygon){
        if(mMapboxMap != null && polygon != null){
            // Same as delCircle: everything is cleared and the argument is only null-checked. The
            // fence marker lives in the symbol manager, which clear() does not reach.
            mMapboxMap.clear();
            if (mSymbolManager != null) mSymbolManager.deleteAll();
            return true;
        }else{
            return false;
        }
    }

    /**
     * Clamps to [minZoom, maxZoom]: 25 with a maximum of 22 gives 22, and -1 with a minimum of 0
     * gives 0.
     */
    private float checkLevel(float zoom){
        float maxZoom = maxZoom();
        float minZoom = minZoom();
        if(zoom>maxZoom){
            zoom = maxZoom;
        }
        if(zoom<minZoom){
            return minZoom;
        }
        return zoom;
    }

    private void changeCamera(CameraUpdate update, int time, MapboxMap.CancelableCallback cancelableCallback){
        // A time of 0 uses the library's default animation length; any other value is the duration
        // in milliseconds.
        if(time==0){
            mMapboxMap.animateCamera(update,cancelableCallback);
        }else {
            mMapboxMap.animateCamera(update,time,cancelableCallback);
        }
    }

    // 按可视距离（米）选取缩放级别，返回值再减一
    public int changeDisanceToZoomLevel(int disanceMetre) {
        // The screen width and sizeZoom are only logged; the level depends on the distance alone.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        double sizeZoom = (double) disanceMetre / width;
        Log.d(TAG, "changeDisanceToZoomLevel----disanceMetre:" + disanceMetre + ",width:" + width + ", sizeZoom:" + sizeZoom);
        int rt = 2;
        // Each bound is inclusive. For example, 1500 m falls under 2000 and gives 14, returned as
        // 13. Zero or negative distances return 17, and anything above 2,000,000 m keeps the
        // starting 2 and returns 1.
        if (disanceMetre <= 20) {
            rt = 18;
        } else if (disanceMetre <= 50) {
            rt = 17;
        } else if (disanceMetre <= 100) {
            rt = 16;
        } else if (disanceMetre <= 200) {
            // The 200, 500 and 1000 m bands all give 15.
            rt = 15;
        } else if (disanceMetre <= 500) {
            rt = 15;
        } else if (disanceMetre <= 1000) {
            rt = 15;
        } else if (disanceMetre <= 2000) {
            rt = 14;
        } else if (disanceMetre <= 5000) {
            rt = 12;
        } else if (disanceMetre <= 10000) {
            rt = 11;
        } else if (disanceMetre <= 20000) {
            rt = 10;
        } else if (disanceMetre <= 50000) {
            rt = 9;
        } else if (disanceMetre <= 100000) {
            rt = 8;
        } else if (disanceMetre <= 200000) {
            rt = 7;
        } else if (disanceMetre <= 500000) {
            rt = 6;
        } else if (disanceMetre <= 1000000) {
            rt = 5;
        } else if (disanceMetre <= 2000000) {
            rt = 4;
        }
        return rt-1;
    }

    /**
     * Returns a map with the keys "lat" and "lon". Points outside the region isInChina accepts
     * pass through unchanged. For points inside it, the offset that transform would add is
     * subtracted, moving the point by the negative of transform(p) minus p.
     */
    private Map<String, Double> checkGcj2wgs(double longitude, double latitude){
        Map<String, Double> map = new HashMap<>();
        try {
            // The util is created on first use and reused afterwards.
            if(mTransLocationUtil == null){
                mTransLocationUtil = new TransLocationUtil();
            }
            if(!mTransLocationUtil.isInChina(latitude,longitude)){
                map.put("lon",longitude);
                map.put("lat",latitude);
                return map;
            }
            double wgsLng = longitude-(TransLocationUtil.transform(longitude,latitude).get("lon")-longitude);
            double wgsLat = latitude-(TransLocationUtil.transform(longitude,latitude).get("lat")-latitude);
            map.put("lon",wgsLng);
            map.put("lat",wgsLat);
            return map;
        }catch (Exception e){
            // Any exception during the check or the transform falls back to the unchanged input.
            map.put("lon",longitude);
            map.put("lat",latitude);
            return map;
        }
    }
}
