/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): dp to px conversion.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Screen unit helpers.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** Converts dp to whole pixels for the context's display, rounding to nearest. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
