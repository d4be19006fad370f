/*
 * Stand-in for the charting library (not served in the Maven registry here): a point in pixels.
 */
package com.github.mikephil.charting.utils;

/**
 * Mutable x/y pair, in pixels.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
