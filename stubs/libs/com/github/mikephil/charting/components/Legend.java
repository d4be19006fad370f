/*
 * Stand-in for the charting library (not served in the Maven registry here): the chart's legend part (the chart draws none).
 */
package com.github.mikephil.charting.components;

/**
 * Legend part of a chart; this chart draws no legend.
 */
public class Legend extends ComponentBase {
}
