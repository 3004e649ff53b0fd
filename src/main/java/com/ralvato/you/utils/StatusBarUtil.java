package com.ralvato.you.utils;

import android.app.Activity;
import android.view.View;

import com.ralvato.you.common.utils.WMStatusBarUtil;

/**
 * Status bar helpers of the screens that draw under the status bar. The light/dark icon handling
 * is WMStatusBarUtil's.
 */
public class StatusBarUtil {

    /**
     * 状态栏黑色字体图标 (light status bar).
     */
    public static void setStatusBarLightMode(Activity activity) {
        WMStatusBarUtil.statusBarLightMode(activity);
    }

    /**
     * 透明状态栏: the layout extends under a transparent status bar.
     */
    public static void transparencyBar(Activity activity) {
        WMStatusBarUtil.setStatusBarColor(activity, android.R.color.transparent);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
