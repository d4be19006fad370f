/*
 * Stand-in for the hello push client's device helper (not served in the Maven registry here): the
 * device id from the platform's secure settings.
 */
package com.lk.push.util;

import android.content.Context;
import android.provider.Settings;

/** Device facts. */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** The device's Android id; "" when the platform has none. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
