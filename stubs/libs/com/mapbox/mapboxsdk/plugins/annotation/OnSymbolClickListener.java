/*
 * Stand-in for the Mapbox annotation plugin (served, but it draws through the map SDK's native
 * renderer, which can't load on this host): told of a tap on a symbol.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {
    /** Returning true consumes the tap, so the map is not told of it. */
    boolean onAnnotationClick(Symbol symbol);
}
