package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Stand-in for OpenInstall (install and link attribution need OpenInstall's service, which can't
 * be had here). Asking for the install's data answers on the main thread with empty data (no
 * channel, no invite). A start by a link (an intent with a data URI) is answered the same way; any
 * other start is no wake-up and gets no call. Registrations and effect points are written to the
 * log.
 */
public final class OpenInstall {
    private static final String TAG = "OpenInstall";

    private OpenInstall() {
    }

    public static void init(Context context) {
        Log.i(TAG, "init (stand-in: no attribution service)");
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter != null) {
            new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
        }
    }

    /** Returns whether the intent is a start by a link. */
    public static boolean getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        if (intent == null || intent.getData() == null) {
            return false;
        }
        if (adapter != null) {
            new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(new AppData("", "")));
        }
        return true;
    }

    public static void reportRegister() {
        Log.i(TAG, "register");
    }

    public static void reportEffectPoint(String pointId, long pointValue) {
        Log.i(TAG, "effect point " + pointId + " = " + pointValue);
    }
}
