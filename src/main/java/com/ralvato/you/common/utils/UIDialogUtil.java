package com.ralvato.you.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's custom-view dialogs (the loading dialogs of Netloading).
 */
public class UIDialogUtil {

    private static UIDialogUtil instance;

    private UIDialogUtil() {
    }

    public static synchronized UIDialogUtil getInstance() {
        if (instance == null) {
            instance = new UIDialogUtil();
        }
        return instance;
    }

    /**
     * A dialog showing only view on a transparent background. It is created, not shown.
     */
    public AlertDialog buildDialog(Context context, View view, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
