/*
 * Stand-in for the date-time picker library (not served in the Maven registry here): a row of
 * year, month, day, hour and minute wheels that keeps a valid date within a min/max range.
 *
 * The wheels carry the ids np_datetime_year, np_datetime_month, np_datetime_day,
 * np_datetime_hour and np_datetime_minute, looked up by name in the app's resources, so the app
 * must declare those ids (e.g. in values/ids.xml) for findViewById to find the wheels.
 */
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker. Its value starts at the current time; the day wheel follows the chosen
 * month's length, and every wheel is limited so the value stays within the min/max range
 * (1900-01-01 00:00 to 2100-12-31 23:59 unless set).
 */
public class DateTimePicker extends LinearLayout {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final Calendar mValue = Calendar.getInstance();
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();
    private int mGlobal;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mMin.clear();
        mMin.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        mMax.clear();
        mMax.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        mValue.set(Calendar.SECOND, 0);
        mValue.set(Calendar.MILLISECOND, 0);
        mYear = wheel(context, "np_datetime_year", false);
        mMonth = wheel(context, "np_datetime_month", true);
        mDay = wheel(context, "np_datetime_day", true);
        mHour = wheel(context, "np_datetime_hour", true);
        mMinute = wheel(context, "np_datetime_minute", true);
        addWheels();
        update();
    }

    private NumberPicker wheel(Context context, String idName, boolean twoDigits) {
        NumberPicker picker = new NumberPicker(context);
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        picker.setId(id != 0 ? id : View.NO_ID);
        if (twoDigits) {
            picker.setFormatter(value -> String.format(Locale.US, "%02d", value));
        }
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelChanged());
        return picker;
    }

    /** Date wheels in the order year-month-day for global type 0, day-month-year otherwise. */
    private void addWheels() {
        removeAllViews();
        NumberPicker[] order = mGlobal == 0
                ? new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}
                : new NumberPicker[]{mDay, mMonth, mYear, mHour, mMinute};
        for (NumberPicker picker : order) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** 0 shows the date as year-month-day; any other value as day-month-year. */
    public void setGlobal(int global) {
        if (mGlobal != global) {
            mGlobal = global;
            addWheels();
        }
    }

    /** Shows this time (to the minute); 0 or less means now. */
    public void setDefaultMillisecond(long millisecond) {
        mValue.setTimeInMillis(millisecond > 0 ? millisecond : System.currentTimeMillis());
        mValue.set(Calendar.SECOND, 0);
        mValue.set(Calendar.MILLISECOND, 0);
        update();
    }

    public void setMinMillisecond(long millisecond) {
        mMin.setTimeInMillis(millisecond);
        update();
    }

    public void setMaxMillisecond(long millisecond) {
        mMax.setTimeInMillis(millisecond);
        update();
    }

    private void onWheelChanged() {
        int year = mYear.getValue();
        int month = mMonth.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int day = Math.min(mDay.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        mValue.clear();
        mValue.set(year, month - 1, day, mHour.getValue(), mMinute.getValue(), 0);
        update();
    }

    private static boolean sameUpTo(Calendar a, Calendar b, int field) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY};
        for (int f : fields) {
            if (a.get(f) != b.get(f)) {
                return false;
            }
            if (f == field) {
                return true;
            }
        }
        return true;
    }

    /** Clamps the value into the range and sets each wheel's bounds and value. */
    private void update() {
        if (mValue.before(mMin)) {
            mValue.setTimeInMillis(mMin.getTimeInMillis());
        } else if (mValue.after(mMax)) {
            mValue.setTimeInMillis(mMax.getTimeInMillis());
        }
        set(mYear, mMin.get(Calendar.YEAR), mMax.get(Calendar.YEAR), mValue.get(Calendar.YEAR));
        set(mMonth,
                sameUpTo(mValue, mMin, Calendar.YEAR) ? mMin.get(Calendar.MONTH) + 1 : 1,
                sameUpTo(mValue, mMax, Calendar.YEAR) ? mMax.get(Calendar.MONTH) + 1 : 12,
                mValue.get(Calendar.MONTH) + 1);
        set(mDay,
                sameUpTo(mValue, mMin, Calendar.MONTH) ? mMin.get(Calendar.DAY_OF_MONTH) : 1,
                sameUpTo(mValue, mMax, Calendar.MONTH) ? mMax.get(Calendar.DAY_OF_MONTH)
                        : mValue.getActualMaximum(Calendar.DAY_OF_MONTH),
                mValue.get(Calendar.DAY_OF_MONTH));
        set(mHour,
                sameUpTo(mValue, mMin, Calendar.DAY_OF_MONTH) ? mMin.get(Calendar.HOUR_OF_DAY) : 0,
                sameUpTo(mValue, mMax, Calendar.DAY_OF_MONTH) ? mMax.get(Calendar.HOUR_OF_DAY) : 23,
                mValue.get(Calendar.HOUR_OF_DAY));
        set(mMinute,
                sameUpTo(mValue, mMin, Calendar.HOUR_OF_DAY) ? mMin.get(Calendar.MINUTE) : 0,
                sameUpTo(mValue, mMax, Calendar.HOUR_OF_DAY) ? mMax.get(Calendar.MINUTE) : 59,
                mValue.get(Calendar.MINUTE));
    }

    private static void set(NumberPicker picker, int min, int max, int value) {
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(Math.max(min, Math.min(max, value)));
    }
}
