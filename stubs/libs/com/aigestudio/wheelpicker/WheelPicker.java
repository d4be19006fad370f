/*
 * Stand-in for the wheel-picker library's view (not served in the Maven registry here; the first
 * commit carries only its util package): a vertical list of items with the selected one in the
 * middle, moved by dragging, optionally wrapping around.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of items (drawn with toString()), five rows visible with the selected item in the middle
 * row. Dragging moves the selection one item per row height; when the finger lifts on a new
 * item the listener is told. Selections made in code are not reported.
 */
public class WheelPicker extends View {

    /** Told when the user has moved the wheel to another item. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private List<?> mData = new ArrayList<>();
    private int mSelectedPosition;
    private boolean mCyclic;
    private OnItemSelectedListener mListener;

    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private int mDownPosition;
    private float mDragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * mDensity);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(mDensity);
    }

    public List getData() {
        return mData;
    }

    /** Replaces the items; the selected position is kept when still valid, else the last one. */
    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        mSelectedPosition = Math.max(0, Math.min(mSelectedPosition, mData.size() - 1));
        invalidate();
    }

    /** Whether dragging past the last item continues at the first (and back). */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    /** Selects the item at position (clamped to the items); not reported to the listener. */
    public void setSelectedItemPosition(int position, boolean animated) {
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    private int normalize(int position) {
        int size = mData.size();
        if (size == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((position % size) + size) % size;
        }
        return Math.max(0, Math.min(position, size - 1));
    }

    private float itemHeight() {
        return Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (VISIBLE_ITEMS * 40 * mDensity);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (80 * mDensity) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownPosition = mSelectedPosition;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float moved = mDownY - event.getY();
                int steps = Math.round(moved / itemHeight());
                mSelectedPosition = normalize(mDownPosition + steps);
                mDragOffset = moved - steps * itemHeight();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float moved = mDownY - event.getY();
                mSelectedPosition = normalize(mDownPosition + Math.round(moved / itemHeight()));
                mDragOffset = 0;
                invalidate();
                if (mSelectedPosition != mDownPosition && mListener != null) {
                    mListener.onItemSelected(this, mData.get(mSelectedPosition), mSelectedPosition);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);
        if (mData.isEmpty()) {
            return;
        }
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mSelectedPosition + i;
            if (!mCyclic && (position < 0 || position >= mData.size())) {
                continue;
            }
            Object item = mData.get(normalize(position));
            float y = centerY + i * itemHeight - mDragOffset;
            mTextPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y - textOffset, mTextPaint);
        }
    }
}
