package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * Stand-in for Umeng share's UMShareAPI (sign-in and share need the platforms' apps — WeChat, QQ,
 * Weibo — and Umeng's servers, none of which exist here). Asking a platform for the user's profile
 * fails as it does on a device without that app: onStart, then onError. Removing an authorisation
 * completes at once, since none was ever given. No platform ever returns a result to an activity.
 * Callbacks come on the main thread.
 */
public class UMShareAPI {
    /** Umeng's action codes for the two calls. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(
                    "没有安装应用: " + (platform != null ? platform.getLabel() : "")));
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform,
            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    /** No platform app returns results here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
