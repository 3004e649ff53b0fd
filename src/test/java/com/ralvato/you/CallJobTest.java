package com.ralvato.you;

import static com.ralvato.you.ChatJobTest.activeLady;
import static com.ralvato.you.ChatJobTest.balance;
import static com.ralvato.you.ChatJobTest.me;
import static com.ralvato.you.ChatJobTest.next;
import static com.ralvato.you.ChatJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.ralvato.you.agroa.VideoChatViewActivity;
import com.ralvato.you.agroa.VoiceChatViewActivity;
import com.ralvato.you.view.chat.WMChatActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Store;

/**
 * J9 calls: a man calls a lady from her profile (voice, then video): the call screen shows her,
 * joins the RTC stand-in's channel, counts the time once she is in, and on hanging up reports the
 * end to the server, which charges her price per minute. Also: too few diamonds, and a call from
 * the chat that the other side ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatJobTest.ManApp.class)
public class CallJobTest {

    /** The lady's phone: its own engine in the RTC stand-in, with what it saw. */
    static class OtherPhone extends IRtcEngineEventHandler {
        final List<String> seen = new CopyOnWriteArrayList<>();
        final RtcEngine engine;

        OtherPhone() throws Exception {
            // one engine per process is the app's; another device is another engine
            Constructor<RtcEngine> c = RtcEngine.class.getDeclaredConstructor(IRtcEngineEventHandler.class);
            c.setAccessible(true);
            engine = c.newInstance(this);
            PHONES.add(this);
        }

        /** She takes the call: joins its channel as herself (with her camera for a video call). */
        void answer(Map<String, Object> call) {
            if (((Number) call.get("Type")).intValue() == 2) {
                engine.enableVideo();
            }
            assertEquals(0, engine.joinChannel("", call.get("ChannelName").toString(), "",
                    ((Number) call.get("ToUid")).intValue()));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            seen.add("joined " + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            seen.add("offline " + uid);
        }
    }

    /** The call I am placing (ringing), once the server has it. */
    static Map<String, Object> myCall() throws Exception {
        List<Map<String, Object>> calls = ChatJobTest.server.store.table("calls");
        Map<String, Object>[] mine = new Map[1];
        assertTrue("no call on the server", Jobs.waitFor(() -> {
            for (Map<String, Object> c : calls) {
                if (c.get("Uid").equals(me.id) && state(c) == 0) mine[0] = c;
            }
            return mine[0] != null;
        }, 3000));
        return mine[0];
    }

    /** Phones that took part, and the app's engine: nothing stays in a channel after a test. */
    private static final List<OtherPhone> PHONES = new CopyOnWriteArrayList<>();

    @After
    public void hangUpEverything() {
        for (OtherPhone p : PHONES) {
            p.engine.leaveChannel();
        }
        PHONES.clear();
        RtcEngine.destroy();
    }

    static int state(Map<String, Object> call) {
        return ((Number) call.get("State")).intValue();
    }

    /** Waits until the server counts the call as started, a second ago at least. */
    static void talk(Map<String, Object> call) throws InterruptedException {
        assertTrue("the call did not start", Jobs.waitFor(() -> state(call) == 1
                && System.currentTimeMillis() / 1000 > ((Number) call.get("StartTime")).intValue(), 4000));
    }

    static WMUserInfoActivity ladysProfile(Store.User lady) throws Exception {
        ChatJobTest.otherPhoneSends(String.valueOf(lady.id), me, MessageInfoUtil.buildTextMessage("在吗").getTIMMessage());
        return ChatJobTest.profileFromMessageTab(ChatJobTest.startHome(), lady);
    }

    /** The profile's call button and the chooser row (剩余视频 / 剩余语音). */
    static Activity callFromProfile(WMUserInfoActivity profile, String row) throws Exception {
        withText(profile.getWindow().getDecorView(), "视频通话").performClick();
        assertTrue("no call chooser; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                Jobs.waitFor(() -> withText(profile.getWindow().getDecorView(), row) != null, 2000));
        withText(profile.getWindow().getDecorView(), row).performClick();
        return Jobs.open(next(profile));
    }

    /** The call runs with her in it, counting, until I hang up; the server charges the minute. */
    static void callAndHangUp(Activity screen, Store.User lady, double price) throws Exception {
        assertEquals(lady.info.get("Nickname"), ((TextView) screen.findViewById(R.id.tv_call_name)).getText().toString());
        Map<String, Object> call = myCall();
        OtherPhone her = new OtherPhone();
        her.answer(call);
        assertTrue("she does not see me in the channel", Jobs.waitFor(() -> her.seen.contains("joined " + me.id), 2000));
        TextView time = screen.findViewById(R.id.control_count_time);
        talk(call);
        assertTrue("the time does not count: " + time.getText(),
                Jobs.waitFor(() -> time.isShown() && time.getText().toString().compareTo("00:02") >= 0, 3000));
        double before = balance(me);
        screen.findViewById(R.id.ll_hang_up).performClick();
        assertTrue(screen.isFinishing());
        assertTrue("the end was not reported", Jobs.waitFor(() -> state(call) == 2, 3000));
        assertEquals(before - price, balance(me), 0);
        assertTrue(Jobs.waitFor(() -> her.seen.contains("offline " + me.id), 2000));
        her.engine.leaveChannel();
    }

    @Test
    public void voiceAndVideoCallsFromAProfileAreChargedByTheMinute() throws Exception {
        ChatJobTest.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        me.info.put("IsMember", 1);
        me.info.put("DiamondBalance", "100");
        Store.User lady = activeLady("小雪");
        WMUserInfoActivity profile = ladysProfile(lady);

        Activity voice = callFromProfile(profile, "剩余语音");
        assertTrue(voice instanceof VoiceChatViewActivity);
        callAndHangUp(voice, lady, 10);

        Activity video = callFromProfile(profile, "剩余视频");
        assertTrue(video instanceof VideoChatViewActivity);
        callAndHangUp(video, lady, 20);
        assertEquals(70, balance(me), 0);
    }

    /**
     * Too few diamonds for a minute: the server refuses the call and the wallet opens; in the chat
     * the call chooser shows no minutes left and offers a prompt instead of a call.
     */
    @Test
    public void tooFewDiamondsLeadToTheWalletNotToACall() throws Exception {
        ChatJobTest.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        me.info.put("IsMember", 1);
        me.info.put("DiamondBalance", "5");
        Store.User lady = activeLady("小雪");
        WMUserInfoActivity profile = ladysProfile(lady);

        Activity voice = callFromProfile(profile, "剩余语音");
        assertEquals(NewWalletActivity.class.getName(), next(voice).getComponent().getClassName());
        assertTrue(voice.isFinishing());
        assertTrue(ChatJobTest.server.store.table("calls").stream().noneMatch(c -> c.get("Uid").equals(me.id)));

        WMChatActivity chat = ChatJobTest.chatFromProfile(profile);
        ChatJobTest.moreAction(chat, R.string.line_phone);
        assertTrue(Jobs.waitFor(() -> withText(chat.getWindow().getDecorView(), "剩余语音0分钟") != null, 3000));
        withText(chat.getWindow().getDecorView(), "剩余语音0分钟").performClick();
        assertNotNull(withText(chat.getWindow().getDecorView(), "当前通话时长不足"));
        assertEquals("no call starts", null, ChatJobTest.startedForResult(chat));
    }

    /** A call started in the chat ends when she hangs up; the end is reported and the chat gets the call's result. */
    @Test
    public void callFromTheChatEndsWhenTheOtherSideHangsUp() throws Exception {
        ChatJobTest.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        me.info.put("IsMember", 1);
        me.info.put("DiamondBalance", "100");
        Store.User lady = activeLady("小雪");
        WMChatActivity chat = ChatJobTest.chatFromProfile(ladysProfile(lady));

        ChatJobTest.moreAction(chat, R.string.line_phone);
        assertTrue(Jobs.waitFor(() -> withText(chat.getWindow().getDecorView(), "剩余语音10分钟") != null, 3000));
        withText(chat.getWindow().getDecorView(), "剩余语音10分钟").performClick();
        ShadowActivity.IntentForResult started = ChatJobTest.startedForResult(chat);
        assertNotNull(started);
        Activity voice = Jobs.open(started.intent);
        Map<String, Object> call = myCall();
        OtherPhone her = new OtherPhone();
        her.answer(call);
        talk(call);
        her.engine.leaveChannel();

        assertTrue("the call screen stays", Jobs.waitFor(voice::isFinishing, 3000));
        assertTrue(Jobs.waitFor(() -> state(call) == 2, 3000));
        assertEquals(90, balance(me), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
    }
}
