// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Popup whose content sits at the bottom of the screen (a bottom sheet).
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    /**
     * This only places the content; XPopup's bottom popup also slides in and can be dragged down
     * to dismiss.
     */
    @Override
    int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
