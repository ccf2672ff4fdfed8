// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.interfaces;

/**
 * Called when the cancel button of a ConfirmPopupView is tapped.
 */
public interface OnCancelListener {
    void onCancel();
}
