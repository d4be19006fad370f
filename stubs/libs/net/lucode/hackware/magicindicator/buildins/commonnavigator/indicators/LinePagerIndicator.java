/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): a line under the selected title that slides with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Line at the bottom of the strip. Its width follows the mode: the whole title
 * ({@link #MODE_MATCH_EDGE}), the title's text ({@link #MODE_WRAP_CONTENT}) or
 * {@link #setLineWidth} centred under the title ({@link #MODE_EXACTLY}). While the pager scrolls
 * the left edge moves by the start interpolator and the right edge by the end interpolator; with
 * several colours the colour blends from the page's colour to the next one's.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * There is no horizontal offset here; in the library's indicator, setXOffset insets both ends
     * of the line in the edge and content modes.
     */
    private float left(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                return d.horizontalCenter() - mLineWidth / 2;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return d.horizontalCenter() + mLineWidth / 2;
            default:
                return d.mRight;
        }
    }

    private void updateLine() {
        // A position past the last title hides the line in this stub, whereas the library
        // extrapolates a position beyond the end of the list for it.
        if (mPositionDataList.isEmpty() || mPosition >= mPositionDataList.size()) {
            mLineRect.setEmpty();
            invalidate();
            return;
        }
        PositionData current = mPositionDataList.get(mPosition);
        PositionData next = mPositionDataList.get(Math.min(mPosition + 1, mPositionDataList.size() - 1));
        float startFraction = mStartInterpolator.getInterpolation(mPositionOffset);
        float endFraction = mEndInterpolator.getInterpolation(mPositionOffset);
        mLineRect.left = left(current) + (left(next) - left(current)) * startFraction;
        mLineRect.right = right(current) + (right(next) - right(current)) * endFraction;
        mLineRect.bottom = getHeight();
        // The line always sits on the bottom edge: this stub has no vertical offset, unlike the
        // library's setYOffset.
        mLineRect.top = getHeight() - mLineHeight;
        if (!mColors.isEmpty()) {
            int from = mColors.get(mPosition % mColors.size());
            int to = mColors.get(Math.min(mPosition + 1, mPositionDataList.size() - 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset, from, to));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mLineRect.isEmpty()) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        updateLine();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = new ArrayList<>(dataList);
        updateLine();
    }

    public int getMode() {
        return mMode;
    }

    /** One of {@link #MODE_MATCH_EDGE}, {@link #MODE_WRAP_CONTENT}, {@link #MODE_EXACTLY}. */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        updateLine();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        updateLine();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** Width used in {@link #MODE_EXACTLY}. */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        updateLine();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /** Colours per page, reused in turn when there are fewer colours than pages. */
    public void setColors(Integer... colors) {
        mColors = new ArrayList<>(Arrays.asList(colors));
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
        updateLine();
    }
}
