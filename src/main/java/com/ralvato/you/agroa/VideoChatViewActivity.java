/*
 * Runs one side of a video call. openChat and openFChat pack the call flag, the other user's
 * numeric id, the optional NotifiBean and UserInfoBean into intent extras, and onCreate reads them
 * back and shows a blurred avatar backdrop. initEngineAndJoinChannel creates the RTC engine once
 * the camera and microphone are granted and starts the local preview. startCall joins the channel.
 * Engine callbacks then drive the screen: a join starts the one-second call timer, the first
 * remote frame fills the full-screen box, and leaving, network loss or a connection reason of 3
 * run stopConnect. onDestroy leaves the channel, destroys the engine and stops the timer.
 */
package com.ralvato.you.agroa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.NotifiBean;
import com.ralvato.you.bean.UserInfoBean;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video call screen, the video twin of VoiceChatViewActivity: the same openers and extras, the
 * camera and microphone permissions, this side's picture in a small box (setupLocalVideo) and the
 * other side's picture full screen once its first frame arrives (setupRemoteVideo).
 */
public class VideoChatViewActivity extends ChatBaseActivity {
    /**
     * Tag for the stack trace logged when engine creation fails.
     */
    private final static String LOG_TAG =
            VideoChatViewActivity.class.getSimpleName();
    /**
     * Request code checked in onRequestPermissionsResult; results under any other code are ignored
     * there.
     */
    private static final int PERMISSION_REQ_ID = 23;
    /**
     * Both are needed before the engine starts; checkSelfPermissions asks only for the ones not
     * yet granted.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * Passed to RtcEngine.create in initializeAgoraEngine. Its callbacks do not run on the UI
     * thread, so every view change inside them is posted with runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler =
            new IRtcEngineEventHandler() {

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setTime returns early once a timer exists, so a second join does not
                            // start a second counter.
                            setTime();
                            // Mute and speaker stay hidden from onCreate until a remote user joins.
                            ll_mute.setVisibility(View.VISIBLE);
                            ll_switch_phone.setVisibility(View.VISIBLE);
                            stopPlay();
                            setTipGone();
                        }
                    });
                }

                @Override
                public void onFirstRemoteVideoDecoded(final int uid, int width, int height,
                        int elapsed) {
                    super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                    // The first decoded remote frame marks the call as connected.
                    bCallStatus = true;
                    // Runs on the callback thread before the UI work below is posted.
                    pipWindowStatus(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setupRemoteVideo does nothing once the remote box holds a view, so
                            // only the first decoded user is shown full screen.
                            setupRemoteVideo(uid);
                            control_count_time.setVisibility(View.VISIBLE);
                        }
                    });
                    // Called right after posting, so the posted runnable may not have run yet when
                    // this executes.
                    onConnectCall();
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    stopConnect(uid, reason);
                }

                @Override
                public void onUserMuteVideo(final int uid, final boolean muted) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onRemoteUserVideoMuted(uid, muted);
                        }
                    });
                }

                @Override
                public void onNetworkTypeChanged(int type) {
                    super.onNetworkTypeChanged(type);
                    if (type == 0) {
                        // Losing the network ends the call just as the other side leaving does.
                        stopConnect(optionaUid, type);
                    }
                }

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    super.onConnectionStateChanged(state, reason);
                    // Reason 3 ends the call.
                    if (reason == 3) {
                        stopConnect(optionaUid, reason);
                    } else if (reason == 1) {
                        // The called side counts as in the call once it has joined.
                        if (!isCall()) {
                            bCallStatus = true;
                        }
                    }
                }
            };
    /**
     * Blurred avatar backdrop. It is hidden when remote video appears and shown again while the
     * remote side mutes its video.
     */
    private ImageView bg;
    private FrameLayout mLocalContainer;
    private FrameLayout mRemoteContainer;
    /**
     * Created by setTime and cancelled in onDestroy; a non-null value means the counter is already
     * running.
     */
    private Timer timers;
    private TimerTask timerTask;

    /**
     * Starts a tick every 1000 ms with no initial delay, so the first tick comes at once and later
     * ones each second after it.
     */
    private void setTime() {
        if (timers != null) {
            return;
        }
        timers = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer thread cannot touch views. The pre-increment means each tick
                        // shows the newly increased count.
                        setTotalTime(++iCallTimes);
                    }
                });
            }
        };
        timers.schedule(timerTask, 0, 1000);
    }

    /**
     * Engine callbacks arrive off the UI thread, so all teardown is posted to it.
     */
    private void stopConnect(final int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // stopPlay runs first, then the activity is brought back if it is in
                // picture-in-picture, then the remote view is removed, and endCall runs last.
                stopPlay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInPictureInPictureMode()) {
                        // A call ending in the small window brings the screen back first.
                        startActivity(new Intent(VideoChatViewActivity.this,
                                VideoChatViewActivity.class).addFlags(
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    }
                }
                removeRemoteVideo();
                // Forwards false to the base endCall.
                endCall();
            }
        });
    }

    /**
     * Runs on the main thread. Only the exact string "closeChat" finishes the screen; any other
     * string posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {//在ui线程执行
        if ("closeChat".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agora_activity_video_chat);
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Defaults to 0 when the extra is missing; openChat and openFChat always put it as a
        // parsed int.
        optionaUid = getIntent()
                .getIntExtra("INTENT_VIDEO_ROOMER_ID", 0);

        bIsCall = getIntent().getBooleanExtra("INTENT_VIDEO_ROOMER_CALL",
                false);

        // Only openFChat sets this extra, so a launch through openChat reads false.
        bFromChart = getIntent().getBooleanExtra(
                "INTENT_VIDEO_ROOMER_FROMCHART", false);

        // A channel extra means this side received the call.
        if (getIntent().hasExtra("INTENT_VIDEO_ROOMER_CHANNEL")) {
            // The cast holds because both openers put a NotifiBean under this key.
            notifiBean = (NotifiBean) getIntent()
                    .getSerializableExtra("INTENT_VIDEO_ROOMER_CHANNEL");
            mCallEnd = true;
        }

        if (getIntent().hasExtra(WMConfig.USER_INFO_BEAN)) {
            infoBean = (UserInfoBean) getIntent()
                    .getSerializableExtra(WMConfig.USER_INFO_BEAN);
        }

        bg = (ImageView) findViewById(R.id.bg);
        mLocalContainer = (FrameLayout) findViewById(R.id.local_video_view_container);
        mRemoteContainer = (FrameLayout) findViewById(R.id.remote_video_view_container);
        // Taps before the engine exists are ignored.
        findViewById(R.id.tv_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRtcEngine != null) {
                    mRtcEngine.switchCamera();
                }
            }
        });

        initUserInfo();

        initBtlayout();
        getData(2);

        ll_mute.setVisibility(View.GONE);
        ll_switch_phone.setVisibility(View.GONE);
        // The other user's avatar, blurred, stays behind until the remote picture arrives.
        if (infoBean != null) {
            Glide.with(this).load(infoBean.getAvatar())
                    .transform(new BlurTransformation(23, 4)).into(bg);
        } else if (notifiBean != null && notifiBean.getSponsorUser() != null) {
            Glide.with(this).load(notifiBean.getSponsorUser().getAvatar())
                    .transform(new BlurTransformation(23, 4)).into(bg);
        }
    }

    @Override
    protected void initEngineAndJoinChannel() {
        // Without both permissions a request is made, and the engine starts later from
        // onRequestPermissionsResult.
        if (checkSelfPermissions()) {
            // initializeAgoraEngine must run first: setupLocalVideo returns without doing anything
            // while mRtcEngine is null.
            initializeAgoraEngine();
            setupLocalVideo();
        }
    }

    /**
     * Returns true only when nothing is missing. Example: camera granted, audio denied, so only
     * RECORD_AUDIO is requested and false is returned.
     */
    private boolean checkSelfPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUESTED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]),
                    PERMISSION_REQ_ID);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQ_ID) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied. A single
        // denial also fails: [GRANTED, DENIED] shows the toast and finishes.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            // Re-runs the check. With both permissions now granted, it goes on to create the
            // engine and start the preview.
            initEngineAndJoinChannel();
        } else {
            showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO + "/"
                    + Manifest.permission.CAMERA);
            finish();
        }
    }

    /**
     * Posts the toast to the UI thread so it can be called from any thread; it uses the
     * application context.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The channel is left before the engine is destroyed. Preview is stopped only when an
        // engine was created.
        leaveChannel();
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
        }
        // The static destroy is called even when no engine was created in this activity.
        RtcEngine.destroy();
        mRtcEngine = null;
        // Cancelling the task and the timer stops further ticks from posting to a destroyed
        // activity; purge drops the cancelled task from the queue.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
    }

    @Override
    protected void setTipMsg() {
        // The same isCall check picks between the outgoing-call tip and the accept-video tip.
        if (isCall()) {
            tv_tip_msg.setText(R.string.str_tip_call);
        } else {
            tv_tip_msg.setText(R.string.str_video_tip_accept);
        }
    }

    @Override
    protected void startCall() {
        super.startCall();
        // The channel is joined only after the base startCall has run.
        joinChannel();
    }

    protected void endCall() {
        super.endCall(false);
    }

    /**
     * The early return keeps a second call, such as one after a permission grant, from creating
     * another engine. Any creation error is logged and rethrown as a RuntimeException, which ends
     * the app instead of leaving a screen without an engine.
     */
    private void initializeAgoraEngine() {
        if (mRtcEngine != null) {
            return;
        }
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(),
                    getString(R.string.agora_app_id), mRtcEventHandler);
            // The communication profile plus enableVideo sets the engine up for a two-way call
            // with video.
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.enableVideo();
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException(
                    "NEED TO check rtc sdk init fatal error\n"
                            + Log.getStackTraceString(e));
        }
    }

    /**
     * This side's camera in the small box, previewed before the call connects.
     */
    private void setupLocalVideo() {
        // Nothing happens without an engine or when the small box already holds a view, so the
        // preview is set up at most once.
        if (mRtcEngine == null || mLocalContainer.getChildCount() > 0) {
            return;
        }
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        // The local surface must draw above the full-screen remote surface, or it would be hidden
        // behind it.
        view.setZOrderMediaOverlay(true);
        mLocalContainer.addView(view);
        // Uid 0 in the canvas refers to this side's own video.
        mRtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        mRtcEngine.startPreview();
    }

    /**
     * The other side's picture full screen; the backdrop and the avatar give way to it.
     */
    private void setupRemoteVideo(int uid) {
        if (mRtcEngine == null || mRemoteContainer.getChildCount() > 0) {
            return;
        }
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(view);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // setControlsOverMedia comes from the base class and runs after the remote surface is
        // added.
        bg.setVisibility(View.GONE);
        setControlsOverMedia();
    }

    private void removeRemoteVideo() {
        // Emptying the box lets setupRemoteVideo add a fresh view later, because its guard checks
        // the child count.
        mRemoteContainer.removeAllViews();
    }

    /**
     * When muted, the remote surface is hidden and the backdrop shown; when unmuted, the reverse.
     * With no remote view yet, only the backdrop changes, so an unmute still hides it.
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        if (mRemoteContainer.getChildCount() > 0) {
            mRemoteContainer.getChildAt(0).setVisibility(muted ? View.GONE : View.VISIBLE);
        }
        bg.setVisibility(muted ? View.VISIBLE : View.GONE);
    }

    /**
     * id goes through Integer.parseInt, so "1024" becomes 1024, while a null or non-numeric id
     * throws NumberFormatException before the activity starts.
     */
    public static void openChat(Context context, boolean b, String id,
            NotifiBean channel, UserInfoBean infoBean) {
        Intent intent = new Intent(context, VideoChatViewActivity.class);
        // An application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof WMApplication) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("INTENT_VIDEO_ROOMER_CALL", b);
        intent.putExtra("INTENT_VIDEO_ROOMER_ID", Integer.parseInt(id));
        if (infoBean != null) {
            intent.putExtra(WMConfig.USER_INFO_BEAN, infoBean);
        }
        if (channel != null) {
            intent.putExtra("INTENT_VIDEO_ROOMER_CHANNEL", channel);
        }
        context.startActivity(intent);
    }

    /**
     * Same extras as openChat, but started from a fragment for a result. The application-context
     * check here looks at the fragment's context.
     */
    public static void openFChat(Fragment context, boolean b, String id,
            NotifiBean channel, UserInfoBean infoBean) {
        Intent intent = new Intent(context.getContext(), VideoChatViewActivity.class);
        if (context.getContext() instanceof WMApplication) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("INTENT_VIDEO_ROOMER_CALL", b);
        intent.putExtra("INTENT_VIDEO_ROOMER_ID", Integer.parseInt(id));
        if (infoBean != null) {
            intent.putExtra(WMConfig.USER_INFO_BEAN, infoBean);
        }
        if (channel != null) {
            intent.putExtra("INTENT_VIDEO_ROOMER_CHANNEL", channel);
        }
        // Marks a launch from a fragment; the result goes back to that fragment under request code
        // 3002.
        intent.putExtra("INTENT_VIDEO_ROOMER_FROMCHART", true);
        context.startActivityForResult(intent, 3002);
    }
}
