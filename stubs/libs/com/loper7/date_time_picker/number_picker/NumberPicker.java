/*
 * Stand-in for the date-time picker library (not served in the Maven registry here): one wheel
 * of the picker, the platform NumberPicker.
 */
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A number wheel (the platform one).
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
