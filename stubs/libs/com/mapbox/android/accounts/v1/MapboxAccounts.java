/*
 * Stand-in for the map SDK's accounts library (the map SDK is served in the Maven registry here,
 * but this part of it is not): makes the end-user id and the per-session billing token the map SDK
 * asks for.
 */
package com.mapbox.android.accounts.v1;

import java.util.UUID;

/** End-user id and billing token for the map SDK. */
public final class MapboxAccounts {

    private MapboxAccounts() {
    }

    /** A new random id for this installation's user. */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A token naming the user and the moment it was made. */
    public static String obtainMapsSkuUserToken(String endUserId) {
        return Long.toString(System.currentTimeMillis(), 36) + endUserId;
    }
}
