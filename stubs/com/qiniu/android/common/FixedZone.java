package com.qiniu.android.common;

/**
 * Stand-in for Qiniu's FixedZone (Qiniu's storage regions; the upload stand-in puts files on the
 * stand-in API server instead, so a region only names where Qiniu would have stored them).
 */
public final class FixedZone {
    public static final FixedZone zone2 = new FixedZone("z2");

    private final String region;

    private FixedZone(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return region;
    }
}
