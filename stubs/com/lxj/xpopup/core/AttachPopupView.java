/**
 * Stand-in for XPopup's AttachPopupView (not served): the content is placed under the Builder's
 * atView anchor, left edges aligned (above it when there is no room below), kept inside the
 * window; centred when there is no anchor.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    /** Beside (true) or below/above (false) the anchor. */
    boolean attachHorizontally() {
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int width = getWidth(), height = getHeight();
        View anchor = popupInfo == null ? null : popupInfo.atView;
        int x, y;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            x = (width - w) / 2;
            y = (height - h) / 2;
        } else {
            int[] self = new int[2], at = new int[2];
            getLocationInWindow(self);
            anchor.getLocationInWindow(at);
            int ax = at[0] - self[0], ay = at[1] - self[1];
            int aw = anchor.getWidth(), ah = anchor.getHeight();
            if (attachHorizontally()) {
                x = ax - w >= 0 ? ax - w : ax + aw; // left of the anchor, else right of it
                y = ay + (ah - h) / 2;
            } else {
                x = ax;
                y = ay + ah;                         // below the anchor, else above it
                if (y + h > height && ay - h >= 0) y = ay - h;
            }
        }
        x = Math.max(0, Math.min(x, width - w));
        y = Math.max(0, Math.min(y, height - h));
        content.layout(x, y, x + w, y + h);
    }
}
