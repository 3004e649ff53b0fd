/*
 * Collects permissions into an ordered set and checks each with ContextCompat. Whatever is missing
 * is asked from the system through a headless platform fragment added to the caller's activity,
 * which reports to the callback and removes itself. With no activity, below Android 6, or on a
 * finishing or destroyed activity, the stub answers from the current grant state without asking. A
 * fragment the system re-creates has no request, so it removes itself and that answer never
 * arrives.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for XXPermissions 9 (not served): asks the system for runtime permissions.
 * with(context).permission(..).request(callback) checks each permission with
 * ContextCompat.checkSelfPermission; what is missing is requested from the system through a
 * headless fragment on the caller's activity, and the answer is reported to the callback:
 * hasPermission(granted, all) when something is granted, noPermission(denied, quick) when
 * something is denied (quick = the system will not show its dialog again).
 * MANAGE_EXTERNAL_STORAGE cannot be asked through a dialog: it counts as granted when the app is
 * the external storage manager, otherwise the read-media permission of the running Android
 * version stands for it.
 */
public final class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null) permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        if (permissions != null) {
            for (String p : permissions) permission(p);
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> asked = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String p : asked) {
            if (!isGranted(context, p)) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.hasPermission(asked, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.isFinishing() || activity.isDestroyed()) {
            report(context, activity, asked, callback);
            return;
        }
        List<String> system = new ArrayList<>();
        for (String p : missing) system.addAll(Arrays.asList(systemPermissions(p)));
        RequestFragment fragment = new RequestFragment();
        fragment.asked = asked;
        fragment.system = system.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, RequestFragment.TAG + System.identityHashCode(fragment)).commitAllowingStateLoss();
    }

    /** True when every permission of the array is granted. */
    public static boolean hasPermission(Context context, String[] permissions) {
        if (context == null || permissions == null) return false;
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    // ---- helpers ----

    private static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            return true;
        }
        for (String p : systemPermissions(permission)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private static String[] systemPermissions(String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{permission};
    }

    /** Sorts the asked permissions by their current state and calls the callback. */
    private static void report(Context context, Activity activity, List<String> asked, OnPermission callback) {
        if (callback == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            if (context != null && isGranted(context, p)) granted.add(p); else denied.add(p);
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        if (!granted.isEmpty()) callback.hasPermission(granted, false);
        boolean quick = false;
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : denied) {
                for (String s : systemPermissions(p)) {
                    if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED
                            && !activity.shouldShowRequestPermissionRationale(s)) {
                        quick = true;
                    }
                }
            }
        }
        callback.noPermission(denied, quick);
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) return null;
            context = base;
        }
        return null;
    }

    /** Headless fragment that puts the system's permission dialog up and waits for its answer. */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "xxpermissions.request.";
        private static final int REQUEST_CODE = 0x5A5;

        List<String> asked;
        String[] system;
        OnPermission callback;
        private boolean requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (system == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!requested) {
                requested = true;
                requestPermissions(system, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            Activity activity = getActivity();
            OnPermission cb = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (cb != null && activity != null) report(activity, activity, asked, cb);
        }
    }
}
