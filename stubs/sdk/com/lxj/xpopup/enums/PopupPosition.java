// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.enums;

/**
 * Side of the anchor view (Builder.atView) on which an attached popup is shown.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
