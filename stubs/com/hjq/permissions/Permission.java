package com.hjq.permissions;

import android.Manifest;

/** Stand-in for XXPermissions 9's Permission (not served): the permission groups the app asks for. */
public final class Permission {

    private Permission() {
    }

    public static final class Group {

        private Group() {
        }

        /** Precise and approximate location. */
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
