/*
 * Stand-in for the Mapbox annotation plugin (served, but it draws through the map SDK's native
 * renderer, which can't load on this host): keeps the symbols made on a map and draws each one's
 * style image (scaled by its icon size, centred on its position) in a layer over the plain
 * MapView; a map tap that falls on a symbol goes to the click listeners first.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {
    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private final Style style;
    private final List<Symbol> symbols = new ArrayList<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private final SymbolLayer layer;
    private Boolean iconAllowOverlap;
    private Boolean iconIgnorePlacement;
    private boolean destroyed;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        this.style = style;
        layer = new SymbolLayer(mapView.getContext());
        mapView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapboxMap.addOnMapClickListener(point -> {
            Symbol hit = destroyed ? null : symbolAt(mapboxMap.getProjection().toScreenLocation(point));
            if (hit == null) {
                return false;
            }
            for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
                if (listener.onAnnotationClick(hit)) {
                    return true;
                }
            }
            return false;
        });
        mapboxMap.addOnCameraIdleListener(layer::invalidate);
    }

    /** Kept for the symbols' placement; the plain layer draws every symbol, overlapping or not. */
    public void setIconAllowOverlap(Boolean allow) {
        iconAllowOverlap = allow;
    }

    /** Kept for the symbols' placement; the plain layer places no symbol out of the way of others. */
    public void setIconIgnorePlacement(Boolean ignore) {
        iconIgnorePlacement = ignore;
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = options.build();
        symbols.add(symbol);
        layer.invalidate();
        return symbol;
    }

    public void delete(Symbol symbol) {
        symbols.remove(symbol);
        layer.invalidate();
    }

    public void deleteAll() {
        symbols.clear();
        layer.invalidate();
    }

    /** Redraws a symbol after its image was changed. */
    public void update(Symbol symbol) {
        layer.invalidate();
    }

    /** Takes the symbols and their layer off the map; taps no longer reach the listeners. */
    public void onDestroy() {
        destroyed = true;
        symbols.clear();
        clickListeners.clear();
        mapView.removeView(layer);
    }

    private RectF bounds(Symbol symbol) {
        Bitmap image = symbol.getIconImage() == null ? null : style.getImage(symbol.getIconImage());
        if (image == null) {
            return null;
        }
        PointF at = mapboxMap.getProjection().toScreenLocation(symbol.getLatLng());
        float w = image.getWidth() * symbol.getIconSize() / 2f;
        float h = image.getHeight() * symbol.getIconSize() / 2f;
        return new RectF(at.x - w, at.y - h, at.x + w, at.y + h);
    }

    /** The topmost symbol whose image covers the point, or null. */
    private Symbol symbolAt(PointF point) {
        for (int i = symbols.size() - 1; i >= 0; i--) {
            RectF box = bounds(symbols.get(i));
            if (box != null && box.contains(point.x, point.y)) {
                return symbols.get(i);
            }
        }
        return null;
    }

    /** The layer over the map that draws the symbols. */
    private final class SymbolLayer extends View {
        SymbolLayer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Symbol symbol : symbols) {
                RectF box = bounds(symbol);
                if (box != null) {
                    canvas.drawBitmap(style.getImage(symbol.getIconImage()), null, box, null);
                }
            }
        }
    }
}
