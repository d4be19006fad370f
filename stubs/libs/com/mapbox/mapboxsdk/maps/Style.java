/*
 * Stand-in for the Mapbox Maps SDK's style (the SDK is served, but its native map renderer can't
 * load on this host): the plain MapView draws one plain ground whatever the style's address, so a
 * style here holds just the images added to it (by name, for symbols) and has no layers.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.HashMap;
import java.util.Map;

public class Style {
    /** Told when the style has loaded. */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final Map<String, Bitmap> images = new HashMap<>();

    Style() {
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    /** The plain ground has no layers, so no layer is found. */
    public Layer getLayer(String layerId) {
        return null;
    }
}
