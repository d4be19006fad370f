package com.dravato.takeout.Util;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels for the screen's density.
 */
public class DpPxUtil {

    /** Pixels for dpValue on this context's display, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
