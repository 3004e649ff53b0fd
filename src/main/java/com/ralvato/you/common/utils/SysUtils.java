package com.ralvato.you.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.security.rp.RPSDK;

import java.util.Random;

/**
 * App version, number parsing, random numbers and the real-person check (Alibaba RPSDK).
 */
public class SysUtils {

    private static final Random RANDOM = new Random();

    /**
     * 版本号 (versionCode) as text, "" if the package cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * 版本名 (versionName), "" if the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Server numbers come as text. Null, empty or non-numeric text gives 0; a decimal such as
     * "12.5" gives its whole part.
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Random int from min to max, both included. max below min gives min.
     */
    public static int get_random(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * 实人认证: runs the face check for verifyToken. A passed audit calls renzhengsuc, every other
     * result renzhengfail.
     */
    public static void startRz(Activity activity, String verifyToken, final RezhengListener listener) {
        RPSDK.start(verifyToken, activity, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String token) {
                if (listener == null) {
                    return;
                }
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    listener.renzhengsuc();
                } else {
                    listener.renzhengfail();
                }
            }
        });
    }

    /**
     * Result of startRz.
     */
    public interface RezhengListener {
        void renzhengsuc();

        void renzhengfail();
    }
}
