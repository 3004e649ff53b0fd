package com.umeng.socialize;

/**
 * Stand-in for Umeng share's UMShareConfig (the share SDK needs the platforms' apps and Umeng's
 * servers). Sign-in never gets as far as asking for authorisation here (see UMShareAPI), so the
 * setting changes nothing.
 */
public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
