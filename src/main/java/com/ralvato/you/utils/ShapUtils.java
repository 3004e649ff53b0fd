package com.ralvato.you.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ralvato.you.R;
import com.ralvato.you.VipConfig;

/**
 * Rounded label backgrounds drawn in code.
 */
public class ShapUtils {

    /**
     * Background of the online-status label: the status's colour from
     * VipConfig.ONLINE_STATUS_BG_COLOR (wrapping like UserViewUtils.setLineStatus).
     */
    public static Drawable getShap(Context context, int status) {
        int index = Math.abs(status) % VipConfig.ONLINE_STATUS_BG_COLOR.length;
        return rounded(context, context.getResources().getColor(VipConfig.ONLINE_STATUS_BG_COLOR[index]), 0);
    }

    /**
     * Background of the album label: status 1 (付费相册) and the others (申请浏览) get an outline in
     * the colour of their text, as UserViewUtils.setPhotoStatus sets it.
     */
    public static Drawable getPhotoStatus(Context context, int status) {
        int color = context.getResources().getColor(status == 1 ? R.color.red_ff6e : R.color.red_0090);
        return rounded(context, 0x00000000, color);
    }

    private static Drawable rounded(Context context, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dip2px(context, 10));
        drawable.setColor(fillColor);
        if (strokeColor != 0) {
            drawable.setStroke(DensityUtils.dip2px(context, 1), strokeColor);
        }
        return drawable;
    }
}
