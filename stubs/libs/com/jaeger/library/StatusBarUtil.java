/*
 * Stand-in for the status-bar helper library (not served in the Maven registry here): sets the
 * status bar colour, transparency and icon colour through the window's flags.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar settings for an activity's window.
 */
public final class StatusBarUtil {

    /** Alpha of the shade a translucent status bar keeps over the content. */
    private static final int DEFAULT_ALPHA = 112;

    private StatusBarUtil() {
    }

    /** Solid status bar of the given colour, content below it. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Content drawn under a half-transparent dark status bar. */
    public static void setTranslucent(Activity activity) {
        layoutUnderStatusBar(activity);
        activity.getWindow().setStatusBarColor(Color.argb(DEFAULT_ALPHA, 0, 0, 0));
    }

    /** Content drawn under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        layoutUnderStatusBar(activity);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons, for dark backgrounds. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void layoutUnderStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
