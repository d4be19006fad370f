/*
 * Stand-in for the calendar-view library (not served in the Maven registry here): a month grid
 * that selects a single day or a range of days by tapping, within a min/max date range, and
 * reports selections and month changes to listeners.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormatSymbols;

/**
 * Calendar of one month at a time (weeks start on Sunday; months are 1-12). Range mode is the
 * default, since layouts can't choose a mode by attribute here: the first tap starts a range, a
 * tap on or after the start ends it, and a tap before the start starts over. Selections made in
 * code ({@link #setSelectCalendarRange}) are drawn but not reported to listeners. A sideways
 * swipe moves one month.
 */
public class CalendarView extends View {

    /** Tells the app which month is shown (every scroll call and swipe). */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Lets the app block days from being selected. */
    public interface OnCalendarInterceptListener {
        /** True makes the day unselectable. */
        boolean onCalendarIntercept(Calendar calendar);

        /** A blocked day was tapped. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** Range mode results. */
    public interface OnCalendarRangeSelectListener {
        /** A day outside the min/max range was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would break a size limit (no limit is set, so not called). */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** A range start (isEnd false) or end (isEnd true) was chosen. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /** Single mode results. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANGE = 2;
    private static final int ROWS = 6;

    private int mMode = MODE_RANGE;
    private int mShownYear;
    private int mShownMonth;
    private Calendar mMin = new Calendar(1971, 1, 1);
    private Calendar mMax = new Calendar(2055, 12, 31);
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;

    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnCalendarSelectListener mSelectListener;

    private final float mDensity;
    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] mWeekDays;
    private float mDownX;
    private float mDownY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        mWeekDays = new String[7];
        for (int i = 0; i < 7; i++) {
            mWeekDays[i] = shortWeekdays[java.util.Calendar.SUNDAY + i];
        }
        mShownYear = getCurYear();
        mShownMonth = getCurMonth();
    }

    // ---- today ----

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    // ---- listeners and modes ----

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    /** One day at a time; clears any selection. */
    public void setSelectSingleMode() {
        mMode = MODE_SINGLE;
        mSelected = null;
        clearSelectRange();
    }

    /** A start and an end day; clears any selection. */
    public void setSelectRangeMode() {
        mMode = MODE_RANGE;
        mSelected = null;
        clearSelectRange();
    }

    // ---- range and selection ----

    /** Days outside min..max (inclusive) can't be selected, and months outside it aren't shown. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = new Calendar(minYear, minMonth, minDay);
        mMax = new Calendar(maxYear, maxMonth, maxDay);
        int shown = mShownYear * 12 + mShownMonth;
        if (shown < mMin.getYear() * 12 + mMin.getMonth()) {
            showMonth(mMin.getYear(), mMin.getMonth());
        } else if (shown > mMax.getYear() * 12 + mMax.getMonth()) {
            showMonth(mMax.getYear(), mMax.getMonth());
        }
        invalidate();
    }

    /** Selects start..end as the range; ignored when end is before start. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay,
                                       int endYear, int endMonth, int endDay) {
        Calendar start = new Calendar(startYear, startMonth, startDay);
        Calendar end = new Calendar(endYear, endMonth, endDay);
        if (end.compareTo(start) < 0) {
            return;
        }
        mRangeStart = start;
        mRangeEnd = end;
        invalidate();
    }

    public void clearSelectRange() {
        mRangeStart = null;
        mRangeEnd = null;
        invalidate();
    }

    // ---- months ----

    public void scrollToPre() {
        int year = mShownMonth == 1 ? mShownYear - 1 : mShownYear;
        int month = mShownMonth == 1 ? 12 : mShownMonth - 1;
        if (year * 12 + month >= mMin.getYear() * 12 + mMin.getMonth()) {
            showMonth(year, month);
        }
    }

    public void scrollToNext() {
        int year = mShownMonth == 12 ? mShownYear + 1 : mShownYear;
        int month = mShownMonth == 12 ? 1 : mShownMonth + 1;
        if (year * 12 + month <= mMax.getYear() * 12 + mMax.getMonth()) {
            showMonth(year, month);
        }
    }

    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
    }

    private void showMonth(int year, int month) {
        mShownYear = year;
        mShownMonth = month;
        invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private int daysInShownMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the shown month's first day. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    // ---- taps ----

    private boolean inRange(Calendar day) {
        return day.compareTo(mMin) >= 0 && day.compareTo(mMax) <= 0;
    }

    private void onDayClick(Calendar day) {
        if (!inRange(day)) {
            if (mMode == MODE_RANGE && mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(day);
            } else if (mMode == MODE_SINGLE && mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (mMode == MODE_SINGLE) {
            mSelected = day;
            invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(day, true);
            }
            return;
        }
        boolean isEnd = mRangeStart != null && mRangeEnd == null && day.compareTo(mRangeStart) >= 0;
        if (isEnd) {
            mRangeEnd = day;
        } else {
            mRangeStart = day;
            mRangeEnd = null;
        }
        invalidate();
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    private float headerHeight() {
        return 32 * mDensity;
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // A sideways drag of more than 48 dp that outweighs the vertical movement moves
                // one month only when the finger lifts, and the new month is drawn at once. The
                // library shows its months in a pager that follows the finger and animates between
                // pages.
                if (Math.abs(dx) > 48 * mDensity && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        scrollToPre();
                    } else {
                        scrollToNext();
                    }
                } else if (Math.hypot(dx, dy) <= mTouchSlop && event.getY() > headerHeight()) {
                    int column = (int) (event.getX() / (getWidth() / 7f));
                    int row = (int) ((event.getY() - headerHeight()) / rowHeight());
                    int day = row * 7 + column - firstColumn() + 1;
                    if (column < 7 && day >= 1 && day <= daysInShownMonth()) {
                        onDayClick(new Calendar(mShownYear, mShownMonth, day));
                        performClick();
                    }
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

    // ---- drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (headerHeight() + ROWS * 44 * mDensity);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private boolean isSelected(Calendar day) {
        if (mMode == MODE_SINGLE) {
            return day.equals(mSelected);
        }
        return day.equals(mRangeStart) || day.equals(mRangeEnd);
    }

    private boolean isInsideRange(Calendar day) {
        return mMode == MODE_RANGE && mRangeStart != null && mRangeEnd != null
                && day.compareTo(mRangeStart) > 0 && day.compareTo(mRangeEnd) < 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;

        mTextPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            // The weekday names are the default locale's short names, drawn by this view itself.
            // The library draws them in a separate week bar view that the app can replace.
            canvas.drawText(mWeekDays[i], cellWidth * (i + 0.5f), headerHeight() / 2 - textOffset, mTextPaint);
        }

        int first = firstColumn();
        int days = daysInShownMonth();
        Calendar today = new Calendar(getCurYear(), getCurMonth(), getCurDay());
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = headerHeight() + rowHeight * (cell / 7 + 0.5f);
            Calendar day = new Calendar(mShownYear, mShownMonth, d);
            int textColor = inRange(day) ? Color.BLACK : Color.LTGRAY;
            if (isInsideRange(day)) {
                mFillPaint.setColor(0x331E7CF4);
                canvas.drawRect(cx - cellWidth / 2, cy - rowHeight / 2 + 4 * mDensity,
                        cx + cellWidth / 2, cy + rowHeight / 2 - 4 * mDensity, mFillPaint);
            } else if (isSelected(day)) {
                mFillPaint.setColor(0xFF1E7CF4);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) / 2 - 2 * mDensity, mFillPaint);
                textColor = Color.WHITE;
            } else if (day.equals(today)) {
                textColor = 0xFF1E7CF4;
            }
            mTextPaint.setColor(textColor);
            canvas.drawText(String.valueOf(d), cx, cy - textOffset, mTextPaint);
        }
    }
}
