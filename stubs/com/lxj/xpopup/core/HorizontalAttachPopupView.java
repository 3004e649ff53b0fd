/**
 * Stand-in for XPopup's HorizontalAttachPopupView (not served): the content is placed beside the
 * atView anchor — to its left when there is room, else to its right — vertically centred on it.
 */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    boolean attachHorizontally() {
        return true;
    }
}
