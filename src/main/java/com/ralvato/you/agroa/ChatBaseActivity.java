package com.ralvato.you.agroa;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.AgroaBean;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.CallAgroaBean;
import com.ralvato.you.bean.NotifiBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.agora.rtc.RtcEngine;

/**
 * Base of the call screens (VoiceChatViewActivity, VideoChatViewActivity). It keeps the state of one
 * call and its controls (avatar, name, tip, duration, mute, speaker, hang up, accept, small window)
 * and talks to the server about it: the calling side asks for a call (api/mic/call, which answers
 * with the channel, token and CallId, or 201 when the caller's diamonds are too few: the wallet
 * opens), reports it started once connected (api/mic/start) and either
 * side reports its end (api/mic/finish, with whether nobody answered in time). The called side gets
 * the channel in the NotifiBean of its invitation and joins only after tapping accept.
 * Subclasses create the engine (initEngineAndJoinChannel), write the tip (setTipMsg), join the
 * channel in startCall and report the media events.
 */
public abstract class ChatBaseActivity extends AppCompatActivity {
    private final static String LOG_TAG = ChatBaseActivity.class.getSimpleName();
    /**
     * Seconds the call may ring when the server gives no timeout.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;

    /**
     * The other user's id (INTENT_VIDEO_ROOMER_ID).
     */
    protected int optionaUid;
    /**
     * True on the side that places the call.
     */
    protected boolean bIsCall;
    /**
     * True when a chat fragment opened the screen for a result.
     */
    protected boolean bFromChart;
    /**
     * True once the call is connected.
     */
    protected boolean bCallStatus;
    /**
     * True while no call runs on this side: the called side starts with it set and the accept
     * button clears it; ending the call sets it again.
     */
    protected boolean mCallEnd;
    /**
     * Seconds since the call connected.
     */
    protected int iCallTimes;
    /**
     * The invitation the called side received.
     */
    protected NotifiBean notifiBean;
    /**
     * The other user, when the caller knows the profile.
     */
    protected UserInfoBean infoBean;
    protected RtcEngine mRtcEngine;

    protected TextView tv_tip_msg;
    protected TextView control_count_time;
    protected View ll_mute;
    protected View ll_switch_phone;
    private View ll_accept;
    private View ll_hang_up;
    private View tv_pip;
    private TextView tv_mute;
    private TextView tv_switch_phone;

    /**
     * Channel, token and CallId of this call: the server's answer on the calling side, the
     * invitation on the called side.
     */
    private AgroaBean agroaBean;
    private boolean bJoined;
    private boolean bJoinPending;
    private boolean bEnded;
    private boolean bStartReported;
    private boolean bMuted;
    private boolean bPipEnabled;
    private Ringtone ringtone;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!bCallStatus) {
                WMToast.showToast(ChatBaseActivity.this, isCall() ? "对方无应答" : "通话已取消");
                endCall(true);
            }
        }
    };

    /**
     * Creates the engine (and asks for the permissions it needs first).
     */
    protected abstract void initEngineAndJoinChannel();

    /**
     * Writes tv_tip_msg for the side this screen is on.
     */
    protected abstract void setTipMsg();

    /**
     * The call screen's own layout holds its background and media views; the call controls are
     * laid over it unless the layout already has them.
     */
    @Override
    public void setContentView(int layoutResID) {
        FrameLayout root = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, root, true);
        if (root.findViewById(R.id.ll_call_controls) == null) {
            getLayoutInflater().inflate(R.layout.agora_call_controls, root, true);
        }
        super.setContentView(root);
    }

    /**
     * Shows the other user: the profile when known, otherwise the caller of the invitation.
     */
    protected void initUserInfo() {
        ImageView iv_call_avatar = findViewById(R.id.iv_call_avatar);
        TextView tv_call_name = findViewById(R.id.tv_call_name);
        String avatar = null;
        String name = "";
        if (infoBean != null) {
            avatar = infoBean.getAvatar();
            name = infoBean.getNickname();
        } else if (notifiBean != null && notifiBean.getSponsorUser() != null) {
            avatar = notifiBean.getSponsorUser().getAvatar();
        }
        tv_call_name.setText(CheckUtil.isEmpty(name) ? "" : name);
        if (!CheckUtil.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(iv_call_avatar);
        }
    }

    /**
     * Binds the buttons. The called side sees accept until it answers; the calling side only hangs
     * up.
     */
    protected void initBtlayout() {
        tv_tip_msg = findViewById(R.id.tv_tip_msg);
        control_count_time = findViewById(R.id.control_count_time);
        ll_mute = findViewById(R.id.ll_mute);
        ll_switch_phone = findViewById(R.id.ll_switch_phone);
        ll_accept = findViewById(R.id.ll_accept);
        ll_hang_up = findViewById(R.id.ll_hang_up);
        tv_pip = findViewById(R.id.tv_pip);
        tv_mute = findViewById(R.id.tv_mute);
        tv_switch_phone = findViewById(R.id.tv_switch_phone);

        control_count_time.setVisibility(View.GONE);
        tv_pip.setVisibility(View.GONE);
        ll_accept.setVisibility(mCallEnd ? View.VISIBLE : View.GONE);
        ll_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallEnd) {
                    startCall();
                }
            }
        });
        ll_hang_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCall(false);
            }
        });
        ll_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRtcEngine == null) {
                    return;
                }
                bMuted = !bMuted;
                mRtcEngine.muteLocalAudioStream(bMuted);
                tv_mute.setText(bMuted ? "已静音" : "静音");
            }
        });
        ll_switch_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRtcEngine == null) {
                    return;
                }
                boolean speaker = !mRtcEngine.isSpeakerphoneEnabled();
                mRtcEngine.setEnableSpeakerphone(speaker);
                tv_switch_phone.setText(speaker ? "免提已开" : "免提");
            }
        });
        tv_pip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPipWindow();
            }
        });
        setTipMsg();
    }

    /**
     * Starts the call of the given type (1 voice, 2 video). The calling side asks the server for
     * the call and starts it with the answer; the called side already holds the channel and waits
     * for accept. Either side rings until the call connects or times out.
     */
    protected void getData(final int type) {
        initEngineAndJoinChannel();
        startPlay();
        if (isCall()) {
            Netloading.getInstance().callMicVideo(this, optionaUid, type, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (bEnded || isFinishing()) {
                        // The call was created after this side hung up; it is ended on the server.
                        CallAgroaBean late = BaseBean.getGsonObj(ChatBaseActivity.this, CallAgroaBean.class, response.body());
                        if (!CheckUtil.isEmpty(late) && !CheckUtil.isEmpty(late.getData()) && late.getData().getCallId() != 0) {
                            Netloading.getInstance().callFinishMicVideo(false, late.getData().getCallId());
                        }
                        return;
                    }
                    CallAgroaBean bean = BaseBean.getGsonObj(ChatBaseActivity.this, CallAgroaBean.class, response.body());
                    if (!CheckUtil.isEmpty(bean) && !CheckUtil.isEmpty(bean.getData())) {
                        agroaBean = bean.getData();
                        startTimeout();
                        startCall();
                    } else {
                        // getGsonObj drops a refused call; the message is read again to show it.
                        CallAgroaBean refused = BaseBean.getGsonToObj(ChatBaseActivity.this, CallAgroaBean.class, response.body());
                        WMToast.showToast(ChatBaseActivity.this, CheckUtil.isEmpty(refused) ? "呼叫失败" : refused.getMsg());
                        // 201: too few diamonds for a minute of the call; the wallet opens.
                        if (!CheckUtil.isEmpty(refused) && refused.getStatus() == 201) {
                            NewWalletActivity.startNewWallerAct(1, ChatBaseActivity.this);
                        }
                        endCall(false);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    WMToast.showToast(ChatBaseActivity.this, "当前网络状态不佳,稍后再试");
                    endCall(false);
                }
            });
        } else {
            agroaBean = notifiBean;
            startTimeout();
        }
    }

    public boolean isCall() {
        return bIsCall;
    }

    /**
     * Called when the call connects, possibly on the engine's thread: ringing and the timeout stop,
     * and the calling side reports the start once.
     */
    protected void onConnectCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(timeoutRunnable);
                stopPlay();
                setTipGone();
                if (isCall() && !bStartReported && !CheckUtil.isEmpty(agroaBean)) {
                    bStartReported = true;
                    Netloading.getInstance().callMicVideoStart("" + agroaBean.getCallId());
                }
            }
        });
    }

    /**
     * Whether the small-window button is offered; possibly called on the engine's thread.
     */
    protected void pipWindowStatus(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bPipEnabled = enable;
                if (tv_pip != null) {
                    tv_pip.setVisibility(enable && isPipSupported() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    protected void setTipGone() {
        tv_tip_msg.setVisibility(View.GONE);
    }

    /**
     * Shows the connected time; when the minutes the user can pay for are used up, the call ends.
     */
    protected void setTotalTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        control_count_time.setText(hours > 0
                ? String.format("%02d:%02d:%02d", hours, minutes, secs)
                : String.format("%02d:%02d", minutes, secs));
        if (!bEnded && !CheckUtil.isEmpty(agroaBean) && agroaBean.getCanCallMinute() > 0
                && seconds >= agroaBean.getCanCallMinute() * 60) {
            WMToast.showToast(this, "通话时长已用完");
            endCall(false);
        }
    }

    /**
     * Stops the ringing.
     */
    protected void stopPlay() {
        if (ringtone != null) {
            try {
                ringtone.stop();
            } catch (Exception e) {
                Log.w(LOG_TAG, "ringtone stop", e);
            }
            ringtone = null;
        }
    }

    private void startPlay() {
        stopPlay();
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(this, uri);
            if (ringtone != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setLooping(true);
                }
                ringtone.setStreamType(AudioManager.STREAM_RING);
                ringtone.play();
            }
        } catch (Exception e) {
            // A device without a ringtone simply stays silent.
            Log.w(LOG_TAG, "ringtone play", e);
            ringtone = null;
        }
    }

    private void startTimeout() {
        int seconds = CheckUtil.isEmpty(agroaBean) || agroaBean.getTimeoutSeconds() <= 0
                ? DEFAULT_TIMEOUT_SECONDS : agroaBean.getTimeoutSeconds();
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, seconds * 1000L);
    }

    /**
     * Puts the screen into the call: accept goes away, and the called side stops ringing and its
     * timeout. Subclasses join the channel after this.
     */
    protected void startCall() {
        mCallEnd = false;
        ll_accept.setVisibility(View.GONE);
        if (!isCall()) {
            handler.removeCallbacks(timeoutRunnable);
            stopPlay();
            tv_tip_msg.setText("连接中…");
        }
    }

    /**
     * Ends the call once: leaves the channel, reports the end (isTimeout: nobody answered in time)
     * and closes the screen.
     */
    protected void endCall(boolean isTimeout) {
        if (bEnded) {
            return;
        }
        bEnded = true;
        mCallEnd = true;
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        leaveChannel();
        if (!CheckUtil.isEmpty(agroaBean) && agroaBean.getCallId() != 0) {
            Netloading.getInstance().callFinishMicVideo(isTimeout, agroaBean.getCallId());
        }
        if (bFromChart) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Joins the call's channel as this user. Without an engine yet (a permission is still being
     * asked for) the join waits for onResume.
     */
    protected void joinChannel() {
        if (CheckUtil.isEmpty(agroaBean) || bJoined || bEnded) {
            return;
        }
        if (mRtcEngine == null) {
            bJoinPending = true;
            return;
        }
        bJoinPending = false;
        int myUid = 0;
        if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData())) {
            myUid = SysUtils.parseInt(UserInfoBean.getInstance().getData().getUserId());
        }
        int result = mRtcEngine.joinChannel(agroaBean.getAgoraToken(), agroaBean.getChannelName(), "", myUid);
        bJoined = result == 0;
        if (!bJoined) {
            Log.w(LOG_TAG, "joinChannel failed: " + result);
        }
    }

    protected void leaveChannel() {
        if (mRtcEngine != null && bJoined) {
            mRtcEngine.leaveChannel();
        }
        bJoined = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bJoinPending && mRtcEngine != null) {
            joinChannel();
        }
    }

    /**
     * Back hangs up, unless the connected call can go on in a small window.
     */
    @Override
    public void onBackPressed() {
        if (bPipEnabled && bCallStatus && isPipSupported()) {
            enterPipWindow();
        } else {
            endCall(false);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (bPipEnabled && bCallStatus && !bEnded) {
            enterPipWindow();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
            Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The small window shows only the media; the controls come back with the full screen.
        View buttons = findViewById(R.id.ll_call_buttons);
        if (buttons != null) {
            buttons.setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
        }
        if (tv_pip != null) {
            tv_pip.setVisibility(!isInPictureInPictureMode && bPipEnabled ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    private void enterPipWindow() {
        if (!isPipSupported()) {
            return;
        }
        try {
            enterPictureInPictureMode(new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(getRationalW(), getRationalH()))
                    .build());
        } catch (IllegalStateException | IllegalArgumentException e) {
            Log.w(LOG_TAG, "no small window", e);
        }
    }

    /**
     * Height part of the small window's aspect ratio.
     */
    protected int getRationalH() {
        return 16;
    }

    /**
     * Width part of the small window's aspect ratio.
     */
    protected int getRationalW() {
        return 9;
    }

    /**
     * Video pages clear the dimmed backdrop of the controls once the other side's picture shows.
     */
    protected void setControlsOverMedia() {
        View controls = findViewById(R.id.ll_call_controls);
        if (controls != null) {
            controls.setBackgroundColor(Color.TRANSPARENT);
        }
        View avatar = findViewById(R.id.iv_call_avatar);
        if (avatar != null) {
            avatar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        // A screen closed without hanging up (e.g. by the system) still ends the call on the
        // server.
        if (!bEnded && !CheckUtil.isEmpty(agroaBean) && agroaBean.getCallId() != 0) {
            bEnded = true;
            Netloading.getInstance().callFinishMicVideo(false, agroaBean.getCallId());
        }
    }
}
