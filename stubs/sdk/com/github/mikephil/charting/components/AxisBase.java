// Stand-in for MPAndroidChart (com.github.mikephil.charting); a plain stand-in, not the library.
package com.github.mikephil.charting.components;

/**
 * Common part of the chart axes: whether grid lines are drawn across the chart from this axis.
 */
public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
