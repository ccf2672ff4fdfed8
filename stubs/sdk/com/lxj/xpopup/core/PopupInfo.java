// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Options of one popup, filled by XPopup.Builder and read by BasePopupView and its subclasses.
 */
public class PopupInfo {
    /** Dims the screen behind the content. */
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** When true the content is dropped on dismiss, so the next show builds it (and onCreate runs) again. */
    public boolean isDestroyOnDismiss = false;
    /** Anchor of attached popups (BubbleAttachPopupView). */
    public View atView;
    public PopupPosition popupPosition;
    public int offsetY;
}
