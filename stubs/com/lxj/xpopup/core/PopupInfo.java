/**
 * Stand-in for XPopup's PopupInfo (not served): the options an XPopup.Builder collects for one
 * popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    /** Built-in popups (confirm, list) close by themselves after a choice. */
    public boolean autoDismiss = true;
    /** Focus the first EditText and open the soft keyboard when shown. */
    public boolean autoOpenSoftInput = false;
    /** Upper bound of the popup's height in px; 0 means no bound. */
    public int maxHeight = 0;
    /** Anchor of an attach popup. */
    public View atView;
    /** A bottom popup can be dragged down to close it. */
    public boolean enableDrag = true;
}
