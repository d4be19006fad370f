/*
 * Stand-in for the background-drawable library (not served in the Maven registry here): the plain View the layouts use; its background comes from the layout or from
 * DrawableCreator in code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A View.
 */
public class BLView extends android.view.View {

    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
