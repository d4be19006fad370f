/*
 * Stand-in for the background-drawable library (not served in the Maven registry here): the plain ConstraintLayout the layouts use; its background comes from the layout or from
 * DrawableCreator in code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ConstraintLayout.
 */
public class BLConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {

    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
