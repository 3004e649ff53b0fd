package io.agora.rtc;

/**
 * Stand-in for Agora RTC's IRtcEngineEventHandler (the SDK needs its native libraries and Agora's
 * servers): the callbacks the call screens override, all empty by default. The RtcEngine stand-in
 * calls those it has news for on its own background thread, as the real engine does.
 */
public abstract class IRtcEngineEventHandler {

    /** Statistics of a call (the app reads none). */
    public static class RtcStats {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }
}
