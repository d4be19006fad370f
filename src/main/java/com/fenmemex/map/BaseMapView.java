/*
 * Wraps a map implementation taken from the MapConfig singleton, inflating its layout into this
 * ConstraintLayout and forwarding lifecycle, camera, drawing and listener calls to it. Markers are
 * tracked in a PointInfoBean list and a map from the implementation's point object back to its
 * bean, used for lookup, deduplication via isSamePoint and bulk removal. addMarkers posts batches
 * with growing delays, each calling addMarker, which adds nothing until the implementation is
 * initialized. An optional gesture overlay can drive zoom and movement directly; detaching cancels
 * pending batches and releases MapConfig.
 */
package com.fenmemex.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseMapView extends ConstraintLayout {

    private final boolean LOG_DEBUG = true;
    private final String TAG        = "BaseMapView";

    private MapInterface mMapInterface;

    private MoveListener  mMoveListener;
    protected IconLoadCallBack mIconLoadCallBack;
    public AddPointsListener mAddPointsListener;

    private ScrollView scrollView;

    /**
     * Gesture overlay looked up in the implementation's layout; stays null when that layout has no
     * igv_gestures view, and then every center-gesture method does nothing.
     */
    PhotoView igv_gestures;

    /**
     * Batch size for addMarkers; must be positive, since zero makes the modulo in the batching
     * loop throw ArithmeticException.
     */
    private           int MAX_POINT_SIZE = 30;
    /**
     * Milliseconds between successive addMarkers batches.
     */
    private           int DELAYMILLIS    = 4000;
    private List<Object> mLinePointList;

    /**
     * Beans added through addMarker; the location bean from addMyLocation is kept only in the map
     * below, so removeAllMarker and showAllMarkers leave it alone.
     */
    private List<PointInfoBean>               pointInfoBeanList;
    private HashMap<Object, PointInfoBean> mObjectPointInfoBeanHashMap;
    private Object                            lastSelectedmarker;
    private PointInfoBean                     mMyLocationPointInfoBean;
    private Object                            mLocationMarker;

    private List<RunnableAddPoints> mRunnableAddPointsList     = new ArrayList<>();
    /**
     * Set once on detach and never cleared; every batch that runs after it returns without adding
     * points.
     */
    private boolean                 mOnDetachedFromWindow      = false;
    boolean mCenterPointGesturesEnable;

    public BaseMapView(Context context) {
        // The constructors chain into the three-argument one, which already calls initView; the
        // later initView calls return early because mMapInterface is then set, so the layout is
        // inflated once.
        this(context, null);
        initView(context);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    public BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePointList = new ArrayList<>();
        pointInfoBeanList = new ArrayList<>();
        mObjectPointInfoBeanHashMap = new HashMap<>();
        mRunnableAddPointsList = new ArrayList<>();
        initView(context);
    }

    private void initView(final Context context) {
        if (mMapInterface != null) {
            return;
        }
        mMapInterface = MapConfig.getInstance().getMapImpl();
        // With a null root the inflated layout's own layout_ attributes are not applied; addView
        // then gives it this layout's default params.
        View view = LayoutInflater.from(context).inflate(mMapInterface.getLayoutId(), null);
        addView(view);
        mMapInterface.initView(view);
        initCenterGesturesView(view);
    }

    public boolean isInit() {
        // addMarker returns null while this is false, so markers added before initialization are
        // skipped, not queued.
        return mMapInterface.initStatus() == 1;
    }

    public void setMaxPointSize(int maxPointSize) {
        MAX_POINT_SIZE = maxPointSize;
    }

    public void setAddPointsWaitingTime(int waitingTime) {
        DELAYMILLIS = waitingTime;
    }

    public void setAddPointsListener(AddPointsListener addPointsListener) {
        this.mAddPointsListener = addPointsListener;
    }

    public void setMoveListener(MoveListener moveListener) {
        mMoveListener = moveListener;
        // The map's own move events are dropped while the gesture overlay is enabled, because then
        // its onDown and onUp report start and idle instead; mMoveListener is read at event time,
        // so a later call replaces it.
        mMapInterface.setMoveListener(new MapInterface.MoveListener() {
            @Override
            public void moveIdle() {
                if (mCenterPointGesturesEnable) {
                    return;
                }
                if (mMoveListener != null) {
                    mMoveListener.moveIdle();
                }
            }

            @Override
            public void moveStart() {
                if (mCenterPointGesturesEnable) {
                    return;
                }
                if (mMoveListener != null) {
                    mMoveListener.moveStart();
                }
            }
        });
    }

    public void activityStatus(MapInterface.ActivityStatus activityStatus) {
        mMapInterface.onActivityStatus(activityStatus);
    }

    public void initMap(Bundle savedInstanceState) {
        mMapInterface.initMap(savedInstanceState);
    }

    public void setInitListener(final InitListener initListener) {
        // If the map is already initialized the listener runs now and no map listener is
        // registered, so the delayed gesture configuration below is not scheduled in this path.
        if (isInit()) {
            if(initListener != null) {
                initListener.init();
            }
            return;
        }
        mMapInterface.setMapListener(new MapInterface.MapListener() {
            @Override
            public void init() {
                if (initListener != null) {
                    initListener.init();
                }
                if(igv_gestures != null){
                    // Reads the zoom range into the overlay 1000 ms after the map reports it is
                    // initialized.
                    igv_gestures.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initCenterGesturesConfig();
                        }
                    },1000);
                }
            }
        });
    }

    public void setMarkerListener(final MarkerListener markerListener) {
        setMarkerListener(markerListener,false);
    }

    public void setMarkerListener(final MarkerListener markerListener,final boolean notMoveMap) {
        mMapInterface.setPointListener(new MapInterface.PointListener() {
            @Override
            public boolean onClick(Object object) {
                if (markerListener != null) {
                    markerListener.onClick(object);
                }
                // The implementation receives the notMoveMap flag whether or not a listener was
                // given; the one-argument overload passes false.
                return notMoveMap;
            }
        });
    }

    public void changeLanguage(MapInterface.Language language) {
        mMapInterface.changeLocale(language);
    }

    public void moveMap(double latitude, double longitude) {
        mMapInterface.moveMap(latitude, longitude);
    }

    public void setZoom(final int zoom) {
        mMapInterface.setZoom(zoom);
    }

    protected void removePoint(Object object) {
        mMapInterface.removePoint(object);
    }

    public void removeMarker(Object object) {
        removePoint(object);
        mObjectPointInfoBeanHashMap.remove(object);
        for (PointInfoBean l : pointInfoBeanList) {
            if (l.getPointObject().equals(object)) {
                pointInfoBeanList.remove(l);
                // Stopping after the first match keeps the for-each from going on over a list it
                // has just changed, which would throw ConcurrentModificationException.
                break;
            }
        }
    }

    public void showMarker(Object object, boolean visible) {
        mMapInterface.showPoint(object, visible);
    }

    public void updateMarker(Object object, Bitmap bitmap) {
        mMapInterface.setPointIcon(object, bitmap);
    }

    public void indexPointToTop(Object object) {
        mMapInterface.indexPointToTop(object);
    }

    public void removeAllMarker() {
        PointInfoBean pointInfoBean = null;
        // The bean of the last selected marker is resolved first, so every bean that isSamePoint
        // matches it is kept on the map.
        if (lastSelectedmarker != null) {
            pointInfoBean = getPointInfoBean(lastSelectedmarker);
        }
        List<PointInfoBean> deleteInfoBeans = new ArrayList<>();
        for (PointInfoBean l : pointInfoBeanList) {
            try {
                if (pointInfoBean != null && isSamePoint(pointInfoBean, l)) {
                    continue;
                } else {
                    Object marker = l.getPointObject();
                    mObjectPointInfoBeanHashMap.remove(marker);
                    removePoint(marker);
                    // Deletions are collected and applied after the loop, because removing from
                    // pointInfoBeanList while iterating it would throw
                    // ConcurrentModificationException.
                    deleteInfoBeans.add(l);
                }
            } catch (Exception e) {
            }

        }
        for (PointInfoBean del : deleteInfoBeans) {
            for (PointInfoBean l : pointInfoBeanList) {
                if (isSamePoint(l, del)) {
                    pointInfoBeanList.remove(l);
                    break;
                }
            }
        }
    }

    public void showAllMarkers(boolean visible) {
        for (PointInfoBean list_marker : pointInfoBeanList) {
            mMapInterface.showPoint(list_marker.getPointObject(), visible);
        }
    }

    /**
     * 判断是不是重复的，只要经纬度和标注一样就不要添加
     */
    protected boolean isSamePoint(PointInfoBean pointInfoBeanSelect, PointInfoBean pointInfoBean) {
        // Latitude and longitude are compared by their string form, so only values that print
        // identically count as equal; address uses equals.
        if (pointInfoBeanSelect == null || pointInfoBean == null) {
            return false;
        }
        if (("" + pointInfoBeanSelect.getLatitude()).equals("" + pointInfoBean.getLatitude())
                && ("" + pointInfoBeanSelect.getLongitude()).equals("" + pointInfoBean.getLongitude())
                && (pointInfoBeanSelect.getAddress()).equals(pointInfoBean.getAddress())) {
            Log.d(TAG, "-------Same------" + true);
            // 相同的点
            return true;
        }
        Log.d(TAG, "-------Same------" + false);
        return false;
    }

    protected void setSelectPoint(Object selectPoint) {
        this.lastSelectedmarker = selectPoint;
    }

    public void addMarkers(List<PointInfoBean> marker_list, boolean visible, IconLoadCallBack iconLoadCallBack) {
        if (marker_list == null || marker_list.isEmpty()) {
            // An empty or null list returns before the cancel below, so batches from an earlier
            // call keep running.
            return;
        }
        mIconLoadCallBack = iconLoadCallBack;
        removeAllAddPointsPost();
        if (marker_list.size() <= MAX_POINT_SIZE) {
            // At or under the batch size everything goes in one batch posted after 1 ms.
            postAddPoints(marker_list, visible, 1);
        } else {
            List<PointInfoBean> pointInfoBeans = new ArrayList<>();
            for (int i = 0; i < marker_list.size(); i++) {
                pointInfoBeans.add(marker_list.get(i));
                // A batch is posted when i reaches a multiple of the batch size, so the first
                // batch holds one extra item. With 30 points per batch, 4000 ms and 70 points:
                // items 0 to 30 post at 0 ms, 31 to 60 at 4000 ms, and the remaining 9 below at
                // 8000 ms.
                if (i != 0 && i % MAX_POINT_SIZE == 0) {
                    int post = i % MAX_POINT_SIZE;
                    Log.d("addPoints", "index:" + i + "-------post:" + post + "--------delaySize:" + DELAYMILLIS * (i / MAX_POINT_SIZE));
                    int delaySize = (DELAYMILLIS * (i / MAX_POINT_SIZE) - DELAYMILLIS);
                    postAddPoints(pointInfoBeans, visible, delaySize);
                    pointInfoBeans = new ArrayList<>();
                }
            }
            // Remaining points after the last full batch
            if (!pointInfoBeans.isEmpty()) {
                // The remainder's delay uses the last index, (70-1)/30 = 2 in the example, placing
                // it one step after the last full batch.
                postAddPoints(pointInfoBeans, visible, DELAYMILLIS * ((marker_list.size() - 1) / MAX_POINT_SIZE));
            }
        }
    }

    private void postAddPoints(List<PointInfoBean> pointInfoBeans, boolean visible, long delay) {
        RunnableAddPoints runnableAddPoints = new RunnableAddPoints(pointInfoBeans, visible);
        // Kept so removeAllAddPointsPost can cancel every batch posted so far.
        mRunnableAddPointsList.add(runnableAddPoints);
        postDelayed(runnableAddPoints, delay);
    }

    private class RunnableAddPoints implements Runnable {
        List<PointInfoBean> mPointInfoBeans;
        boolean             mIsShow;

        public RunnableAddPoints(List<PointInfoBean> pointInfoBeans, boolean isShow) {
            mPointInfoBeans = pointInfoBeans;
            mIsShow = isShow;
        }

        @Override
        public void run() {
            // The detach flag stops a batch that still runs after detaching.
            if (mOnDetachedFromWindow) {
                Log.d("runnableAddPoints", "mOnDetachedFromWindow-------block");
                return;
            }
            Log.d("runnableAddPoints", "size:" + mPointInfoBeans.size() + "-------start");
            for (PointInfoBean marker : mPointInfoBeans) {
                Object pointObject = addMarker(marker);
                // The callback is also called with null when addMarker added nothing, for instance
                // before initialization; only the visibility call is skipped then.
                if (mIconLoadCallBack != null) {
                    mIconLoadCallBack.load(pointObject);
                }
                if (pointObject != null) {
                    mMapInterface.showPoint(pointObject, mIsShow);
                }
            }
            if(mAddPointsListener != null) {
                // Receives the whole batch, including beans that were deduplicated or skipped.
                mAddPointsListener.load(mPointInfoBeans);
            }
            Log.d("runnableAddPoints", "size:" + mPointInfoBeans + "-------end");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOnDetachedFromWindow = true;
        // Pending batches are cancelled before the implementation is notified and the MapConfig
        // instance released.
        removeAllAddPointsPost();
        mMapInterface.onDetachedFromWindow();
        MapConfig.getInstance().release();
    }

    private void removeAllAddPointsPost() {
        if (mRunnableAddPointsList != null && !mRunnableAddPointsList.isEmpty()) {
            for (RunnableAddPoints runnableAddPoints : mRunnableAddPointsList) {
                if (runnableAddPoints != null) {
                    removeCallbacks(runnableAddPoints);
                }
            }
        }
    }

    public Object addMarker(PointInfoBean pointInfoBean) {

        if (!isInit()) {
            return null;
        }
        Object ponitObject = getPonitObject(pointInfoBean);
        // An existing point that isSamePoint matches is returned as is; the new bean gets no point
        // object and is not registered.
        if (ponitObject != null) {
            Log.d(TAG, "isExitMarker:" + pointInfoBean.getAddress());
            return ponitObject;
        }
        ponitObject = addMapPoint(pointInfoBean);

        // The point object goes on the bean and in both collections, so getPointInfoBean and
        // removeMarker can find it later.
        pointInfoBean.setPointObject(ponitObject);
        mObjectPointInfoBeanHashMap.put(ponitObject, pointInfoBean);
        pointInfoBeanList.add(pointInfoBean);
        return ponitObject;
    }

    private Object addMapPoint(PointInfoBean pointInfoBean) {
        return mMapInterface.addPoint(pointInfoBean);
    }

    public PointInfoBean getPointInfoBean(Object object) {
        if (object == null) {
            return null;
        }
        return mObjectPointInfoBeanHashMap.get(object);
    }

    protected Object getPonitObject(PointInfoBean pointInfoBeanSelect) {
        Log.d(TAG, "getPonitObject------size-----" + pointInfoBeanList.size());
        Object result = null;
        // Linear scan that takes the first matching bean that already has a point object.
        for (PointInfoBean pointInfoBean : pointInfoBeanList) {
            if (pointInfoBean != null && isSamePoint(pointInfoBean, pointInfoBeanSelect)) {
                Log.d(TAG, "------pointInfoBeanSelect-----");
                if (pointInfoBean.getPointObject() != null) {
                    Log.d(TAG, "------markerSelect-----");
                    result = pointInfoBean.getPointObject();
                    break;
                }
            }
        }
        return result;
    }

    public Object getLastPointObject() {
        return lastSelectedmarker;
    }

    public PointInfoBean getMyLocation() {
        return mMyLocationPointInfoBean;
    }

    protected Object addMyLocation(double lat, double lng, Bitmap bitmap) {

        // Zero in either coordinate leaves the current location marker unchanged and returns it.
        if (lat == 0 || lng == 0) {
            return mLocationMarker;
        }
        // 删除图标
        removePoint(mLocationMarker);
        mObjectPointInfoBeanHashMap.remove(mLocationMarker);
        // 添加图标
        mMyLocationPointInfoBean = new PointInfoBean();
        mMyLocationPointInfoBean.setLatitude(lat);
        mMyLocationPointInfoBean.setLongitude(lng);
        mMyLocationPointInfoBean.setDefalutIcon(bitmap);
        // Added through addMapPoint directly, so the location marker is not deduplicated and not
        // put in pointInfoBeanList.
        mLocationMarker = addMapPoint(mMyLocationPointInfoBean);
        indexPointToTop(mLocationMarker);
        mMyLocationPointInfoBean.setPointObject(mLocationMarker);
        // Registered only in the object-to-bean map, so getPointInfoBean still resolves the
        // location marker.
        mObjectPointInfoBeanHashMap.put(mLocationMarker, mMyLocationPointInfoBean);

        return mLocationMarker;
    }

    public List<Double> getMapCenterLatLng() {
        return mMapInterface.getMapCenterLatLng();
    }

    public List<Double> getMapLeftLatLng() {
        return mMapInterface.getMapLeftLatLng();
    }

    public List<Double> getMapRightLatLng() {
        return mMapInterface.getMapRightLatLng();
    }

    public Object drawLine(List<PointInfoBean> pointInfoBeans, Paint linePaint) {
        Object object = mMapInterface.drawLine(pointInfoBeans, linePaint);
        // Each drawn line object is recorded in mLinePointList.
        mLinePointList.add(object);
        return object;
    }

    public boolean delLine(Object object) {
        return mMapInterface.delLine(object);
    }

    public Object drawCircle(PointInfoBean pointInfoBean, float radius, int strokeColor, float strokeWidth, int fillColor) {
        return mMapInterface.drawCircle(pointInfoBean, radius, strokeColor, strokeWidth, fillColor);
    }

    public boolean delCircle(Object object) {
        return mMapInterface.delCircle(object);
    }


    public Object drawPolygon(PointInfoBean pointInfoBean, List<PointInfoBean> pointInfoBeans, int strokeColor, float strokeWidth, int fillColor) {
        return mMapInterface.drawPolygon(pointInfoBean, pointInfoBeans, strokeColor, strokeWidth, fillColor);
    }

    public boolean delPolygon(Object object) {
        return mMapInterface.delPolygon(object);
    }

    public void setOnMapClickListener(final OnMapClickListener onMapClickListener) {
        mMapInterface.setOnMapClickListener(new MapInterface.OnMapClickListener() {
            @Override
            public void onMapClick(PointInfoBean pointInfoBean) {
                // The listener is called without a null check, so passing null fails only when the
                // map is clicked.
                onMapClickListener.onMapClick(pointInfoBean);
            }
        });
    }

    public Point toScreenLocation(double lat, double lng) {
        return mMapInterface.toScreenLocation(lat, lng);
    }

    protected interface IconLoadCallBack {
        void load(Object object);
    }

    public interface OnMapClickListener {
        void onMapClick(PointInfoBean pointInfoBean);
    }

    public interface AddPointsListener {
        void load(List<PointInfoBean> pointInfoBeans);
    }

    public interface InitListener {
        void init();
    }

    public interface MarkerListener {
        void onClick(Object object);
    }

    public interface MoveListener {
        void moveStart();
        void moveIdle();
    }

    private void initCenterGesturesView(View mapView){
        igv_gestures = (PhotoView) mapView.findViewById(R.id.igv_gestures);
        if(igv_gestures != null) {
            checkCenterPointGesturesEnable();
            // Touch down and up on the overlay stand in for the map's move start and idle events,
            // which setMoveListener drops while the overlay is enabled.
            igv_gestures.setActionCallBack(new PhotoView.ActionCallBack() {
                @Override
                public void onDown() {
                    if(mMoveListener != null) {
                        mMoveListener.moveStart();
                    }
                }

                @Override
                public void onUp() {
                    if(mMoveListener != null) {
                        mMoveListener.moveIdle();
                    }
                }
            });
            igv_gestures.mScaleInterface = new PhotoView.ScaleInterface() {
                @Override
                public void scale(float scale) {
                    if(mMapInterface != null) {
                        mMapInterface.setZoom(scale, 1);
                    }
                }

                @Override
                public void scaleBy(float scale) {
                    if(mMapInterface != null) {
                        mMapInterface.setZoomBy(scale, 1);
                    }
                }

                @Override
                public void move(float left, float top) {
                    if(mMapInterface != null) {
                        mMapInterface.moveBy(left, top);
                    }
                }

                @Override
                public void doubleTap(float scale) {
                    if(mMapInterface != null) {
                        // A double-tap zoom beyond the implementation's maximum is ignored.
                        if(scale <= mMapInterface.maxZoom()) {
                            mMapInterface.setZoom(scale, 300);
                        }
                    }
                }
            };
        }
    }

    private void initCenterGesturesConfig(){
        checkCenterPointGesturesEnable();
        if(igv_gestures != null){
            // Passes the map's max, min and current zoom so the overlay's scale range matches the
            // map.
            igv_gestures.initScaleData(mMapInterface.maxZoom(),mMapInterface.minZoom(),mMapInterface.currentZoom());
        }
    }

    public void setCenterPointGesturesEnable(boolean enable) {
        mCenterPointGesturesEnable = enable;
        checkCenterPointGesturesEnable();
        // Disabling only hides the overlay; enabling also refreshes its zoom range.
        if(mCenterPointGesturesEnable){
            initCenterGesturesConfig();
            initCenterGesturesConfig();
        }
    }

    private void checkCenterPointGesturesEnable(){
        if(igv_gestures != null){
            igv_gestures.setVisibility(mCenterPointGesturesEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void setScrollView(ScrollView scrollView){
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(null != scrollView){
            // While a ScrollView is set, every event but ACTION_UP asks it not to intercept, so
            // drags over the map reach the map; the UP event gives scrolling back.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false never takes events from the children here.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that no child handled, so none passes on to parent views.
        return true;
    }
}
