/** Stand-in for TUIKit's PopWindowUtil (vendor UI kit not available): shows a view in a PopupWindow at a point of a parent view. */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    /** x and y are in the parent's coordinates. */
    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow popup = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        int[] loc = new int[2];
        parent.getLocationOnScreen(loc);
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, loc[0] + x, loc[1] + y);
        return popup;
    }
}
