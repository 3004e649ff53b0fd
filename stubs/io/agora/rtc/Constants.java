package io.agora.rtc;

/**
 * Stand-in for Agora RTC's Constants (the SDK needs its native libraries and Agora's servers, so it
 * is not used here): the values the project passes in and the ones the RtcEngine stand-in reports.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;

    public static final int CONNECTION_CHANGED_CONNECTING = 0;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    private Constants() {
    }
}
