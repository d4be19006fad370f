/*
 * Stand-in for the Mapbox annotation plugin (served, but it draws through the map SDK's native
 * renderer, which can't load on this host): what a new symbol is made of - where it stands, the
 * name of its image in the style, and the scale the image is drawn at.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    private LatLng latLng;
    private String iconImage;
    private float iconSize = 1f;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withIconSize(Float iconSize) {
        this.iconSize = iconSize == null ? 1f : iconSize;
        return this;
    }

    Symbol build() {
        if (latLng == null) {
            throw new IllegalArgumentException("a symbol needs a position");
        }
        return new Symbol(latLng, iconImage, iconSize);
    }
}
