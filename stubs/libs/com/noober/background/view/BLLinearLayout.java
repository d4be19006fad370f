/*
 * Stand-in for the background-drawable library (not served in the Maven registry here): the plain LinearLayout the layouts use; its background comes from the layout or from
 * DrawableCreator in code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LinearLayout.
 */
public class BLLinearLayout extends android.widget.LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
