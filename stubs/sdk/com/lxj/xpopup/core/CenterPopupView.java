// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Popup whose content sits in the middle of the screen, no wider than getMaxWidth() when that is
 * above 0.
 */
public class CenterPopupView extends BasePopupView {

    /**
     * This popup inherits no width cap, since getMaxWidth gives 0; XPopup's centre popup caps its
     * width at part of the screen width.
     */
    public CenterPopupView(Context context) {
        super(context);
    }
}
