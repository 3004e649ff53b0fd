/* Stand-in for PictureSelector's ToastUtils (the project's fork is not served). */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Stand-in for PictureSelector's ToastUtils (the project's fork is not served): a short toast. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void s(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
