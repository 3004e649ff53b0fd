/*
 * Manages one app-wide PopupWindow through static state. showPopupWindow closes any current popup,
 * records the window type, and dims the activity window for non-default types. It then shows a
 * full-screen content view, chosen by type, centered over the activity's content view. popupWindow
 * and currentWindowType are shared by every method, so each new show replaces the previous popup.
 * When the popup closes, its dismiss listener restores full window brightness and, if a listener
 * was given, calls onCancelClick. getWidth and getHeight separately scale design-space sizes using
 * manifest meta-data.
 */
package com.ralvato.you.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralvato.you.common.dialog.view.WMDefaultView;
import com.ralvato.you.common.dialog.view.WMSelectGenderView;
import com.ralvato.you.utils.DensityUtils;

public class WMPopupWindow {


    /**
     * 默认
     */
    public static final int WINDOW_TYPE_DEFAULT = 1;


    //选择男女
    public static final int WINDOW_TYPE_SELECT_GREEN = 2;


    /**
     * Holds the single popup; null before the first show and after dismiss.
     */
    private static PopupWindow popupWindow;
    private static int currentWindowType;
    /**
     * Window alpha used when dimming behind a non-default popup.
     */
    private final static float darken = 0.7f;

    /**
     * Type 2 gets the gender view; any other value, default included, falls back to WMDefaultView.
     * param is handed to the view unchanged.
     */
    private static View getShowView(Context context, int windowType, WMPopupListener listener, String... param) {
        switch (windowType) {
            case WINDOW_TYPE_SELECT_GREEN:
                return new WMSelectGenderView(context, listener, param);
            default:
                return new WMDefaultView(context, listener, param);
        }
    }
    /**
     * 展示PopWindow
     *
     * @param windowType 窗口类型
     * @param context    上下文
     * @param param      参数
     */
    public static void showPopupWindow(int windowType, Context context, String... param) {
        // A null listener here also makes the popup non-focusable, because the main overload
        // passes listener != null as the focusable flag.
        showPopupWindow(windowType, context, null, param);
    }

    /**
     * 展示PopWindow
     *
     * @param windowType 窗口类型
     * @param context    上下文
     * @param listener   监听回调
     * @param param      参数
     */
    public static void showPopupWindow(int windowType, Context context, WMPopupListener listener, String... param) {
        showPopupWindow(windowType, context, true, listener, param);
    }

    /**
     * 展示PopWindow
     *
     * @param windowType     窗口类型
     * @param context        上下文
     * @param listener       监听回调
     * @param param          参数
     */
    public static void showPopupWindow(int windowType, Context context, boolean setDarkenOrBri, WMPopupListener listener, String... param) {
        // Without an Activity there is no window to dim and no content view to anchor to, so the
        // call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup parentView = ((Activity) context).findViewById(android.R.id.content);
        // Closing the previous popup first fires its dismiss listener, which brightens the window
        // and calls the old listener's onCancelClick, before the static fields are overwritten.
        dismiss();
        // Must be set before isNeedSetDarken, which reads it.
        currentWindowType = windowType;

        if (isNeedSetDarken()) {
            setWindowDarken(context);
        }
        popupWindow = new PopupWindow(getShowView(context, windowType, listener, param),
                getWidthByWindowType(context, windowType),
                getHeightByWindowType(context, windowType),
                listener != null);


        // setPopupWindow shows the popup and installs a brightness-only dismiss listener. The
        // listener set next replaces it, since a PopupWindow keeps a single OnDismissListener, so
        // that later listener has to brighten the window too.
        setPopupWindow(context, parentView, setDarkenOrBri);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowBrighten(context);
                // onCancelClick fires on every dismissal, including outside touches and the
                // dismiss call made by the next show.
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
    }

    public static View getCurrentView() {
        if (popupWindow == null) {
            return null;
        }
        return popupWindow.getContentView();
    }

    public static boolean isNeedSetDarken() {
        // True for every type except WINDOW_TYPE_DEFAULT, including the initial value 0 before any
        // show.
        return currentWindowType != WINDOW_TYPE_DEFAULT;
    }

    public static int getCurrentWindowType() {
        return currentWindowType;
    }

    public static void showDefaultWindow(Context context) {
        showPopupWindow(WMPopupWindow.WINDOW_TYPE_DEFAULT, context);
    }
    /**
     * The field is cleared even when the popup was not showing. If dismiss throws, the exception
     * is only printed and the field keeps its old value.
     */
    public static void dismiss() {
        try {
            if (popupWindow!=null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    /**
     * Both size helpers return the full screen size whatever the type.
     */
    private static int getWidthByWindowType(Context context, int windowType) {
        return DensityUtils.getScreenWidth(context);
    }

    private static int getHeightByWindowType(Context context, int windowType) {
        return DensityUtils.getScreenHeight(context);
    }

    /**
     * 设置PopWindow
     *
     * @param context    上下文
     * @param parentView 父视图
     */
    private static void setPopupWindow(final Context context, View parentView, boolean setDarkenOrBri) {
        try {
            // A transparent color drawable, so only the content view is visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // Lets the soft keyboard appear over the popup and resizes the content to fit it.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowBrighten(context);
                }
            });
            // Centered with no offset. A failure here is only printed, leaving popupWindow set but
            // not showing.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales a width given in design units to the real screen: with design_width 750 on a
     * 1080-pixel screen, 100 becomes 100 × 1.44 = 144. Bundle.getInt returns 0 for a missing key,
     * and missing meta-data throws and is caught, so both cases fall back to the real width minus
     * 200.
     */
    public static int getWidth(Context context, int width) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int designWidth = appInfo.metaData.getInt("design_width");
            if (designWidth != 0) {
                return (int) (width * ((float) DensityUtils.getScreenRealWidth(context) / designWidth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DensityUtils.getScreenRealWidth(context) - 200;
    }


    /**
     * Same scaling for heights: design_height 1334 on a 2400-pixel screen turns 200 into about
     * 359.8, truncated to 359. Without a usable design height it returns half the real height.
     */
    public static int getHeight(Context context, int height) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int designHeight = appInfo.metaData.getInt("design_height");
            if (designHeight != 0) {
                return (int) (height * ((float) DensityUtils.getScreenRealHeight(context) / designHeight));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DensityUtils.getScreenRealHeight(context) / 2;
    }

    /**
     * 设置Window的透明度
     *
     * @param context 上下文
     */
    private static void setWindowDarken(Context context) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Both helper checks return false, so the alpha is always darken, 0.7.
        lp.alpha = isDarkenAlpha02() ? 0.2F : (isDarkenAlpha01() ? 0.1F : darken);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 是否窗口亮度正常
     */
    public static boolean isBrightenOfWindow(Context context) {
        if (!(context instanceof Activity)) {
            return true;
        }
        // Any alpha above 0.9 counts as normal, so 1.0 after setWindowBrighten is bright and 0.7
        // after dimming is not. A non-Activity context is reported as bright.
        return ((Activity) context).getWindow().getAttributes().alpha > 0.900F;
    }

    /**
     * 设置Window的透明度
     *
     * @param context 上下文
     */
    public static void setWindowBrighten(Context context) {
        // Resets alpha to 1.0 and clears the dim flag. A non-Activity context fails the cast, and
        // the exception is only printed.
        try {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1.0F;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constant false, so the 0.2 alpha branch in setWindowDarken is never taken.
     */
    public static boolean isDarkenAlpha02() {
        return false;
    }

    private static boolean isDarkenAlpha01() {
        return false;
    }
}
