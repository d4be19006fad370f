/*
 * Stand-in for the Mapbox annotation plugin (served, but it draws through the map SDK's native
 * renderer, which can't load on this host): one symbol of a SymbolManager - its position and the
 * style image it shows.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final LatLng latLng;
    private final float iconSize;
    private String iconImage;

    Symbol(LatLng latLng, String iconImage, float iconSize) {
        this.latLng = latLng;
        this.iconImage = iconImage;
        this.iconSize = iconSize;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }

    /** Takes effect on the map once the symbol is handed back to SymbolManager.update. */
    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public float getIconSize() {
        return iconSize;
    }
}
