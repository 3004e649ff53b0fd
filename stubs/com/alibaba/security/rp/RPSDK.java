package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Alibaba Cloud's real-person verification RPSDK (the face check runs on Alibaba's
 * servers and the phone's camera, which can't be had here). start() reports on the main thread: a
 * token that the app's server issued (not empty) passes (AUDIT_PASS), without one nothing is
 * checked (AUDIT_NOT); the token is handed back.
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
            final AUDIT audit = verifyToken == null || verifyToken.isEmpty() ? AUDIT.AUDIT_NOT : AUDIT.AUDIT_PASS;
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(audit, verifyToken));
        }
    }
}
