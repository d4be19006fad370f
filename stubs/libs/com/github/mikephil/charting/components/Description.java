/*
 * Stand-in for the charting library (not served in the Maven registry here): the chart's description text part (the chart draws none).
 */
package com.github.mikephil.charting.components;

/**
 * Description part of a chart; this chart draws no description text.
 */
public class Description extends ComponentBase {
}
