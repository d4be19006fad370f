/*
 * Stand-in for the background-drawable library (not served in the Maven registry here): the plain EditText the layouts use; its background comes from the layout or from
 * DrawableCreator in code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A EditText.
 */
public class BLEditText extends androidx.appcompat.widget.AppCompatEditText {

    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
