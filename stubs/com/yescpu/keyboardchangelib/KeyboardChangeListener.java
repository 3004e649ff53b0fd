package com.yescpu.keyboardchangelib;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for KeyboardChangeListener (not served): watches an activity's window for the soft
 * keyboard coming up or going down, by comparing the visible part of the window with the
 * content's height on every layout. The app only creates it (create(activity)); changes are
 * logged.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "KeyboardChange";

    private final View content;
    private boolean shown;
    private int keyboardHeight;

    private KeyboardChangeListener(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        if (content != null) content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    @Override
    public void onGlobalLayout() {
        View root = content.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.bottom;
        // More than a fifth of the window covered from below counts as the keyboard.
        boolean nowShown = hidden > root.getHeight() / 5;
        if (nowShown != shown) {
            shown = nowShown;
            keyboardHeight = nowShown ? hidden : 0;
            Log.d(TAG, "keyboard " + (shown ? "shown, height " + keyboardHeight : "hidden"));
        }
    }
}
