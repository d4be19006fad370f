/*
 * Stand-in for the charting library (not served in the Maven registry here): the point the user selected.
 */
package com.github.mikephil.charting.highlight;

/**
 * A selected entry: its x and y in data units and the index of its data set.
 */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
