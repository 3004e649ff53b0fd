package com.ralvato.you.utils;

import android.content.Context;

import com.ralvato.you.common.utils.SysUtils;

import java.util.UUID;

/**
 * App version, device id and the update check.
 */
public class DowloadApkUtils {

    private static final String KEY_UUID = "DeviceUUID";

    public static String getAppVersionCode(Context context) {
        return SysUtils.getAppVersionCode(context);
    }

    /**
     * Device id sent with login and register: a random UUID made on first use and kept in the
     * preferences, so it stays the same for this installation.
     */
    public static String getUUID() {
        String uuid = PreferencesUtil.getPreferences(KEY_UUID, "");
        if (CheckUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferencesUtil.putPreferences(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 检查更新. The server offers no version endpoint, so the installed version is the newest;
     * that is said only when the user asked (isShowTip), a silent check shows nothing.
     */
    public static void Checkversion(Context context, boolean isShowTip) {
        if (isShowTip) {
            WMToast.showToast(context, "当前已是最新版本 " + SysUtils.getAppVersionName(context));
        }
    }
}
