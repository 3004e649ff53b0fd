/*
 * Carries the values needed to set up a call: the peer's online status, callable minutes, a token
 * string, a channel name, a timeout in seconds and a call id. CallAgroaBean exposes one of these
 * as its Data. The class is Serializable, so it can be passed through Java serialization.
 */
package com.ralvato.you.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields makes older serialized instances unreadable.
 */
public class AgroaBean implements Serializable {
    private int OtherOnlineStatus;
    private int CanCallMinute;
    /**
     * Unlike the int fields, which default to 0, this starts as null.
     */
    private String  AgoraToken;

    public int getOtherOnlineStatus() {
        return OtherOnlineStatus;
    }

    public void setOtherOnlineStatus(int otherOnlineStatus) {
        OtherOnlineStatus = otherOnlineStatus;
    }

    public int getCanCallMinute() {
        return CanCallMinute;
    }

    public void setCanCallMinute(int canCallMinute) {
        CanCallMinute = canCallMinute;
    }

    public String getAgoraToken() {
        return AgoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        AgoraToken = agoraToken;
    }

    private String ChannelName;
    private int TimeoutSeconds;
    private int CallId;

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public int getTimeoutSeconds() {
        return TimeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        TimeoutSeconds = timeoutSeconds;
    }

    public int getCallId() {
        return CallId;
    }

    public void setCallId(int callId) {
        CallId = callId;
    }
}
