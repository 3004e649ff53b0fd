/*
 * Runs a one-to-one voice call screen on top of ChatBaseActivity and the Agora RTC engine.
 * openChat or openFChat packs the caller flag, the remote uid and the optional NotifiBean and
 * UserInfoBean into the intent, and onCreate reads them back before building the layout. The
 * engine is created only once RECORD_AUDIO is granted. Its callbacks arrive off the UI thread and
 * are posted with runOnUiThread to start the per-second timer, reveal the call controls, or end
 * the call through stopConnect. An EventBus "closeChat" message finishes the screen, and onDestroy
 * leaves the channel, destroys the engine and stops the timer.
 */
package com.ralvato.you.agroa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceChatViewActivity extends ChatBaseActivity {
    private final static String LOG_TAG =
            VoiceChatViewActivity.class.getSimpleName();
    /**
     * Request code for the audio permission; onRequestPermissionsResult matches on it to know the
     * answer belongs to this request.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * Passed to RtcEngine.create in initializeAgoraEngine, so every engine event for this call
     * lands here.
     */
    private final IRtcEngineEventHandler mRtcEventHandler =
            new IRtcEngineEventHandler() {



                @Override
                public void onUserJoined(int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                    // When the remote side joins, this block starts the call timer, shows the mute
                    // and switch buttons (hidden in onCreate), and calls stopPlay and setTipGone.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTime();
                            ll_mute.setVisibility(View.VISIBLE);
                            ll_switch_phone.setVisibility(View.VISIBLE);
                            stopPlay();
                            setTipGone();
                        }
                    });

                }


                @Override
                public void onUserOffline(int uid, int reason) {

                    // No runOnUiThread here because stopConnect posts its own work to the UI
                    // thread.
                    stopConnect(uid, reason);
                }

                @Override
                public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
                    super.onFirstRemoteAudioDecoded(uid, elapsed);

                    // These two steps and onConnectCall run on the engine callback thread, not the
                    // UI thread; only the visibility change is posted.
                    pipWindowStatus(true);
                    bCallStatus = true;

                    // Engine callbacks come on the engine's thread; views change on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            control_count_time.setVisibility(View.VISIBLE);
                        }
                    });
                    onConnectCall();

                }

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onRemoteUserVoiceMuted(uid, muted);
                        }
                    });
                }

                @Override
                public void onRtcStats(RtcStats rtcStats) {
                    super.onRtcStats(rtcStats);

                }

                @Override
                public void onNetworkTypeChanged(int type) {
                    super.onNetworkTypeChanged(type);
                    // Network type 0 ends the call against optionaUid, the uid read from the
                    // launching intent, because the callback itself carries no uid.
                    if (type == 0) {
                        stopConnect(optionaUid, type);
                    }
                }

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    super.onConnectionStateChanged(state, reason);
                    // Reason 3 ends the call. Reason 1 only sets bCallStatus, and only when
                    // isCall() is false.
                    if (reason == 3) {
                        stopConnect(optionaUid, reason);
                    } else if (reason == 1) {
                        if (!isCall()) {
                            bCallStatus=true;
                        }
                    }
                }

                @Override
                public void onError(int err) {
                    super.onError(err);

                }
            };
    private ImageView bg;
    private Timer timers;
    private TimerTask timerTask;

    /**
     * Cancels any earlier Timer before making a new one, so a repeated onUserJoined does not leave
     * two timers both incrementing iCallTimes.
     */
    private void setTime() {
        if (timers != null) {
            timers.cancel();
        }
        timers = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTotalTime(++iCallTimes);
                    }
                });
            }
        };
        // With delay 0 and period 1000 ms, the first tick runs at once. Starting from iCallTimes
        // 0, the display shows 1 right away and 4 about three seconds later.
        timers.schedule(timerTask, 0, 1000);
    }

    /**
     * Ends the call on the UI thread, whatever thread the engine event came from.
     */
    private void stopConnect(int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopPlay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // In picture-in-picture mode, this screen is relaunched from the application
                    // context, which needs NEW_TASK. REORDER_TO_FRONT brings the existing instance
                    // forward before the call is torn down.
                    if (isInPictureInPictureMode()) {
                        getApplication().startActivity(
                                new Intent(VoiceChatViewActivity.this,
                                        VoiceChatViewActivity.this.getClass()).addFlags(
                                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                                | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
                pipWindowStatus(true);
                onRemoteUserLeft(uid, reason);
                endCall();

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {//在ui线程执行

        // Any other string posted on the bus is ignored.
        if ("closeChat".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agora_activity_voice_chat);
        // Paired with unregister in onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        // Falls back to uid 0 when the extra is absent.
        optionaUid = getIntent()
                .getIntExtra("INTENT_VIDEO_ROOMER_ID", 0);

        bIsCall = getIntent().getBooleanExtra("INTENT_VIDEO_ROOMER_CALL",
                false);

        bFromChart = getIntent().getBooleanExtra(
                "INTENT_VIDEO_ROOMER_FROMCHART", false);

        // The channel extra is only present when a NotifiBean was passed, and its presence alone
        // sets mCallEnd.
        if (getIntent().hasExtra("INTENT_VIDEO_ROOMER_CHANNEL")) {
            notifiBean = (NotifiBean) getIntent()
                    .getSerializableExtra("INTENT_VIDEO_ROOMER_CHANNEL");
            mCallEnd = true;
        }

        if (getIntent().hasExtra(WMConfig.USER_INFO_BEAN)) {
            infoBean = (UserInfoBean) getIntent()
                    .getSerializableExtra(WMConfig.USER_INFO_BEAN);
        }

        initUserInfo();

        initBtlayout();
        bg = (ImageView) findViewById(R.id.bg);
        getData(1);

        // Hidden until onUserJoined makes them visible.
        ll_mute.setVisibility(View.GONE);
        ll_switch_phone.setVisibility(View.GONE);
        // The background prefers the user info avatar and falls back to the notification sponsor's
        // avatar. Each is blurred with radius 23 and sampling 4; with neither bean, no background
        // image is loaded.
        if (infoBean != null) {
            Glide.with(this).load(infoBean.getAvatar())
                    .transform(new BlurTransformation(23, 4)).into(bg);
        } else if (notifiBean != null) {
            Glide.with(this).load(notifiBean.getSponsorUser().getAvatar())
                    .transform(new BlurTransformation(23, 4)).into(bg);
        }
    }

    @Override
    protected void initEngineAndJoinChannel() {
        // When permission is missing, this returns without creating the engine. The request's
        // answer re-enters this method from onRequestPermissionsResult.
        if (checkSelfPermission(
                Manifest.permission.RECORD_AUDIO,
                PERMISSION_REQ_ID_RECORD_AUDIO)) {
            initializeAgoraEngine();
        }
    }

    /**
     * Returns true only if already granted. Otherwise it fires the asynchronous system request and
     * returns false at once.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult "
                + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : "none") + " "
                + requestCode);
        switch (requestCode) {

        case PERMISSION_REQ_ID_RECORD_AUDIO: {
            // An empty result array, as when the dialog is dismissed, counts as denial: a toast is
            // shown and the screen closes.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initEngineAndJoinChannel();
            } else {
                showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                finish();
            }
            break;
        }
        }


    }

    /**
     * Posts to the UI thread so it can be called from any thread.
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
        // Leaves the channel before the engine is destroyed, then clears mRtcEngine so the field
        // no longer points at the destroyed instance.
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
        // Stops the ticking task and its Timer thread so no further setTotalTime calls are posted
        // after destruction.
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
        // Shows the outgoing-call tip when isCall() is true, and the accept prompt otherwise.
        if (isCall()) {
            tv_tip_msg.setText(R.string.str_tip_call);
        } else {
            tv_tip_msg.setText(R.string.str_voice_tip_accept);
        }
    }

    @Override
    protected void startCall() {
        // Joins the channel only after the base class has handled its own start-call steps.
        super.startCall();
        joinChannel();
    }

    protected void endCall() {
        // Closes the call through the base class with the flag false.
        super.endCall(false);
    }

    private void onRemoteUserVoiceMuted(int uid, boolean muted) {

    }

    private void onRemoteUserLeft(int uid, int reason) {

    }

    private void initializeAgoraEngine() {
        try {
            // Creates the engine with the app id string resource and this activity's handler. The
            // communication profile suits one-to-one calls.
            mRtcEngine = RtcEngine.create(getBaseContext(),
                    getString(R.string.agora_app_id), mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);

        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            // Any creation failure is logged and then rethrown unchecked, so the activity crashes
            // instead of running without an engine.
            throw new RuntimeException(
                    "NEED TO check rtc sdk init fatal error\n"
                            + Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
            Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode,
                newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * NEW_TASK is set only when the context is the WMApplication, since starting an activity from
     * a non-activity context needs it. The id must be numeric: "1024" arrives as uid 1024, and a
     * non-numeric id throws NumberFormatException before anything starts.
     */
    public static void openChat(Context context, boolean b, String id,
            NotifiBean channel, UserInfoBean infoBean) {
        Intent intent = new Intent(context, VoiceChatViewActivity.class);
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
     * Same extras as openChat, plus FROMCHART set to true. It starts for a result with request
     * code 3002, which the fragment receives in its result callback.
     */
    public static void openFChat(Fragment context, boolean b, String id,
            NotifiBean channel, UserInfoBean infoBean) {
        Intent intent = new Intent(context.getContext(), VoiceChatViewActivity.class);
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
        intent.putExtra("INTENT_VIDEO_ROOMER_FROMCHART", true);
        context.startActivityForResult(intent, 3002);
    }

    @Override
    protected int getRationalH() {
        return 10;
    }

    @Override
    protected int getRationalW() {
        return 16;
    }

}
