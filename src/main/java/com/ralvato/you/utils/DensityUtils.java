/*
 * Converts dp to pixels and reads screen sizes for laying out views by hand. The getScreen pair
 * reads the resources' display metrics, the area apps draw in. The getScreenReal pair asks the
 * default display for its real metrics and falls back to the resource metrics when no window
 * manager is returned.
 */
package com.ralvato.you.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralvato.you.utils.circleprogress.Utils;

/**
 * dp/px conversion and screen sizes.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        // The cast drops the fraction of the float result, so 2.9 px becomes 2.
        return (int) Utils.dp2px(context.getResources(), dpValue);
    }

    /**
     * Width of the area the app can draw in, without system decorations.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full physical width of the display, system bars included.
     */
    public static int getScreenRealWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getScreenRealHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            // setTo copies the resource metrics, so callers still get filled values instead of the
            // zeros of a new DisplayMetrics.
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
