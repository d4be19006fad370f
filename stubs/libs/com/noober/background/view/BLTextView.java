/*
 * Stand-in for the background-drawable library (not served in the Maven registry here): the plain TextView the layouts use; its background comes from the layout or from
 * DrawableCreator in code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView.
 */
public class BLTextView extends androidx.appcompat.widget.AppCompatTextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
