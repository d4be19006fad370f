/*
 * Stand-in for the Mapbox Maps SDK's set-up (the SDK is served, but its set-up starts the native
 * network listener, which can't load on this host): keeps the application context and the access
 * token the plain map is set up with, once per process.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    /** Sets the SDK up for the application (the first call wins for the context; the token is replaced). */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new Mapbox(instance != null ? instance.context : appContext, accessToken);
        return instance;
    }
}
