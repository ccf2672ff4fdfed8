// Stand-in for MPAndroidChart (com.github.mikephil.charting); a plain stand-in, not the library.
package com.github.mikephil.charting.components;

/**
 * Chart legend: when enabled, the chart writes each data set's label under the plot.
 */
public class Legend extends ComponentBase {
}
