// Stand-in for the com.bradero scanner library (camera + native OCR); a plain stand-in, not the library.
package com.bradero.scanner;

import android.graphics.Rect;

/**
 * The viewfinder drawn over the camera preview; its framing rect is the area that is scanned.
 */
public interface IViewFinder {
    Rect getFramingRect();
}
