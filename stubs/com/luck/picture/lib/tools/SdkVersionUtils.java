/* Stand-in for PictureSelector's SdkVersionUtils (the project's fork is not served). */
package com.luck.picture.lib.tools;

import android.os.Build;

/** Stand-in for PictureSelector's SdkVersionUtils (the project's fork is not served). */
public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    /** True on Android 10 (Q) and later. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
