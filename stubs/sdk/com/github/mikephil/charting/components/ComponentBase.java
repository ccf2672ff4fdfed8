// Stand-in for MPAndroidChart (com.github.mikephil.charting); a plain stand-in, not the library.
package com.github.mikephil.charting.components;

/**
 * Base of the chart parts (axes, legend, description): each can be switched on or off.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
