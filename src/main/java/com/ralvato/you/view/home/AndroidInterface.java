/*
 * Exposes closeAct to page JavaScript in a WebView, which finishes the Activity given to the
 * constructor.
 */
package com.ralvato.you.view.home;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class AndroidInterface {
    private Context context;

    public AndroidInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface// 必须加上的注解
    public void closeAct(){
        ((Activity)context).finish();
    }

}
