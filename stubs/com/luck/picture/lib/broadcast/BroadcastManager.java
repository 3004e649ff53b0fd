/* Stand-in for PictureSelector's BroadcastManager (the project's fork is not served). */
package com.luck.picture.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for PictureSelector's BroadcastManager (the project's fork is not served): in-app
 * broadcasts through AndroidX LocalBroadcastManager, with the builder the preview uses
 * (action(..).extras(..).broadcast()).
 */
public class BroadcastManager {
    private final LocalBroadcastManager localBroadcastManager;
    private String action;
    private Bundle extras;

    private BroadcastManager(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /** A new builder each call, so pending action/extras are never shared. */
    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, String... actions) {
        if (receiver == null || actions == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String a : actions) {
            filter.addAction(a);
        }
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    /** Unregisters the receiver (from all of its actions). */
    public void unregisterReceiver(BroadcastReceiver receiver, String... actions) {
        if (receiver == null) {
            return;
        }
        try {
            localBroadcastManager.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    public BroadcastManager action(String action) {
        this.action = action;
        return this;
    }

    public BroadcastManager extras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public void broadcast() {
        if (action == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        localBroadcastManager.sendBroadcast(intent);
    }
}
