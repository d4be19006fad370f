/*
 * Stand-in for the charting library (not served in the Maven registry here): a view that holds
 * line data and draws it (filled below when asked) with its axes, grid, labels and the highlighted
 * point's marker. Zooming, dragging the view, legend and description are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Line chart. The plot spans the data's x range; the y range is the data's, unless an axis
 * minimum/maximum is set (a data-driven top gets 10% headroom). A tap highlights the entry
 * nearest in x (a second tap on it clears the highlight), drawing the highlight lines and the
 * marker; with highlight-per-drag on, dragging moves the highlight.
 */
public class LineChart extends View {

    /**
     * Each draw recomputes the value range and the plot rectangle from the current data and axes,
     * so setter calls show up on the next invalidate, and one y range taken from a single axis
     * serves both sides, whereas the library gives the left and right axes separate ranges.
     */
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    private LineData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;

    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mDragEnabled = true;
    private boolean mTouchEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mClipDataToContent = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);

    private final float mDensity;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final Path mPath = new Path();
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.##");
    private float mXMin, mXMax, mYMin, mYMax;
    private float mDownX, mDownY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- data ----

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Removes the data and the highlight. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Call after changing the data in place; bounds are recomputed on the next draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    // ---- settings ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public Highlight getHighlight() {
        return mHighlight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Stored only: the view is never dragged or zoomed. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Stored only: the view is never zoomed. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Extra space around the plot, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    /** Extra space below the plot, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    /** Extra space right of the plot, in dp. */
    public void setExtraRightOffset(float offset) {
        mExtraRight = offset;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** False lets lines and circles be drawn outside the plot area. */
    public void setClipDataToContent(boolean enabled) {
        mClipDataToContent = enabled;
    }

    // ---- geometry ----

    private float dp(float value) {
        return value * mDensity;
    }

    private void computeBounds() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        mYMin = mData.getYMin();
        mYMax = mData.getYMax();
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        // Only the top gets headroom. For example, y data from 20 to 70 with no custom limits
        // gives a span of 50, so the top becomes 75 while the bottom stays at 20; the library by
        // default also leaves 10% below. A flat series (span 0) gets 1 added on top.
        if (!axis.isAxisMaxCustom()) {
            float span = Math.abs(mYMax - (axis.isAxisMinCustom() ? axis.getAxisMinimum() : mYMin));
            mYMax += span == 0 ? 1 : span * 0.1f;
        }
        if (axis.isAxisMinCustom()) {
            mYMin = axis.getAxisMinimum();
        }
        if (axis.isAxisMaxCustom()) {
            mYMax = axis.getAxisMaximum();
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return mDefaultFormat.format(value);
    }

    private void styleText(AxisBase axis) {
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setPathEffect(null);
    }

    private float[] yValues(YAxis axis) {
        int n = axis.getLabelCount();
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            // Labels sit at evenly spaced raw values from the exact bottom to the exact top. For
            // example, 0 to 75 with 4 labels gives 0, 25, 50 and 75, where the library would round
            // to readable intervals.
            values[i] = mYMin + i * (mYMax - mYMin) / (n - 1);
        }
        return values;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        styleText(axis);
        float max = 0;
        for (float v : yValues(axis)) {
            String text = label(axis, v);
            if (text != null) {
                max = Math.max(max, mTextPaint.measureText(text));
            }
        }
        return max + dp(axis.getXOffset());
    }

    private void computeContent() {
        float xLabelHeight = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            styleText(mXAxis);
            xLabelHeight = mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
        }
        boolean labelsAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float pad = dp(5);
        mContent.set(
                dp(mExtraLeft) + pad + yLabelWidth(mAxisLeft),
                dp(mExtraTop) + pad + (labelsAtBottom ? 0 : xLabelHeight),
                getWidth() - dp(mExtraRight) - pad - yLabelWidth(mAxisRight),
                getHeight() - dp(mExtraBottom) - pad - (labelsAtBottom ? xLabelHeight : 0));
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTypeface(null);
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        computeBounds();
        computeContent();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }

        int saveId = canvas.save();
        if (mClipDataToContent) {
            canvas.clipRect(mContent);
        }
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saveId);
        drawHighlight(canvas);
    }

    private void drawGridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
        mPaint.setPathEffect(axis.getGridDashPathEffect());
        mPath.reset();
        mPath.moveTo(x0, y0);
        mPath.lineTo(x1, y1);
        canvas.drawPath(mPath, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1));
        canvas.drawLine(x0, y0, x1, y1, mPaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = yValues(axis);
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                drawGridLine(canvas, axis, mContent.left, py(v), mContent.right, py(v));
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? mContent.left : mContent.right;
            drawAxisLine(canvas, axis, x, mContent.top, x, mContent.bottom);
        }
        if (axis.isDrawLabelsEnabled()) {
            styleText(axis);
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(axis.getXOffset()) : mContent.right + dp(axis.getXOffset());
            float halfHeight = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            for (float v : values) {
                String text = label(axis, v);
                if (text != null) {
                    canvas.drawText(text, x, py(v) - halfHeight, mTextPaint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int n = mXAxis.getLabelCount();
        float[] values;
        if (mXAxis.isForceLabelsEnabled()) {
            values = new float[n];
            for (int i = 0; i < n; i++) {
                values[i] = mXMin + i * (mXMax - mXMin) / (n - 1);
            }
        } else {
            // whole-number positions, every step-th one so that at most n are drawn
            int first = (int) Math.ceil(mXMin);
            // For example, x from 0 to 23 with 6 labels gives first 0, last 23 and step ceil(24 /
            // 6) = 4, so 23 / 4 + 1 = 6 labels at 0, 4, 8, 12, 16 and 20; the library picks its
            // own rounded interval instead.
            int last = (int) Math.floor(mXMax);
            int step = Math.max(1, (int) Math.ceil((last - first + 1) / (double) n));
            int count = last < first ? 0 : (last - first) / step + 1;
            values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = first + i * step;
            }
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                drawGridLine(canvas, mXAxis, px(v), mContent.top, px(v), mContent.bottom);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? mContent.bottom : mContent.top;
            drawAxisLine(canvas, mXAxis, mContent.left, y, mContent.right, y);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            styleText(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float baseline = bottom
                    ? mContent.bottom + dp(mXAxis.getYOffset()) - mTextPaint.ascent()
                    : mContent.top - dp(mXAxis.getYOffset()) - mTextPaint.descent();
            for (float v : values) {
                String text = label(mXAxis, v);
                if (text == null) {
                    continue;
                }
                float width = mTextPaint.measureText(text);
                float x = px(v) - width / 2;
                x = Math.max(0, Math.min(x, getWidth() - width));
                canvas.drawText(text, x, baseline, mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        mPath.reset();
        Entry previous = null;
        for (Entry e : entries) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (previous == null) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float px0 = px(previous.getX());
                float py0 = py(previous.getY());
                float mid = (px0 + x) / 2;
                mPath.cubicTo(mid, py0, mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            previous = e;
        }
        if (set.isDrawFilledEnabled()) {
            drawFill(canvas, set, entries);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);

        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                mPaint.setColor(set.getCircleColor());
                // The circle sizes are fixed at 4dp with a 2dp white hole, smaller than the
                // library's default circle radius of 8 and hole radius of 4.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4), mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(2), mPaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTypeface(null);
            mTextPaint.setTextSize(dp(9));
            mTextPaint.setColor(set.getColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                canvas.drawText(mDefaultFormat.format(e.getY()), px(e.getX()), py(e.getY()) - dp(6), mTextPaint);
            }
        }
    }

    /** Fills the area between the line (the current path) and the bottom of the plot. */
    private void drawFill(Canvas canvas, LineDataSet set, List<Entry> entries) {
        Path area = new Path(mPath);
        area.lineTo(px(entries.get(entries.size() - 1).getX()), mContent.bottom);
        area.lineTo(px(entries.get(0).getX()), mContent.bottom);
        area.close();
        int saveId = canvas.save();
        canvas.clipPath(area);
        if (set.getFillDrawable() != null) {
            set.getFillDrawable().setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            set.getFillDrawable().draw(canvas);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(85);
            canvas.drawRect(mContent, mPaint);
            mPaint.setAlpha(255);
        }
        canvas.restoreToCount(saveId);
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSets().size()) {
            return;
        }
        LineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float x = px(mHighlight.getX());
        float y = py(mHighlight.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mMarker != null) {
            Entry entry = findEntry(set, mHighlight.getX());
            if (entry != null) {
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, x, y);
            }
        }
    }

    // ---- touch ----

    private static Entry findEntry(LineDataSet set, float x) {
        Entry best = null;
        for (Entry e : set.getEntries()) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    /** The entry closest in x to the touched pixel, over all sets. */
    private Highlight highlightAt(float touchX) {
        if (!hasData() || mContent.width() <= 0) {
            return null;
        }
        float x = mXMin + (touchX - mContent.left) / mContent.width() * (mXMax - mXMin);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = findEntry(sets.get(i), x);
            if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                bestDistance = Math.abs(e.getX() - x);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDragEnabled
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mHighlight = highlightAt(event.getX());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) <= mTouchSlop) {
                    Highlight tapped = highlightAt(event.getX());
                    boolean same = tapped != null && mHighlight != null
                            && tapped.getX() == mHighlight.getX()
                            && tapped.getDataSetIndex() == mHighlight.getDataSetIndex();
                    mHighlight = same ? null : tapped;
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
