package io.agora.rtc;

/**
 * Stand-in for Agora RTC's Constants (the SDK needs its native libraries and Agora's servers, so it
 * is not used here): the value the project passes in.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;

    private Constants() {
    }
}
