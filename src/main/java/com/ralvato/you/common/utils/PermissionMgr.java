/*
 * Keeps one shared instance, built in a static initializer, that tracks permission names still
 * waiting for a grant. The result handler takes the arrays from an activity's permission callback,
 * removes each granted name from that list, and, if names remain, either calls requestPermissions
 * again or shows a long toast. Every public step returns at once below API 23, where Android
 * grants permissions at install time instead of at runtime.
 */
package com.ralvato.you.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionMgr {

    /**
     * Results carrying any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private static final PermissionMgr sInstance;
    private static final String[] PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static {
        sInstance = new PermissionMgr();
    }

    public static PermissionMgr getInstance() {
        return sInstance;
    }

    private PermissionMgr() {
    }

    /**
     * Pending names, shared between the request and result methods, so both calls must go through
     * the same instance.
     */
    private List<String> mPermissionList = new ArrayList<>();

    public void requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        mPermissionList.clear();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (PERMISSION_REQUEST_CODE != requestCode) {
            return;
        }
        //部分权限未同意
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mPermissionList.remove(permissions[i]);
            }
        }

        if (mPermissionList.isEmpty()) {
            return;
        }

        // Asks again only when Android says a rationale should be shown for at least one pending
        // permission.
        if (showConfirmDialog(activity)) {
            requestPermissions(activity);
        } else {
            ToastUtil.toastLongMessage("未全部授权，部分功能可能无法使用！");
        }
    }

    private boolean showConfirmDialog(Activity activity) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // Returns true on the first pending name that needs a rationale, and false for an empty
        // list.
        for (String permission : mPermissionList) {
            boolean flag = activity.shouldShowRequestPermissionRationale(permission);
            if (flag) {
                return true;
            }
        }
        return false;
    }

    private void askForPermission(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("需要权限!");
        // Opens this app's system settings page through a package: URI; setCancelable(false) keeps
        // the back key from dismissing the dialog.
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(localIntent);
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

}
