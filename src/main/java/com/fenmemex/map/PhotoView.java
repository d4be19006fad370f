package com.fenmemex.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Gesture layer laid over the map (it usually shows the centre pin). While it is visible it takes
 * the touches on the map and turns them into map commands through mScaleInterface: a drag moves
 * the map (move, in screen pixels the camera shifts by), a pinch zooms about the centre of the
 * view rather than under the fingers (scaleBy, in zoom levels), and a double tap zooms in one
 * level (doubleTap, with the target level). ActionCallBack is told when a touch starts and ends.
 * initScaleData gives the map's zoom range and current level.
 */
public class PhotoView extends ImageView {

    public interface ActionCallBack {
        void onDown();

        void onUp();
    }

    public interface ScaleInterface {
        /** Zoom to this level. */
        void scale(float scale);

        /** Zoom by this many levels (negative zooms out). */
        void scaleBy(float scale);

        /** Shift the camera by these screen pixels. */
        void move(float left, float top);

        /** Double tap: zoom to this level. */
        void doubleTap(float scale);
    }

    public ScaleInterface mScaleInterface;
    private ActionCallBack mActionCallBack;

    private float mMaxZoom;
    private float mMinZoom;
    private float mCurrentZoom;
    private boolean mScaling;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (factor <= 0) {
                    return false;
                }
                // Doubling the finger distance is one zoom level.
                float delta = (float) (Math.log(factor) / Math.log(2));
                float target = clamp(mCurrentZoom + delta);
                float applied = target - mCurrentZoom;
                if (applied != 0) {
                    mCurrentZoom = target;
                    if (mScaleInterface != null) {
                        mScaleInterface.scaleBy(applied);
                    }
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mScaling = false;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y run opposite to the finger, which is how far the camera goes.
                if (!mScaling && e2.getPointerCount() == 1 && mScaleInterface != null) {
                    mScaleInterface.move(distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = mCurrentZoom + 1;
                if (mScaleInterface != null) {
                    mScaleInterface.doubleTap(target);
                }
                if (target <= mMaxZoom) {
                    mCurrentZoom = target;
                }
                return true;
            }
        });
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        mActionCallBack = actionCallBack;
    }

    /**
     * The map's zoom range and its current level.
     */
    public void initScaleData(float maxZoom, float minZoom, float currentZoom) {
        mMaxZoom = maxZoom;
        mMinZoom = minZoom;
        mCurrentZoom = currentZoom;
    }

    public float getCurrentZoom() {
        return mCurrentZoom;
    }

    private float clamp(float zoom) {
        if (mMaxZoom > mMinZoom) {
            return Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
        }
        return zoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mActionCallBack != null) {
            mActionCallBack.onDown();
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mScaling = false;
            if (mActionCallBack != null) {
                mActionCallBack.onUp();
            }
        }
        return true;
    }
}
