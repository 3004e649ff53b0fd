package com.bun.miitmdid.content;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the MSA OAID SDK's ContextKeeper (the SDK reads device identifiers through native
 * code and vendor services that don't exist here). It hands out the application context of the
 * running process, which Android itself keeps.
 */
public final class ContextKeeper {
    private ContextKeeper() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
