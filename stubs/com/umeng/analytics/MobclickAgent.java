package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics' MobclickAgent. The served jar (com.umeng.umsdk:common:9.3.8) can't
 * be loaded on this JVM (its classes fail bytecode verification: "Expecting a stackmap frame"), and
 * its reports go to Umeng's servers, which can't be had here. The page sessions the base activity
 * reports are written to the log instead.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "page start: " + (context != null ? context.getClass().getName() : null));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "page end: " + (context != null ? context.getClass().getName() : null));
    }
}
