package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Agora RTC's RtcEngine (the SDK needs 34 native libraries and Agora's RTC servers,
 * neither of which exists here). One engine per process, as in the real SDK. Joining a channel
 * reports the join to the handler (connecting, then onJoinChannelSuccess and connected) and leaving
 * reports onLeaveChannel with the time spent, each on the engine's own background thread like the
 * real engine. No media flows and no remote user ever joins: there is no RTC service here, so the
 * media settings (profile, video, canvases, preview, mute, camera) are accepted and change nothing;
 * the speakerphone setting is kept and can be read back.
 */
public class RtcEngine {
    private static final String TAG = "RtcEngine";
    /** Agora's error codes for a bad argument and for a join while already in a channel. */
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static RtcEngine sInstance;

    private volatile IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RtcEngine callbacks");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean destroyed;

    private boolean speakerphone;

    private String channel;
    private int localUid;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Creates the engine, or hands back the existing one with the new handler. */
    public static synchronized RtcEngine create(Context context, String appId,
            IRtcEngineEventHandler handler) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        } else {
            sInstance.handler = handler;
        }
        Log.i(TAG, "engine created for app id " + appId + " (stand-in: no RTC service)");
        return sInstance;
    }

    /** Releases the engine; no callback is delivered after this returns. */
    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.destroyed = true;
            sInstance.callbacks.shutdownNow();
            sInstance = null;
        }
    }

    /** A view for a video stream; without a camera or remote stream it stays blank. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo,
            int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final String joined = channel;
        final int uid = localUid;
        final long start = joinedAt;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                Constants.CONNECTION_CHANGED_CONNECTING));
        post(h -> {
            h.onJoinChannelSuccess(joined, uid, (int) (SystemClock.elapsedRealtime() - start));
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        post(h -> {
            h.onLeaveChannel(stats);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    /** There is no camera to switch here. */
    public int switchCamera() {
        return 0;
    }

    private interface Callback {
        void deliver(IRtcEngineEventHandler handler);
    }

    private void post(final Callback callback) {
        if (destroyed) {
            return;
        }
        try {
            callbacks.execute(() -> {
                IRtcEngineEventHandler h = handler;
                if (!destroyed && h != null) {
                    callback.deliver(h);
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
            // destroyed meanwhile
        }
    }
}
