package com.dravato.takeout.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the device: its maker's ROM (for the vendor push channels) and its display.
 */
public class RomUtil {

    /** Whether the device comes from Huawei (or its Honor brand). */
    public static boolean isHuawei() {
        return isMaker("huawei") || isMaker("honor");
    }

    /** Whether the device comes from Xiaomi (or its Redmi brand). */
    public static boolean isXiaomi() {
        return isMaker("xiaomi") || isMaker("redmi");
    }

    private static boolean isMaker(String name) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return manufacturer.contains(name) || brand.contains(name);
    }

    /** Width of the display in pixels. */
    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** Logical density of the display, e.g. 2.0 for an xhdpi screen. */
    public static float getDisplayDensity(Activity activity) {
        return metrics(activity).density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
