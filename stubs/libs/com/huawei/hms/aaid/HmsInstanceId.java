/*
 * Stand-in for the Huawei push client's token API (not served in the Maven registry here; no push
 * service to reach): answers with the token that the push service's side, played by
 * deliverToken(), hands in, and remembers which app id and scope were asked for.
 */
package com.huawei.hms.aaid;

import android.content.Context;

/** Push token access for one app context. */
public class HmsInstanceId {

    private static volatile String sToken;
    private static volatile String sLastAppId;
    private static volatile String sLastScope;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The push token for the app id and scope; "" when the push service gave none. */
    public String getToken(String appId, String scope) {
        sLastAppId = appId;
        sLastScope = scope;
        String token = sToken;
        return token == null ? "" : token;
    }

    /** Hands in the token the push service would give; null takes it back. */
    public static void deliverToken(String token) {
        sToken = token;
    }

    /** The app id of the last getToken call; null before any. */
    public static String lastAppId() {
        return sLastAppId;
    }

    /** The scope of the last getToken call; null before any. */
    public static String lastScope() {
        return sLastScope;
    }
}
