package com.chaos.rpc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device identity for requests.
 */
public final class DeviceUtils {

    /** The ANDROID_ID that many old devices share, so it identifies nothing. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private DeviceUtils() {
    }

    /**
     * The device's ANDROID_ID, or a new random UUID where the device has none. Callers keep the
     * result, so one install keeps one id.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty() || SHARED_ANDROID_ID.equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }
}
