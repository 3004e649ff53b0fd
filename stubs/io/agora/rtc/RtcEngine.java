package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Agora RTC's RtcEngine (the SDK needs 34 native libraries and Agora's RTC servers,
 * neither of which exists here). One engine per process, as in the real SDK. The RTC service is
 * in-process: it keeps who is in which channel, for every engine of this JVM (another device is
 * another engine). Everything is reported through callbacks on each engine's own background thread,
 * like the real engine's. Joining reports the connection state (connecting, then connected on the
 * join's success) and leaving reports it disconnected. The members of a channel see each other: a
 * user who joins is reported to the others (onUserJoined, then its audio, and its video when it
 * enabled video, as decoded), and the others to it; one who leaves is reported offline; muting the
 * local audio is reported to the others. No media flows, so the other media settings (profile,
 * canvases, preview, camera) are accepted and change nothing; the speakerphone setting is kept and
 * can be read back.
 */
public class RtcEngine {
    private static final String TAG = "RtcEngine";
    /** Agora's error codes for a bad argument and for a join while already in a channel. */
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    /** Agora's reason of onUserOffline for a user who left. */
    private static final int USER_OFFLINE_QUIT = 0;

    private static RtcEngine sInstance;
    /** The RTC service: channel name -> its members by uid, in joining order. */
    private static final Map<String, LinkedHashMap<Integer, RtcEngine>> CHANNELS = new HashMap<>();

    private volatile IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RtcEngine callbacks");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean destroyed;

    private boolean speakerphone;
    private volatile boolean videoEnabled;

    private String channel;
    private int localUid;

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
            sInstance.leaveChannel();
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

    public int joinChannel(String token, String channelName, String optionalInfo,
            int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        final List<RtcEngine> others;
        final int uid;
        synchronized (CHANNELS) {
            synchronized (this) {
                if (channel != null) {
                    return ERR_JOIN_CHANNEL_REJECTED;
                }
                LinkedHashMap<Integer, RtcEngine> members = CHANNELS.get(channelName);
                if (members == null) {
                    members = new LinkedHashMap<>();
                    CHANNELS.put(channelName, members);
                }
                int id = optionalUid;
                while (id == 0 || members.containsKey(id)) {
                    if (id != 0) {
                        // the same uid twice in one channel is refused, as by Agora
                        return ERR_JOIN_CHANNEL_REJECTED;
                    }
                    id = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
                }
                uid = id;
                others = new ArrayList<>(members.values());
                members.put(uid, this);
                channel = channelName;
                localUid = uid;
            }
        }
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                Constants.CONNECTION_CHANGED_CONNECTING));
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        for (RtcEngine other : others) {
            other.remoteJoined(uid, videoEnabled);
            remoteJoined(other.localUid, other.videoEnabled);
        }
        return 0;
    }

    public int leaveChannel() {
        final List<RtcEngine> others;
        final int uid;
        synchronized (CHANNELS) {
            synchronized (this) {
                if (channel == null) {
                    return 0;
                }
                LinkedHashMap<Integer, RtcEngine> members = CHANNELS.get(channel);
                if (members != null) {
                    members.remove(localUid);
                    if (members.isEmpty()) {
                        CHANNELS.remove(channel);
                    }
                }
                others = members == null ? new ArrayList<RtcEngine>() : new ArrayList<>(members.values());
                uid = localUid;
                channel = null;
            }
        }
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        for (RtcEngine other : others) {
            other.post(h -> h.onUserOffline(uid, USER_OFFLINE_QUIT));
        }
        return 0;
    }

    /** Another member joined this engine's channel: it is seen, then its audio (and video) arrive. */
    private void remoteJoined(final int uid, final boolean video) {
        final long start = SystemClock.elapsedRealtime();
        post(h -> {
            h.onUserJoined(uid, 0);
            h.onFirstRemoteAudioDecoded(uid, (int) (SystemClock.elapsedRealtime() - start));
            if (video) {
                h.onFirstRemoteVideoDecoded(uid, 640, 480, (int) (SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /** The other members of this engine's channel. */
    private List<RtcEngine> others() {
        synchronized (CHANNELS) {
            LinkedHashMap<Integer, RtcEngine> members = channel == null ? null : CHANNELS.get(channel);
            List<RtcEngine> out = new ArrayList<>();
            if (members != null) {
                for (RtcEngine e : members.values()) {
                    if (e != this) out.add(e);
                }
            }
            return out;
        }
    }

    public int enableVideo() {
        videoEnabled = true;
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

    public int muteLocalAudioStream(final boolean muted) {
        final int uid = localUid;
        for (RtcEngine other : others()) {
            other.post(h -> h.onUserMuteAudio(uid, muted));
        }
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
