/*
 * Writes messages to android.util.Log at five levels (verbose, debug, info, warn, error), each
 * with a one-argument form that fixes the tag to "MyLog" and a two-argument form that does the
 * work. Every two-argument form runs the same loop: it cuts the message into pieces of
 * LOG_MAXLENGTH characters and logs each piece under the tag with the piece index appended. The
 * static isPrintLog flag gates all output, and a null message throws from msg.length().
 */
package com.ralvato.you.common.utils;

import android.util.Log;

public class MyLog {

    /**
     * Master switch read by every two-argument method; it starts true and nothing in this class
     * assigns it again.
     */
    private static boolean isPrintLog = true;

    public static void v(String msg) {
        v("MyLog", msg);
    }

    // 按 LOG_MAXLENGTH 分段打印，标签后附加段号，最多 100 段
    public static void v(String TAG, String msg) {
        if(isPrintLog) {
            int segmentSize = LOG_MAXLENGTH;
            long length = msg.length();
            int b = 0;
            int e = segmentSize;
            // b and e bound the current piece: for a 7000-character message, piece 0 is [0,3000),
            // piece 1 is [3000,6000), then 7000 <= 9000 so piece 2 is [6000,7000) and the loop
            // stops.
            for(int i = 0; i < 100; i ++) {
                // An empty message still logs once, as an empty string under tag + "0".
                if(length <= e) {
                    Log.v(TAG + i, msg.substring(b, (int) length));
                    break;
                } else {
                    Log.v(TAG + i, msg.substring(b, e));
                    b = e;
                    e += segmentSize;
                }
            }
        }
    }

    public static void d(String msg) {
        d("MyLog", msg);
    }

    public static void d(String TAG, String msg) {
        if(isPrintLog) {
            int segmentSize = LOG_MAXLENGTH;
            long length = msg.length();
            int b = 0;
            int e = segmentSize;
            // Same loop as in v; only the Log level differs.
            for(int i = 0; i < 100; i ++) {
                if(length <= e) {
                    Log.d(TAG + i, msg.substring(b, (int) length));
                    break;
                } else {
                    Log.d(TAG + i, msg.substring(b, e));
                    b = e;
                    e += segmentSize;
                }
            }
        }
    }

    public static void i(String msg) {
        i("MyLog", msg);
    }

    public static void i(String TAG, String msg) {
        if(isPrintLog) {
            int segmentSize = LOG_MAXLENGTH;
            long length = msg.length();
            int b = 0;
            int e = segmentSize;
            for(int i = 0; i < 100; i ++) {
                if(length <= e) {
                    Log.i(TAG + i, msg.substring(b, (int) length));
                    break;
                } else {
                    Log.i(TAG + i, msg.substring(b, e));
                    b = e;
                    e += segmentSize;
                }
            }
        }
    }

    public static void w(String msg) {
        w("MyLog", msg);
    }

    public static void w(String TAG, String msg) {
        if(isPrintLog) {
            int segmentSize = LOG_MAXLENGTH;
            long length = msg.length();
            int b = 0;
            int e = segmentSize;
            for(int i = 0; i < 100; i ++) {
                if(length <= e) {
                    Log.w(TAG + i, msg.substring(b, (int) length));
                    break;
                } else {
                    Log.w(TAG + i, msg.substring(b, e));
                    b = e;
                    e += segmentSize;
                }
            }
        }
    }

    public static void e(String msg) {
        e("MyLog", msg);
    }

    public static void e(String TAG, String msg) {
        if(isPrintLog) {
            int segmentSize = LOG_MAXLENGTH;
            long length = msg.length();
            int b = 0;
            int e = segmentSize;
            for(int i = 0; i < 100; i ++) {
                if(length <= e) {
                    Log.e(TAG + i, msg.substring(b, (int) length));
                    break;
                } else {
                    Log.e(TAG + i, msg.substring(b, e));
                    b = e;
                    e += segmentSize;
                }
            }
        }
    }

    /**
     * Read only at call time, so its place after the methods does not matter; with 3000 and the
     * 100-piece cap, characters past 300000 are not logged.
     */
    private static int LOG_MAXLENGTH = 3000;
}
