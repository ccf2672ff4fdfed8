// Stand-in for the com.bradero scanner library (camera + native OCR); a plain stand-in, not the
// library. There is no camera here: the view shows only its viewfinder, the preview calls have no
// camera to open, pause or restart, and no result is ever delivered to the Callback.
package com.bradero.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Camera scanning view: a preview under a viewfinder, delivering decoded codes (and bank card
 * numbers when enabled) to its Callback.
 */
public class ScannerView extends FrameLayout {
    private IViewFinder viewFinder;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the viewfinder over the preview, replacing an earlier one. */
    public void setViewFinder(IViewFinder finder) {
        if (viewFinder instanceof View) {
            removeView((View) viewFinder);
        }
        viewFinder = finder;
        if (finder instanceof View) {
            addView((View) finder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether bank card numbers are recognised besides codes (no frames arrive here either way). */
    public void setEnableBankCard(boolean enable) {
    }

    /** Where results would go; without a camera it is never called, so it is not kept. */
    public void setCallback(Callback callback) {
    }

    /** Would restart decoding after a result; there is no camera preview to restart. */
    public void restartPreviewAfterDelay(long delayMillis) {
    }

    /** Would open the camera and start the preview; there is no camera. */
    public void onResume() {
    }

    /** Would stop the preview and release the camera; none is held. */
    public void onPause() {
    }
}
