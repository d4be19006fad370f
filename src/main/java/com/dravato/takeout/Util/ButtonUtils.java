package com.dravato.takeout.Util;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps: a tap that follows the last accepted one too closely is
 * reported as a fast double click, so the caller can drop it.
 */
public class ButtonUtils {
    /** Minimum gap, in milliseconds, between two taps that are both acted on. */
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    /**
     * True when this tap comes within MIN_CLICK_INTERVAL of the last accepted tap. Only accepted
     * taps restart the interval, so tapping repeatedly cannot keep a button blocked for ever.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
