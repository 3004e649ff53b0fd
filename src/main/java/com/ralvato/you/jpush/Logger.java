package com.ralvato.you.jpush;

import android.util.Log;

/**
 * Debug log of the push and web-game code.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
