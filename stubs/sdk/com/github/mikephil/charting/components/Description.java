// Stand-in for MPAndroidChart (com.github.mikephil.charting); a plain stand-in, not the library.
package com.github.mikephil.charting.components;

/**
 * Chart description text; this stand-in has no text of its own, only the enabled flag.
 */
public class Description extends ComponentBase {
}
