/*
 * Stand-in for the charting library (not served in the Maven registry here): turns an axis value into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Label text for a value on an axis; a null label is not drawn.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
