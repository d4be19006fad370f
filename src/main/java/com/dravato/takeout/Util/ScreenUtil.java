package com.dravato.takeout.Util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    /** The display's width (index 0) and height (index 1), in pixels. */
    public static List<Integer> getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        List<Integer> size = new ArrayList<>(2);
        size.add(metrics.widthPixels);
        size.add(metrics.heightPixels);
        return size;
    }
}
