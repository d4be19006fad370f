/*
 * Stand-in for the charting library (not served in the Maven registry here): the horizontal axis.
 */
package com.github.mikephil.charting.components;

/**
 * The x axis; its labels go above or below the plot.
 */
public class XAxis extends AxisBase {

    /** Where the labels are drawn. */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
