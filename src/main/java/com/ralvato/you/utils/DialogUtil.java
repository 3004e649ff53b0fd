package com.ralvato.you.utils;

import android.app.Activity;

import com.ralvato.you.base.http.Netloading;

/**
 * Loading dialog of a screen. The app has one loading dialog, Netloading's progress bar (built by
 * common.utils.UIDialogUtil), and it knows the screen it is shown on, so the activity passed in
 * only names the caller.
 */
public class DialogUtil {

    private static DialogUtil instance;

    private DialogUtil() {
    }

    public static synchronized DialogUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * Closes the loading dialog if it is showing.
     */
    public void dismiss() {
        Netloading.getInstance().closeProgressBar(true);
    }
}
