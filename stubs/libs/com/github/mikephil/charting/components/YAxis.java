/*
 * Stand-in for the charting library (not served in the Maven registry here): a vertical axis.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis, left or right of the plot.
 */
public class YAxis extends AxisBase {
}
