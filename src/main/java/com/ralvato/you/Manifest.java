package com.ralvato.you;

/**
 * Generated from the permissions declared for the app. Each value is the full permission name
 * string.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission required to receive messages.
     */
    public static final String C2D_MESSAGE="com.tencent.qcloud.tim.tuikit.permission.C2D_MESSAGE";
    /**
     * Permission required to receive messages.
     */
    public static final String JPUSH_MESSAGE="com.ralvato.you.permission.JPUSH_MESSAGE";
    /**
     * Receive push message permission
     */
    public static final String MESSAGE="com.tencent.qcloud.tim.tuikit.push.permission.MESSAGE";
    /**
     * Receive Xiaomi push notification permission
     */
    public static final String MIPUSH_RECEIVE="com.tencent.qcloud.tim.tuikit.permission.MIPUSH_RECEIVE";
    /**
     * Declared alongside the push permissions above.
     */
    public static final String PROCESS_PUSH_MSG="com.tencent.qcloud.tim.tuikit.permission.PROCESS_PUSH_MSG";
  }
}
