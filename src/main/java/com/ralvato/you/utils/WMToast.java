/*
 * Shows short toasts in the app's mytoast style through StyleableToast, skipping empty text and
 * falling back to the application instance when no context is given.
 */
package com.ralvato.you.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.muddzdev.styleabletoast.StyleableToast;

public class WMToast extends Toast {

    public WMToast(Context context) {
        super(context);
    }

    public static void showToast(Context con, String str) {
        if(CheckUtil.isEmpty(str)) return;
        // An empty context is not an error: the text is shown through the application context
        // instead.
        if(CheckUtil.isEmpty(con)) {
            showToast(str);
            return;
        }
        StyleableToast.makeText(con, str, Toast.LENGTH_SHORT, R.style.mytoast).show();
    }

    public static void showToast(String str) {
        if(CheckUtil.isEmpty(str)) return;
        StyleableToast.makeText(WMApplication.getInstance(), str, Toast.LENGTH_SHORT, R.style.mytoast).show();
    }

    public static void showToast(String str, int ss) {
        if(CheckUtil.isEmpty(str)) return;
        StyleableToast.makeText(WMApplication.getInstance(), str, Toast.LENGTH_SHORT, R.style.mytoast).show();
    }

}
