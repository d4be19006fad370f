/*
 * Overlay of the scan screen. The decode thread adds candidate points under mPointsLock and calls
 * postInvalidate. Each onDraw, on the UI thread, swaps the point lists, so a point is drawn once
 * at full size and once smaller and faded. After that it is gone. While the view is shown, onDraw
 * schedules its next redraw of the frame area after ANIMATION_DELAY. This keeps the laser moving
 * about one step per 16 ms.
 */
package com.dravato.takeout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of the scan screen: darkens everything outside a centred square scan frame, draws the
 * frame's corners and a laser line that sweeps down the frame, and marks the candidate points the
 * decoder reports (addPossibleResultPoint, fed by GoodViewfinderResultPointCallback). Points are
 * given in the coordinates of the scanned frame; setFrameSize tells the view that frame's size so
 * the points can be placed over the view.
 */
public class GoodViewfinderView extends View {

    private static final long ANIMATION_DELAY = 16L;
    /**
     * Cap on pending points. When it is passed, only the newest half is kept.
     */
    private static final int MAX_RESULT_POINTS = 20;
    private static final int POINT_SIZE = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMaskColor = 0x60000000;
    private final int mFrameColor = Color.WHITE;
    private final int mCornerColor = Color.parseColor("#4877F4");
    private final int mLaserColor = Color.parseColor("#4877F4");
    /**
     * ARGB value with its own alpha; the faded pass in drawResultPoints replaces that alpha.
     */
    private final int mPointColor = Color.parseColor("#C0FFBD21");

    /**
     * Guards both point lists, since the decode thread adds to them while the UI thread swaps
     * them.
     */
    private final Object mPointsLock = new Object();
    private List<ResultPoint> mPossibleResultPoints = new ArrayList<>();
    private List<ResultPoint> mLastPossibleResultPoints = new ArrayList<>();

    private Rect mFramingRect;
    /**
     * -1, or any value outside the frame, makes the next draw restart the laser at the frame's
     * top.
     */
    private int mLaserTop = -1;
    /**
     * Zero means the frame size is unknown; drawResultPoints then uses a scale of 1.
     */
    private int mFrameWidth;
    private int mFrameHeight;

    public GoodViewfinderView(Context context) {
        this(context, null);
    }

    public GoodViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Size of the frames being scanned, used to place reported points over the view.
     */
    public void setFrameSize(int width, int height) {
        mFrameWidth = width;
        mFrameHeight = height;
    }

    /**
     * The scan square: 70% of the shorter side, centred, a little above the middle.
     */
    public Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        // Before layout there is no size, so there is no rect and onDraw draws nothing.
        if (width == 0 || height == 0) {
            return null;
        }
        // The cached rect is reused until it no longer fits the view. Example: a 1080x1920 view at
        // density 3 gives size 756, left 162, top (1920-756)/2 - 120 = 462.
        if (mFramingRect == null || mFramingRect.right > width || mFramingRect.bottom > height) {
            int size = (int) (Math.min(width, height) * 0.7f);
            int left = (width - size) / 2;
            int top = Math.max(0, (height - size) / 2 - dp(40));
            mFramingRect = new Rect(left, top, left + size, top + size);
        }
        return mFramingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces getFramingRect to rebuild the square for the new size, and the laser to restart
        // at its top.
        mFramingRect = null;
        mLaserTop = -1;
    }

    /**
     * Called from the decode thread; the view redraws on the UI thread.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        if (point == null) {
            return;
        }
        synchronized (mPointsLock) {
            mPossibleResultPoints.add(point);
            int size = mPossibleResultPoints.size();
            if (size > MAX_RESULT_POINTS) {
                // Example: adding the 21st point removes the oldest 21 - 10 = 11, leaving the 10
                // newest.
                mPossibleResultPoints.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
        // postInvalidate, not invalidate, because this runs off the UI thread.
        postInvalidate();
    }

    public List<ResultPoint> getPossibleResultPoints() {
        synchronized (mPointsLock) {
            // A copy, so callers can read it without holding the lock.
            return new ArrayList<>(mPossibleResultPoints);
        }
    }

    /**
     * Clears the marked points and redraws.
     */
    public void drawViewfinder() {
        synchronized (mPointsLock) {
            mPossibleResultPoints.clear();
            mLastPossibleResultPoints.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // Mask outside the frame.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mMaskColor);
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        // Thin frame border.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mFrameColor);
        canvas.drawRect(frame, mPaint);

        // Corners.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCornerColor);
        int cornerLength = dp(18);
        int cornerWidth = dp(3);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, mPaint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, mPaint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, mPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, mPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, mPaint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, mPaint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, mPaint);

        // Laser line moving down the frame, starting again at the top.
        if (mLaserTop < frame.top || mLaserTop > frame.bottom - dp(2)) {
            mLaserTop = frame.top;
        } else {
            mLaserTop += dp(2);
        }
        mPaint.setColor(mLaserColor);
        canvas.drawRect(frame.left + dp(4), mLaserTop, frame.right - dp(4), mLaserTop + dp(2), mPaint);

        drawResultPoints(canvas, frame);

        // Keeps the laser moving only while the view can be seen.
        if (isShown()) {
            // Only the frame area is redrawn; the mask and corners outside it are left as they
            // are.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    private void drawResultPoints(Canvas canvas, Rect frame) {
        // Maps frame coordinates onto the whole view. Example: a 640-pixel-wide frame on a
        // 1080-pixel view gives scaleX 1.6875.
        float scaleX = mFrameWidth > 0 ? getWidth() / (float) mFrameWidth : 1f;
        float scaleY = mFrameHeight > 0 ? getHeight() / (float) mFrameHeight : 1f;
        List<ResultPoint> current;
        List<ResultPoint> last;
        synchronized (mPointsLock) {
            current = mPossibleResultPoints;
            last = mLastPossibleResultPoints;
            // Swap: this draw's points become the faded set for the next draw, and new points go
            // to a fresh list.
            mLastPossibleResultPoints = current;
            mPossibleResultPoints = new ArrayList<>(5);
        }
        mPaint.setColor(mPointColor);
        for (ResultPoint point : current) {
            canvas.drawCircle(point.getX() * scaleX, point.getY() * scaleY, POINT_SIZE, mPaint);
        }
        // Overrides the alpha of mPointColor so that older points are drawn fainter.
        mPaint.setAlpha(0x50);
        for (ResultPoint point : last) {
            canvas.drawCircle(point.getX() * scaleX, point.getY() * scaleY, POINT_SIZE / 2f, mPaint);
        }
        mPaint.setAlpha(0xFF);
    }

    /**
     * Truncates toward zero, so values under one pixel become 0.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
