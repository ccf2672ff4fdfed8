// Stand-in for MPAndroidChart (com.github.mikephil.charting); a plain stand-in, not the library.
package com.github.mikephil.charting.components;

/**
 * Vertical axis of a chart (left or right edge).
 */
public class YAxis extends AxisBase {
}
