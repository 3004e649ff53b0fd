/* Stand-in for PictureSelector's ScreenUtils (the project's fork is not served). */
package com.luck.picture.lib.tools;

import android.content.Context;

/** Stand-in for PictureSelector's ScreenUtils (the project's fork is not served). */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
