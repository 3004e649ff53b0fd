package com.qiniu.android.common;

/**
 * Stand-in for Qiniu's FixedZone (Qiniu's storage regions; the upload stand-in puts files on the
 * stand-in API server instead, so a region chooses nothing here).
 */
public final class FixedZone {
    public static final FixedZone zone2 = new FixedZone();

    private FixedZone() {
    }
}
