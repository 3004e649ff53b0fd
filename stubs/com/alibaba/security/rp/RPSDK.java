package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Alibaba Cloud's real-person verification RPSDK (the face check runs on Alibaba's
 * servers, which can't be had here). start() reports on the main thread that no verification was
 * done (AUDIT_NOT), handing back the token it was given.
 */
public final class RPSDK {
    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String verifyToken);
    }

    private RPSDK() {
    }

    public static void start(final String verifyToken, Context context,
            final RPCompletedListener listener) {
        Log.i("RPSDK", "start (stand-in: no verification service) token=" + verifyToken);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onAuditResult(AUDIT.AUDIT_NOT, verifyToken));
        }
    }
}
