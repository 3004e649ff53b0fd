/*
 * Runs the app under Robolectric against an in-process server and an in-process IM layer, and
 * checks the chat jobs end to end: a man's chat with text, gift, location and red-packet video,
 * the message tab's gates, red-packet videos refused, answered, watched and reviewed, a
 * burn-after-reading photo, and the conversation menu. Each test's application class creates the
 * server, makes its user and stores a login before the real start-up runs, so the static me and
 * server are set before any test body. The helpers in the middle drive screens by clicking views,
 * waiting on conditions and handing results between activities. Other users act through otherPhone
 * (HTTP form posts) and otherPhoneSends (IM messages sent under a borrowed login).
 */
package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.msgholder.GiftHolder;
import com.briretix.msgholder.HbVideoHolder;
import com.briretix.msgholder.MapHolder;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.view.chat.FindMapActivity;
import com.ralvato.you.view.chat.WMChatActivity;
import com.ralvato.you.view.home.message.HbVideoPopWindow;
import com.ralvato.you.view.login.WMLauncherActivity;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * J8 chat: from a lady's profile a man opens a chat and sends a text, a gift, a location and a
 * red-packet video request; each is kept by the IM stand-in, drawn back through the app's holders,
 * and the conversation shows in the home message tab. Also the message tab's gates and a refused
 * red-packet video. The app starts with a login stored by an earlier run (the test application
 * writes it before WMApplication starts), so WMApplication logs in to IM itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatJobTest.ManApp.class)
public class ChatJobTest {
    /** The user whose login the app finds stored at its start. */
    static Store.User me;
    /**
     * The stand-in server (Jobs.server() also resets the app's cached login, so once the app runs
     * the tests use this).
     */
    static StandInServer server;

    /** A man logged in by an earlier run. */
    public static class ManApp extends WMApplication {
        @Override
        public void onCreate() {
            // The server must exist before newUser and storeLogin, which both use server.store,
            // and the login must be in the preferences before super.onCreate so the app finds it
            // at start.
            server = startServer();
            me = storeLogin(this, newUser("1390080", 1, "阿明"));
            super.onCreate();
        }
    }

    /** A lady logged in by an earlier run. */
    public static class LadyApp extends WMApplication {
        @Override
        public void onCreate() {
            // Same order as ManApp: server, then the user and stored login, then the real
            // start-up.
            server = startServer();
            me = storeLogin(this, newUser("1390081", 2, "小芳"));
            super.onCreate();
        }
    }

    /** The server, and a new process: no login cached from an earlier test. */
    static StandInServer startServer() {
        // Wraps the checked exception so the helper can be called from onCreate, which declares
        // none.
        try {
            return Jobs.server();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a user with a filled profile; the phone is the prefix plus the current user count in
     * four digits, so with three users stored "1390080" gives "13900800003", and each call gets a
     * new number.
     */
    static Store.User newUser(String prefix, int sex, String nickname) {
        try {
            Store.User u = server.store.addUser(prefix + String.format("%04d", server.store.users.size()), "secret1", sex);
            u.info.put("Nickname", nickname);
            u.info.put("Avatar", "avatar-" + u.id + ".png");
            u.info.put("IsUserInfo", 1);
            return u;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a login (UserInfoBean.userLogin) leaves in the app's preferences (PreferencesUtil's file). */
    static Store.User storeLogin(WMApplication app, Store.User u) {
        try {
            // Writes to the "spUtils" preferences file; commit rather than apply makes the values
            // readable at once by the start-up that follows. The ImSign value is read from the
            // user's info, so it must already be set there, or toString throws.
            app.getSharedPreferences("spUtils", android.content.Context.MODE_PRIVATE).edit()
                    .putString(WMConfig.UserToken, server.store.login(u))
                    .putString(WMConfig.USER_ID, String.valueOf(u.id))
                    .putString(WMConfig.imSign, u.info.get("ImSign").toString())
                    .putInt(WMConfig.IsUserInfo, 1)
                    .putInt(WMConfig.USER_SEX, u.intOf("Sex"))
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return u;
    }

    /** A lady who can be called, using the app on her own phone right now. */
    static Store.User activeLady(String nickname) throws Exception {
        // The flags and prices set here are the ones this test relies on for the lady to be listed
        // and open to calls.
        Store.User lady = newUser("1390082", 2, nickname);
        lady.info.put("IsVerify", 1);
        lady.info.put("IsHasVerifyTag", 1);
        lady.info.put("IsUploadSelfPhoto", 1);
        lady.info.put("VoicePrice", 10);
        lady.info.put("VideoPrice", 20);
        lady.info.put("IsAllowMic", 1);
        // Logs her in so u.token is set for the next request.
        server.store.login(lady);
        // A request from her own phone, so she counts as using the app right now.
        otherPhone(lady, "api/recommend/list");
        return lady;
    }

    /** A request of another user's phone to the server; returns the answer. */
    static String otherPhone(Store.User u, String path, String... params) throws Exception {
        // Params come in name/value pairs; only the values are URL-encoded, and a trailing name
        // without a value is dropped by the loop bound.
        StringBuilder form = new StringBuilder("UserToken=" + u.token);
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and waits for the body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Another user's phone sends an IM message to this app's user (the IM stand-in is shared in-process). */
    static void otherPhoneSends(String from, Store.User to, TIMMessage msg) {
        // Remembers the current IM user so it can be logged back in after the send.
        TIMManager im = TIMManager.getInstance();
        String mine = im.getLoginUser();
        // Logs in as the sender, sends the message to the recipient's C2C conversation with no
        // callback, then logs back in.
        im.login(from, "sig-" + from, null);
        im.getConversation(TIMConversationType.C2C, String.valueOf(to.id)).sendMessage(msg, (TIMValueCallBack<TIMMessage>) null);
        // The restore uses the recipient's ImSign, so to must be the user logged in when the call
        // began.
        im.login(mine, to.info.get("ImSign").toString(), null);
    }

    /**
     * Balance as the server keeps it; works whether DiamondBalance is stored as a string or a
     * number, and fails if it is absent.
     */
    static double balance(Store.User u) {
        return Double.parseDouble(u.info.get("DiamondBalance").toString());
    }

    /**
     * Runs the main looper's queued tasks, so clicks' posted work completes before the next check.
     */
    static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void grant(String... permissions) {
        shadowOf(WMApplication.getInstance()).grantPermissions(permissions);
    }

    // ---- driving the screens ----

    /** The app from its launcher to the home screen. */
    static Activity startHome() throws Exception {
        // setup() takes the launcher through create, start and resume; with a stored login it then
        // starts the next screen, which is opened here.
        Activity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        return Jobs.open(next(launcher));
    }

    static Intent next(Activity from) throws InterruptedException {
        // Waits up to 5000 ms; on failure the message carries the latest toast, which usually
        // tells why nothing opened.
        Intent next = Jobs.nextStarted(from, 5000);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing; last toast: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** The message tab's conversation list. */
    static ConversationListLayout messageTab(Activity home) throws InterruptedException {
        // Switches to the message tab, then waits up to 2000 ms for rows without failing, so
        // callers still check for the row they need.
        home.findViewById(R.id.tv_home_tab_message).performClick();
        ConversationListLayout list = find(home.findViewById(R.id.ll_home_message), ConversationListLayout.class);
        Jobs.waitFor(() -> list.getChildCount() > 0, 2000);
        return list;
    }

    /** The row of the conversation with uid in the message tab. */
    static View row(ConversationListLayout list, String uid) throws InterruptedException {
        // A one-element array lets the lambda report the index; if several rows match, the last
        // one wins.
        int[] at = {-1};
        assertTrue("no conversation with " + uid, Jobs.waitFor(() -> {
            List<ConversationInfo> data = list.getDataSource();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId().equals(uid)) at[0] = i;
            }
            // The row must be both in the data and bound to a holder, otherwise there is no view
            // to tap.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        }, 2000));
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** From the message tab, the profile of the user who wrote (tap on the avatar). */
    static WMUserInfoActivity profileFromMessageTab(Activity home, Store.User lady) throws Exception {
        ViewGroup row = (ViewGroup) row(messageTab(home), String.valueOf(lady.id));
        // The row's first child is tapped to open the writer's profile.
        row.getChildAt(0).performClick();
        WMUserInfoActivity profile = (WMUserInfoActivity) Jobs.open(next(home));
        String name = lady.info.get("Nickname").toString();
        // Waits until the profile's loaded bean carries the lady's nickname, so the screen is
        // filled before it is used.
        assertTrue("the profile did not load", Jobs.waitFor(() -> name.equals(profile.infoBean.getNickname()), 3000));
        return profile;
    }

    /** The chat a profile's 约TA opens, after the unlock prompt's "use a free chance". */
    static WMChatActivity chatFromProfile(WMUserInfoActivity profile) throws Exception {
        // view_44 opens the chat prompt; lay_bt2 is then looked up in the profile's view tree.
        profile.findViewById(R.id.view_44).performClick();
        View useChance = profile.findViewById(R.id.lay_bt2);
        assertNotNull("no chat prompt; last toast: " + ShadowToast.getTextOfLatestToast(), useChance);
        useChance.performClick();
        WMChatActivity chat = (WMChatActivity) Jobs.open(next(profile));
        // Waits up to 1000 ms for the chat layout; it is not asserted here.
        Jobs.waitFor(() -> chat.findViewById(R.id.chat_layout) != null, 1000);
        return chat;
    }

    /** Taps an action of the chat input's "more" panel. */
    static void moreAction(Activity chat, int title) {
        // Searches the whole window, so views in dialogs attached to it are found too.
        View root = chat.getWindow().getDecorView();
        // Opens the "+" panel only when the action is not already shown, so a panel left open by
        // the previous action is not tapped again.
        if (withText(root, chat.getString(title)) == null) {
            withText(root, "+").performClick();
            idle();
        }
        withText(root, chat.getString(title)).performClick();
    }

    /** Runs the screen chat started for a result, lets act finish it and hands its result back. */
    static Activity forResult(Activity chat, Act act) throws Exception {
        // Takes the first screen started for a result, skipping plain starts.
        ShadowActivity.IntentForResult started = startedForResult(chat);
        assertNotNull("nothing started for a result; last toast: " + ShadowToast.getTextOfLatestToast(), started);
        // The screen is opened from the same intent that chat started.
        Activity screen = Jobs.open(started.intent);
        // The act decides what the screen does before it finishes.
        act.run(screen);
        assertTrue(screen.getClass().getSimpleName() + " did not finish", Jobs.waitFor(screen::isFinishing, 3000));
        // Hands the finished screen's result code and intent back to chat's onActivityResult, as
        // the platform would.
        shadowOf(chat).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** The next screen started for a result (plain starts, request code -1, are skipped). */
    static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult started;
        do {
            // Each call consumes one started activity from the shadow's queue; the loop ends at
            // one with a non-negative request code or at null when none is left.
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && started.requestCode < 0);
        return started;
    }

    /**
     * A step taken on an opened screen that may throw, used by forResult.
     */
    interface Act {
        void run(Activity screen) throws Exception;
    }

    /** The holders of the chat's messages, oldest first (each row scrolled into view). */
    static List<RecyclerView.ViewHolder> messageHolders(Activity chat, int count) throws InterruptedException {
        // Finds the shown MessageLayout in the chat window.
        MessageLayout list = find(chat.getWindow().getDecorView(), MessageLayout.class);
        // Fails unless the list holds exactly count messages within 2000 ms.
        assertTrue("messages shown: " + list.getDataSource().size(), Jobs.waitFor(() -> list.getDataSource().size() == count, 2000));
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        // Takes adapter positions 1 through count, so position 0 is not taken; each is scrolled to
        // and waited for, since only bound rows have a holder.
        for (int i = 1; i <= count; i++) {
            int position = i;
            list.scrollToPosition(position);
            assertTrue(Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
            out.add(list.findViewHolderForAdapterPosition(position));
        }
        return out;
    }

    /**
     * Fails with a cast error if the view with that id is not a TextView.
     */
    static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a shown view of the type; children are tried from last to first, so
     * the one drawn on top wins. Returns null if none is shown.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The clickable view that shows a text starting with text (the topmost one). */
    static View withText(View v, String text) {
        // Matches by prefix, so a label with extra text after it still matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text) && v.isShown()) {
            View c = v;
            while (c != null && !c.isClickable()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
            return c == null ? v : c;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Last child first, as in find, so the topmost match is returned.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View t = withText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    // ---- the job ----

    @Test
    public void chatFromAProfileKeepsAndDrawsEveryMessage() throws Exception {
        // ManApp stored the login before start-up, so the app must already be logged in to IM as
        // me.
        assertEquals("IM login at the start", String.valueOf(me.id), TIMManager.getInstance().getLoginUser());
        // Location permissions are granted before the location screen is opened.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Membership and 100 diamonds are set on the server before the app starts, so the gift and
        // the red packet can be paid.
        me.info.put("IsMember", 1);
        me.info.put("DiamondBalance", "100");
        Store.User lady = activeLady("小雪");
        // The lady writes first, so her conversation is in the message tab when the app opens.
        otherPhoneSends(String.valueOf(lady.id), me, MessageInfoUtil.buildTextMessage("在吗").getTIMMessage());

        Activity home = startHome();
        WMChatActivity chat = chatFromProfile(profileFromMessageTab(home, lady));

        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("你好");
        // Clicks the send button by its label.
        withText(chat.getWindow().getDecorView(), "发送").performClick();

        moreAction(chat, R.string.more_gift);
        GridView[] grid = new GridView[1];
        // A one-element array lets the lambda keep the grid it found; it waits until the gift
        // dialog's grid has cells.
        assertTrue("no gift dialog", Jobs.waitFor(() -> (grid[0] = find(chat.getWindow().getDecorView(), GridView.class)) != null
                && grid[0].getChildCount() > 0, 2000));
        GridView gifts = grid[0];
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        // Name and price are read from the first cell after it is chosen; the price text must
        // parse as a number.
        String giftName = ((TextView) gifts.getChildAt(0).findViewById(R.id.name)).getText().toString();
        double giftPrice = Double.parseDouble(((TextView) gifts.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // After this click the gift's price must leave the balance: with a price of 10, 100
        // becomes 90.
        chat.findViewById(R.id.ll_layoubt).performClick();
        assertTrue(Jobs.waitFor(() -> balance(me) == 100 - giftPrice, 3000));

        moreAction(chat, R.string.message_location);
        String[] place = new String[1];
        forResult(chat, map -> {
            // Waits until the map screen shows a place name, then keeps it to compare with the
            // sent message.
            assertTrue(Jobs.waitFor(() -> !((TextView) map.findViewById(R.id.name)).getText().toString().isEmpty(), 3000));
            place[0] = ((TextView) map.findViewById(R.id.name)).getText().toString();
            map.findViewById(R.id.send).performClick();
        });

        moreAction(chat, R.string.message_hbvideo);
        double[] asked = new double[1];
        forResult(chat, question -> {
            TextView amount = question.findViewById(R.id.hbtext);
            // Waits until the amount shown is all digits, then keeps it as the diamonds asked.
            assertTrue(Jobs.waitFor(() -> amount.getText().toString().matches("\\d+"), 3000));
            asked[0] = Double.parseDouble(amount.getText().toString());
            question.findViewById(R.id.btnfb).performClick();
        });
        // Both payments leave the balance at once: a gift of 10 and a packet of 20 leave 70 of
        // 100.
        assertEquals("the red packet's diamonds are held by the server", 100 - giftPrice - asked[0], balance(me), 0);

        // Five messages: her text, my text, the gift, the location and the red packet, oldest
        // first.
        List<RecyclerView.ViewHolder> rows = messageHolders(chat, 5);
        assertTrue(rows.get(0) instanceof MessageTextHolder);
        assertNotNull(Jobs.withText(rows.get(0).itemView, "在吗"));
        assertTrue(rows.get(1) instanceof MessageTextHolder);
        assertNotNull(Jobs.withText(rows.get(1).itemView, "你好"));
        assertTrue(rows.get(2) instanceof GiftHolder);
        // The gift row's tip is "我送出了" followed by the gift's name.
        assertEquals("我送出了" + giftName, text(rows.get(2), R.id.tv_gift_tip));
        assertTrue(rows.get(3) instanceof MapHolder);
        assertEquals(place[0], text(rows.get(3), R.id.dwdd));
        // Tapping the location message must open FindMapActivity with the same place.
        rows.get(3).itemView.findViewById(R.id.msg_ll).performClick();
        Activity found = Jobs.open(next(chat));
        assertTrue(found instanceof FindMapActivity);
        assertEquals(place[0], ((TextView) found.findViewById(R.id.cityname)).getText().toString());
        assertTrue(rows.get(4) instanceof HbVideoHolder);
        // The amount is shown as a whole number followed by "钻", so 20.0 is shown as "20钻".
        assertEquals((int) asked[0] + "钻", text(rows.get(4), R.id.hbje));

        // the IM keeps the conversation for both sides
        List<TIMMessage> kept = new ArrayList<>();
        // Reads up to 20 messages of the C2C conversation; the size is checked directly after the
        // call, so onSuccess must have run by then.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(lady.id))
                .getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(List<TIMMessage> msgs) {
                        kept.addAll(msgs);
                    }
                });
        assertEquals(5, kept.size());

        // Back on the message tab, the row shows her nickname and the last message's "[视频红包]"
        // summary.
        ConversationListLayout tab = messageTab(home);
        ViewGroup row = (ViewGroup) row(tab, String.valueOf(lady.id));
        assertTrue(withText(row, "小雪") != null);
        assertTrue(withText(row, "[视频红包]") != null);
    }

    // ---- gates and branches ----

    /** The system chats of the message tab: a man who is no member goes to the membership screen. */
    @Test
    public void systemChatSendsAManWhoIsNoMemberToMembership() throws Exception {
        // A message from sender 120099, which the message tab shows as a system chat.
        otherPhoneSends("120099", me, MessageInfoUtil.buildTextMessage("有人关注了你").getTIMMessage());
        Activity home = startHome();
        row(messageTab(home), "120099").performClick();
        // A man without membership is sent to AccountActivity instead of the chat.
        assertEquals(AccountActivity.class.getName(), next(home).getComponent().getClassName());
    }

    /** A lady without verification goes to the verification screen instead. */
    @Test
    @Config(application = LadyApp.class)
    public void systemChatSendsAnUnverifiedLadyToVerification() throws Exception {
        // Same sender as the man's test, under LadyApp, whose stored user is an unverified lady.
        otherPhoneSends("120099", me, MessageInfoUtil.buildTextMessage("有人关注了你").getTIMMessage());
        Activity home = startHome();
        row(messageTab(home), "120099").performClick();
        assertEquals(RealManActivity.class.getName(), next(home).getComponent().getClassName());
    }

    /** A man's red-packet video request, from his phone: held on the server and sent to me by IM. */
    static String redPacketFrom(Store.User man, int diamonds, String random) throws Exception {
        // The man's phone asks the server for the red packet, which takes the diamonds from his
        // balance.
        String sent = otherPhone(man, "api/redpacket/video/command/send", "UserId", String.valueOf(me.id),
                "Diamond", String.valueOf(diamonds), "Question", "你的爱好?", "Pose", "比心", "Random", random);
        // Keeps only the digits after "RedpacketId":, so an answer with "RedpacketId":17 gives
        // "17"; without a match the whole answer is returned.
        String id = sent.replaceAll(".*\"RedpacketId\":(\\d+).*", "$1");
        // The IM message carries the server's id with the same question, pose, random text and
        // amount, as a MessageType 85 payload.
        otherPhoneSends(String.valueOf(man.id), me, MessageInfoUtil.buildHbVideoMessage("{\"RedpacketId\":\"" + id
                + "\",\"MessageType\":85,\"Question\":\"你的爱好?\",\"Pose\":\"比心\",\"Random\":\"" + random
                + "\",\"Diamond\":\"" + diamonds + "\"}").getTIMMessage());
        return id;
    }

    static Map<String, Object> redPacket(String id) {
        // Finds the row by id compared as text; get() throws if no row has the id.
        return server.store.table("redpacket_videos").stream()
                .filter(r -> String.valueOf(r.get("Id")).equals(id)).findFirst().get();
    }

    /** Opens the popup of a red-packet video message the lady received. */
    static HbVideoPopWindow openRedPacket(Activity chat, RecyclerView.ViewHolder hb) throws InterruptedException {
        assertTrue(hb instanceof HbVideoHolder);
        // Waits until the holder shows "领取红包", then taps its body to open the popup.
        assertTrue(Jobs.waitFor(() -> "领取红包".equals(text(hb, R.id.djlq)), 2000));
        hb.itemView.findViewById(R.id.msg_ll).performClick();
        return find(chat.getWindow().getDecorView(), HbVideoPopWindow.class);
    }

    /**
     * A lady answers two red-packet videos a man asked for: the refused one goes back to him; for
     * the other she records the video, which is uploaded, and the diamonds are hers.
     */
    @Test
    @Config(application = LadyApp.class)
    public void redPacketVideoIsRefusedOrAnsweredWithARecording() throws Exception {
        // The man's 50 diamonds cover both packets, 20 and 30, which leaves him 0 while the server
        // holds them.
        Store.User man = newUser("1390083", 1, "大伟");
        man.info.put("DiamondBalance", "50");
        server.store.login(man);
        String refused = redPacketFrom(man, 20, "芝麻开门");
        String answered = redPacketFrom(man, 30, "晚安好梦");
        assertEquals(0, balance(man), 0);

        Activity home = startHome();
        row(messageTab(home), String.valueOf(man.id)).performClick();
        Activity chat = Jobs.open(next(home));
        List<RecyclerView.ViewHolder> rows = messageHolders(chat, 2);

        HbVideoPopWindow popup = openRedPacket(chat, rows.get(0));
        assertEquals("芝麻开门", ((TextView) popup.findViewById(R.id.tv_hb_video_random)).getText().toString());
        popup.findViewById(R.id.tv_hb_video_refuse).performClick();
        // Refusing gives his 20 diamonds back, and the server records the refusal as VideoStatus
        // 2.
        assertTrue(Jobs.waitFor(() -> balance(man) == 20, 3000));
        assertEquals(2, redPacket(refused).get("VideoStatus"));

        // Writes a small file into the chat's cache to be returned as the recording.
        java.io.File recording = new java.io.File(chat.getCacheDir(), "answer.mp4");
        java.nio.file.Files.write(recording.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The holders are fetched again and the second packet's popup is opened and accepted,
        // which starts the video capture for a result.
        openRedPacket(chat, messageHolders(chat, 2).get(1)).findViewById(R.id.tv_hb_video_accept).performClick();
        ShadowActivity.IntentForResult camera = startedForResult(chat);
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // Delivers RESULT_OK with the file's URI to chat, as the camera would.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(recording)));
        // Waits until the server marks the answered packet with VideoStatus 1.
        assertTrue(Jobs.waitFor(() -> Integer.valueOf(1).equals(redPacket(answered).get("VideoStatus")), 3000));
        // Her balance must then equal the answered packet's 30 diamonds.
        assertEquals(30, balance(me), 0);
        // The packet's Video names an upload the server holds.
        assertTrue("the recording is on the server", server.store.upload(redPacket(answered).get("Video").toString()) != null);
    }

    /**
     * A man watches the video a lady recorded for his red packet, then reviews it: a bad review
     * needs a reason; with one it reaches the server.
     */
    @Test
    public void answeredRedPacketVideoIsWatchedAndReviewed() throws Exception {
        // I, the man, hold 50 diamonds and send a 20-diamond packet to the lady from my phone's
        // token.
        me.info.put("DiamondBalance", "50");
        Store.User lady = activeLady("小雪");
        String sent = otherPhone(me, "api/redpacket/video/command/send", "UserId", String.valueOf(lady.id),
                "Diamond", "20", "Question", "你的爱好?", "Pose", "比心", "Random", "芝麻开门");
        String id = sent.replaceAll(".*\"RedpacketId\":(\\d+).*", "$1");
        // Sent as me, who is logged in to IM, with no callback.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(lady.id)).sendMessage(
                MessageInfoUtil.buildHbVideoMessage("{\"RedpacketId\":\"" + id + "\",\"MessageType\":85,\"Diamond\":\"20\"}").getTIMMessage(), null);
        // The lady's phone answers with Type 1 and a video name, before my app starts.
        otherPhone(lady, "api/redpacket/video/dealwith", "RedpacketId", id, "Type", "1", "Video", "video-" + id);

        Activity home = startHome();
        row(messageTab(home), String.valueOf(lady.id)).performClick();
        Activity chat = Jobs.open(next(home));
        RecyclerView.ViewHolder hb = messageHolders(chat, 1).get(0);
        // An answered packet's holder shows "点我看红包里的视频" instead of the claim label.
        assertTrue(Jobs.waitFor(() -> "点我看红包里的视频".equals(text(hb, R.id.djlq)), 2000));
        hb.itemView.findViewById(R.id.msg_ll).performClick();
        Activity player = Jobs.open(next(chat));
        android.widget.VideoView video = find(player.getWindow().getDecorView(), android.widget.VideoView.class);
        // Fires the player's completion listener with a null player, which moves on to the review
        // screen.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity review = Jobs.open(next(player));

        // Fetches the packet's row once; the later checks read this same map.
        Map<String, Object> redPacket = server.store.table("redpacket_videos").stream()
                .filter(r -> String.valueOf(r.get("Id")).equals(id)).findFirst().get();
        assertEquals("the sender looked at it", 1, redPacket.get("Looked"));
        review.findViewById(R.id.a_bad_comment).performClick();
        review.findViewById(R.id.ll_more_option).performClick();
        idle();
        // A bad review without a type shows this toast and leaves VideoStatus at 1.
        assertEquals("请选择差评类型！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, redPacket.get("VideoStatus"));
        // With a type chosen the review is sent, the screen finishes and VideoStatus becomes 5.
        review.findViewById(R.id.a_r_g_2).performClick();
        review.findViewById(R.id.ll_more_option).performClick();
        assertTrue(Jobs.waitFor(review::isFinishing, 3000));
        assertEquals(5, redPacket.get("VideoStatus"));
    }

    /** A photo sent to burn after reading opens once for its receiver; then it is burnt. */
    @Test
    public void burnAfterReadingPhotoOpensOnce() throws Exception {
        Store.User lady = activeLady("小雪");
        // A photo message whose MediaUrl points at the server's files path, with ShowType 1 and
        // MessageType 81.
        otherPhoneSends(String.valueOf(lady.id), me, MessageInfoUtil.buildPhotoMessage(new com.google.gson.JsonParser()
                .parse("{\"MediaType\":0,\"ShowType\":1,\"MessageType\":81,\"MediaUrl\":\"" + server.baseUrl() + "files/p.png\"}"))
                .getTIMMessage());
        Activity home = startHome();
        row(messageTab(home), String.valueOf(lady.id)).performClick();
        Activity chat = Jobs.open(next(home));
        RecyclerView.ViewHolder photo = messageHolders(chat, 1).get(0);
        assertTrue(photo instanceof com.briretix.msgholder.PhotoBlurHolder);
        assertEquals("阅后即焚", text(photo, R.id.tv_gane_title));

        // The first open starts the picture preview for a result.
        photo.itemView.findViewById(R.id.iv_game_bg).performClick();
        assertEquals(com.luck.picture.lib.WMPicturePreviewActivity.class.getName(), startedForResult(chat).intent.getComponent().getClassName());
        RecyclerView.ViewHolder again = messageHolders(chat, 1).get(0);
        // Rebinds the rows so the same holder redraws with the burnt state.
        find(chat.getWindow().getDecorView(), MessageLayout.class).getAdapter().notifyDataSetChanged();
        assertTrue(Jobs.waitFor(() -> "已焚毁".equals(text(again, R.id.tv_gane_title)), 1000));
        again.itemView.findViewById(R.id.iv_game_bg).performClick();
        // A second tap only shows this toast, and no screen is started for a result.
        assertEquals("该消息已焚毁", ShadowToast.getTextOfLatestToast());
        assertEquals(null, startedForResult(chat));
    }

    /** The message tab's long-press menu: pin a chat to the top, delete one. */
    @Test
    public void conversationMenuPinsAndDeletes() throws Exception {
        Store.User first = activeLady("小雪");
        Store.User second = activeLady("小云");
        otherPhoneSends(String.valueOf(first.id), me, MessageInfoUtil.buildTextMessage("早").getTIMMessage());
        otherPhoneSends(String.valueOf(second.id), me, MessageInfoUtil.buildTextMessage("晚").getTIMMessage());
        Activity home = startHome();
        ConversationListLayout tab = messageTab(home);
        // The later message puts the second lady's conversation first.
        assertEquals(String.valueOf(second.id), tab.getDataSource().get(0).getId());

        // Pinning moves the first lady's conversation above the newer one and marks it top.
        menu(home, row(tab, String.valueOf(first.id)), home.getString(R.string.chat_top));
        assertTrue(Jobs.waitFor(() -> tab.getDataSource().get(0).getId().equals(String.valueOf(first.id)), 1000));
        assertTrue(tab.getDataSource().get(0).isTop());

        // Deleting the second conversation leaves only the pinned one.
        menu(home, row(tab, String.valueOf(second.id)), home.getString(R.string.chat_delete));
        assertTrue(Jobs.waitFor(() -> tab.getDataSource().size() == 1, 1000));
        assertEquals(String.valueOf(first.id), tab.getDataSource().get(0).getId());
    }

    /** Long-presses a conversation row and taps the menu entry with this label. */
    static void menu(Activity home, View row, String label) {
        // The long press shows the menu; it is read as the latest popup of the application.
        row.performLongClick();
        android.widget.PopupWindow popup = shadowOf(WMApplication.getInstance()).getLatestPopupWindow();
        android.widget.ListView list = popup.getContentView().findViewById(R.id.pop_menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches the label against each entry's action name, then clicks that position with a
            // null view.
            if (label.equals(((com.tencent.qcloud.tim.uikit.component.action.PopMenuAction) list.getAdapter().getItem(i)).getActionName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails when no entry has the label.
        throw new AssertionError("no menu entry " + label);
    }
}
