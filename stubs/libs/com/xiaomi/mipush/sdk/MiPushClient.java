/*
 * Stand-in for the Xiaomi push client (not served in the Maven registry here; no push service to
 * reach): keeps the registration id that the push service's side, played by deliverRegId(), hands
 * in.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** The push client's entry points. */
public final class MiPushClient {

    private static volatile String sRegId;

    private MiPushClient() {
    }

    /** The id the push service registered this device under; null until it has registered. */
    public static String getRegId(Context context) {
        return sRegId;
    }

    /** Registers the device under an id, as the push service would; null unregisters. */
    public static void deliverRegId(String regId) {
        sRegId = regId;
    }
}
