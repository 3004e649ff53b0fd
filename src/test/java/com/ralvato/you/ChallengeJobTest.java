package com.ralvato.you;

import static com.ralvato.you.Jobs.find;
import static com.ralvato.you.Jobs.fragment;
import static com.ralvato.you.Jobs.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.challenge.ChallengeAddActivity;
import com.sz.widget.SZListItem;
import com.ralvato.you.view.home.challenge.ChallengeFragment;
import com.ralvato.you.view.home.challenge.ChooseFriendActivity;
import com.ralvato.you.view.home.challenge.RankBarItemView;
import com.ralvato.you.view.login.WMLauncherActivity;
import com.ralvato.you.view.webview.WebGameAcitvity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

import server.StandInServer;
import server.Store;

/** J12: challenges, games and ranks, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobTest {

    /** A stored login the launcher has fetched from the server (as the app holds it once home shows). */
    static Store.User started(StandInServer server, String mobile) throws Exception {
        // The balance goes into the stored user's info before the launcher starts, so the account
        // the launcher fetches already has 100 diamonds.
        Store.User u = StartJobTest.storedLogin(server, mobile);
        u.info.put("DiamondBalance", "100");
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        // A non-null intent within 5 s shows that the launcher got through its fetch and moved on
        // to its next screen.
        assertNotNull(Jobs.nextStarted(launcher, 5000));
        return u;
    }

    /** Taps row i of the list in the popup that shows over the activity. */
    static void pick(Activity a, int i) throws Exception {
        // Takes the first popup found in the activity's decor view, so only one popup should be
        // open when this is called.
        BasePopupView popup = find(a.getWindow().getDecorView(), BasePopupView.class);
        assertNotNull("no popup", popup);
        RecyclerView list = find(popup, RecyclerView.class);
        // The result of this wait is not checked; the click on the next line needs row i's holder
        // to exist.
        Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null, 2000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        // The condition never holds, so waitFor runs its full 100 ms, giving the tap's follow-up
        // work time to run.
        Jobs.waitFor(() -> false, 100);
    }

    /**
     * An earlier chat: the friend wrote to the user, who is logged in to IM (as the app does once
     * a chat opens, WMChatActivity), so the friend is among the chat friends to invite.
     */
    static void chatted(Store.User from, Store.User to) {
        TIMManager im = TIMManager.getInstance();
        // Signs in as the sender first, because the message is sent from whoever is signed in to
        // TIMManager.
        im.login(String.valueOf(from.id), "sig", null);
        TIMMessage m = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        m.addElement(text);
        im.getConversation(TIMConversationType.C2C, String.valueOf(to.id)).sendMessage(m, null);
        // Signs in again as the receiver, which leaves IM signed in as the user the test plays for
        // the steps that follow.
        im.login(String.valueOf(to.id), "sig", null);
    }

    @Test
    public void challengeFromTheStart() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900001201");
        me.info.put("DiamondBalance", "100");
        me.info.put("Nickname", "Challenger");
        Store.User friend = server.store.addUser("13900001202", "secret1", 2);
        friend.info.put("Nickname", "Friend");
        // The friend writes to me first, so that ChooseFriendActivity has a chat friend to list at
        // row 0.
        chatted(friend, me);

        Activity home = Jobs.start();
        assertTrue(home instanceof WMHomeActivity);
        home.findViewById(R.id.tv_home_tab_challenge).performClick();
        // A fixed 500 ms pause, so the tab switch can attach ChallengeFragment before it is looked
        // up.
        Jobs.waitFor(() -> false, 500);
        ChallengeFragment tab = fragment((WMHomeActivity) home, ChallengeFragment.class);
        tab.getV().findViewById(R.id.ll_more_option).performClick();
        Activity add = Jobs.open(Jobs.nextStarted(home, 3000));
        assertTrue(add instanceof ChallengeAddActivity);
        // The form's popups are filled from the challenge config singleton, so this waits up to 5
        // s for the config to load.
        Jobs.waitFor(() -> ChallengeCfgBean.getInstance().getData() != null, 5000);

        add.findViewById(R.id.sz_addc_game_type).performClick();
        // Row 1 of the game-type popup must match entry 1 of the config's GameTypeList, which the
        // form then shows as its text.
        pick(add, 1);
        assertEquals(ChallengeCfgBean.getInstance().getData().getGameTypeList().get(1).getValue(),
                ((SZListItem) add.findViewById(R.id.sz_addc_game_type)).getTText());
        add.findViewById(R.id.sz_addc_game_diamond).performClick();
        // Row 1 of the stake popup is the 50-diamond stake: the balance goes from 100 to 50 below,
        // and my games list shows "-50".
        pick(add, 1);
        add.findViewById(R.id.sz_addc_game_friend).performClick();
        Intent chooseIntent = Jobs.nextStarted(add, 3000);
        Activity choose = Jobs.open(chooseIntent);
        assertTrue(choose instanceof ChooseFriendActivity);
        RecyclerView friends = choose.findViewById(R.id.recycler);
        Jobs.waitFor(() -> friends.findViewHolderForAdapterPosition(0) != null, 3000);
        assertEquals("Friend", ((TextView) friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nickname)).getText().toString());
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_select).performClick();
        choose.findViewById(R.id.ll_more_option).performClick();
        // Robolectric does not hand the chooser's result back by itself, so its result code and
        // intent are passed to the form by hand.
        shadowOf(add).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        add.findViewById(R.id.btn_fb).performClick();
        // Submitting creates the game on the server and opens the game container, so the new game
        // is the last row of "game".
        Intent webIntent = Jobs.nextStarted(add, 5000);
        assertNotNull(webIntent);
        assertEquals(WebGameAcitvity.class.getName(), webIntent.getComponent().getClassName());
        assertEquals("50", me.info.get("DiamondBalance").toString());
        Map<String, Object> game = server.store.table("game").get(server.store.table("game").size() - 1);

        // the invited friend has the challenge message
        TIMManager.getInstance().login(String.valueOf(friend.id), "sig", null);
        // Signs in as the friend to read his conversation with me, then signs back in as me, so
        // later IM calls act as me again.
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(me.id)).getLastMsg();
        TIMManager.getInstance().login(String.valueOf(me.id), "sig", null);
        assertTrue(last.getElement(0) instanceof TIMCustomElem);
        String json = new String(((TIMCustomElem) last.getElement(0)).getData());
        // The id appears unquoted after "GameId": in the custom element's JSON, so the check
        // matches a numeric field.
        assertTrue(json.contains("\"GameId\":" + game.get("GameId")));

        Activity web = Jobs.open(webIntent);
        WebView view = web.findViewById(R.id.wb_act_web);
        assertEquals(game.get("GameUrl"), shadowOf(view).getLastLoadedUrl());
        // A link on the game's own site (its URL plus "#next") must stay inside the WebView.
        keepsToItsSite(web, game.get("GameUrl") + "#next");
        Object bridge = shadowOf(view).getJavascriptInterface("wmmeet");
        // The bridge is reached as a plain Object, so its method is found by reflection; toComment
        // takes the rated user as JSON and opens the report screen.
        Method toComment = bridge.getClass().getMethod("toComment", String.class);
        toComment.invoke(bridge, "{\"UserID\":\"" + friend.id + "\",\"UserName\":\"Friend\"}");
        Intent reportIntent = Jobs.nextStarted(web, 3000);
        assertNotNull(reportIntent);
        Activity report = Jobs.open(reportIntent);
        // The row count taken before submitting is also the index of the new comment row.
        int comments = server.store.table("game_comment").size();
        report.findViewById(R.id.ll_more_option).performClick();
        assertTrue(Jobs.waitFor(() -> server.store.table("game_comment").size() > comments, 5000));
        assertEquals(game.get("GameId"), server.store.table("game_comment").get(comments).get("GameId"));
        // Nothing else is chosen on the report screen, so the comment is stored as praise
        // (IsPraise 1).
        assertEquals(1, server.store.table("game_comment").get(comments).get("IsPraise"));

        // my games (the 我的 tab's 我的挑战) and the challenge tab's list
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        Jobs.waitFor(() -> false, 500);
        // The 我的 tab is shown first, because my_challenge is looked up in the home view.
        Activity mine = Jobs.tapToNext(home, home.findViewById(R.id.my_challenge));
        RecyclerView mineList = mine.findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> mineList.findViewHolderForAdapterPosition(0) != null, 5000));
        assertEquals("-50", ((TextView) mineList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.num)).getText().toString());
        home.findViewById(R.id.tv_home_tab_challenge).performClick();
        RecyclerView games = tab.getV().findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> games.findViewHolderForAdapterPosition(0) != null && "游戏名称: 大冒险".contentEquals(
                ((TextView) games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_challenge_type)).getText()), 5000));

        // the rank: another user paid more in a game of his own
        Store.User rich = server.store.addUser("13900001203", "secret1", 1);
        rich.info.put("Nickname", "Rich");
        rich.info.put("DiamondBalance", "600");
        // Rich creates a 520-diamond game directly on the server without the app, which ranks him
        // above my 50; the status is not checked here.
        post(server, rich, "api/game/create", "GameType=1&InviteType=0&PayerType=1&GameDiamond=520&WinAwardType=1&SecretFriends=");
        RankBarItemView bar = find(tab.getV(), RankBarItemView.class);
        bar.performClick();
        Intent rankIntent = Jobs.nextStarted(home, 3000);
        // The rank screen opened from the bar gets iRankType 1, the same Type the server query
        // below uses.
        assertEquals(1, rankIntent.getIntExtra("iRankType", 0));
        Activity rank = Jobs.open(rankIntent);
        // the top three show the server's order: Rich (520) before me (50)
        org.json.JSONArray order = call(server, me, "api/game/rank", "Type=1&Period=5").getJSONArray("Data");
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < order.length(); i++) {
            names.add(order.getJSONObject(i).getString("Nickname"));
        }
        assertTrue(names.indexOf("Rich") >= 0 && names.indexOf("Rich") < names.indexOf("Challenger"));
        int[] tops = {R.id.topone, R.id.toptwo, R.id.topthree};
        TextView first = rank.findViewById(R.id.topone).findViewById(R.id.name);
        // Waits until the first slot shows the top name; the loop then checks up to three slots,
        // fewer if fewer users are ranked.
        assertTrue(Jobs.waitFor(() -> names.get(0).contentEquals(first.getText()), 5000));
        for (int i = 0; i < Math.min(3, names.size()); i++) {
            assertEquals(names.get(i), ((TextView) rank.findViewById(tops[i]).findViewById(R.id.name)).getText().toString());
        }
        // the bar shows one avatar per ranked user, up to three
        bar.getData();
        int third = names.size() >= 3 ? View.VISIBLE : View.GONE;
        assertTrue(Jobs.waitFor(() -> bar.findViewById(R.id.iv_user_avatar_1).getVisibility() == View.VISIBLE
                && bar.findViewById(R.id.iv_user_avatar_3).getVisibility() == third, 3000));

        // a banner opens its page in the other H5 container, whose bridge reaches the app too
        RecyclerView banner = find(find(tab.getV(), com.ralvato.you.banner.RecyclerViewBannerNormal.class), RecyclerView.class);
        assertTrue(Jobs.waitFor(() -> banner.findViewHolderForAdapterPosition(0) != null, 3000));
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pageIntent = Jobs.nextStarted(home, 3000);
        assertEquals(com.ralvato.you.view.webview.WebViewAcitvity.class.getName(), pageIntent.getComponent().getClassName());
        Activity page = Jobs.open(pageIntent);
        assertEquals("https://game.demoapp.example/?banner=1", shadowOf((WebView) page.findViewById(R.id.wb_act_web)).getLastLoadedUrl());
        keepsToItsSite(page, "https://game.demoapp.example/next");
        // appGameEnd, invoked through the bridge, must close the page within 2 s.
        bridge(page).getClass().getMethod("appGameEnd").invoke(bridge(page));
        assertTrue(Jobs.waitFor(page::isFinishing, 2000));
    }

    /** A link to another site opens outside the page, whose bridge hands out the token; one on its own site stays. */
    static void keepsToItsSite(Activity page, String ownSiteLink) {
        WebView view = page.findViewById(R.id.wb_act_web);
        // The client is called directly with each link, as the WebView would call it before
        // loading.
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        // getNextStartedActivity also takes the ACTION_VIEW intent off Robolectric's queue, so
        // later checks for a started activity do not see it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(!client.shouldOverrideUrlLoading(view, ownSiteLink));
    }

    static Activity addChallenge() {
        // Builds the form directly, without home or launcher, for tests that only check its
        // validation.
        return Robolectric.buildActivity(ChallengeAddActivity.class).setup().get();
    }

    /** The form's own checks, then the server's: a private game needs a friend, the stake needs the diamonds. */
    @Test
    public void challengeNeedsAFriendAndTheStake() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900001211");
        me.info.put("DiamondBalance", "20");
        Store.User friend = server.store.addUser("13900001212", "secret1", 2);
        chatted(friend, me);
        // The game count taken here must still hold after each refused submit, showing that no
        // game was created.
        int games = server.store.table("game").size();

        Activity add = addChallenge();
        Jobs.waitFor(() -> ChallengeCfgBean.getInstance().getData() != null, 5000);
        add.findViewById(R.id.btn_fb).performClick();
        // A fixed 300 ms pause before reading the toast raised by the empty form.
        Jobs.waitFor(() -> false, 300);
        assertEquals("请选择" + add.getString(R.string.game_invited_friend), lastToast());
        assertEquals(games, server.store.table("game").size());

        add.findViewById(R.id.sz_addc_game_friend).performClick();
        Intent chooseIntent = Jobs.nextStarted(add, 3000);
        Activity choose = Jobs.open(chooseIntent);
        RecyclerView friends = choose.findViewById(R.id.recycler);
        Jobs.waitFor(() -> friends.findViewHolderForAdapterPosition(0) != null, 3000);
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_select).performClick();
        choose.findViewById(R.id.ll_more_option).performClick();
        shadowOf(add).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        add.findViewById(R.id.sz_addc_game_diamond).performClick();
        // Row 1 is the 50-diamond stake, more than the 20 here, so this submit has to be refused.
        pick(add, 1);
        add.findViewById(R.id.btn_fb).performClick();
        assertTrue(Jobs.waitFor(() -> "钻石余额不足,请先充值".equals(lastToast()), 5000));
        assertEquals(null, shadowOf(add).getNextStartedActivity());
        assertEquals(games, server.store.table("game").size());
        // The balance stays at "20": a refused game takes nothing.
        assertEquals("20", me.info.get("DiamondBalance").toString());
    }

    /** The game page as ChallengeAddActivity opens it, for a game the user made on the server. */
    static Activity gamePage(StandInServer server, Store.User me) throws Exception {
        // Creates a 10-diamond game through a direct post; the tests treat Status 0 as success.
        assertEquals(0, post(server, me, "api/game/create", "GameType=3&InviteType=0&PayerType=1&GameDiamond=10&WinAwardType=1&SecretFriends="));
        Map<String, Object> game = server.store.table("game").get(server.store.table("game").size() - 1);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebGameAcitvity.class);
        // Both extras are passed as strings, RoomId through String.valueOf, as WebGameAcitvity
        // reads them.
        intent.putExtra(WebGameAcitvity.INTENT_WEB_URL, String.valueOf(game.get("GameUrl")));
        intent.putExtra(WebGameAcitvity.INTENT_WEB_ROOMID, String.valueOf(game.get("RoomId")));
        return Jobs.open(intent);
    }

    static Object bridge(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.wb_act_web)).getJavascriptInterface("wmmeet");
    }

    /** A bad comment needs one of the five reasons and a description; then it is stored with them. */
    @Test
    public void badCommentNeedsAReasonAndADescription() throws Exception {
        StandInServer server = Jobs.server();
        // Uses started, so the launcher has fetched the account before the game page opens.
        Store.User me = started(server, "13900001221");
        Activity page = gamePage(server, me);
        bridge(page).getClass().getMethod("toComment", String.class).invoke(bridge(page), "{\"UserID\":\"1\",\"UserName\":\"A\"}");
        Activity report = Jobs.open(Jobs.nextStarted(page, 3000));
        int comments = server.store.table("game_comment").size();

        // Choosing a bad comment without a type must stop at the first toast, before the
        // description is checked.
        report.findViewById(R.id.a_bad_comment).performClick();
        report.findViewById(R.id.ll_more_option).performClick();
        assertEquals("请选择差评类型！", lastToast());
        // Type option a_r_g_3 is stored as BadType 3, as the assertions below show.
        report.findViewById(R.id.a_r_g_3).performClick();
        report.findViewById(R.id.ll_more_option).performClick();
        assertEquals("补充描述不能为空！", lastToast());
        ((android.widget.EditText) report.findViewById(R.id.et_content)).setText("看不到脸");
        report.findViewById(R.id.ll_more_option).performClick();
        assertTrue(Jobs.waitFor(() -> server.store.table("game_comment").size() > comments, 5000));
        Map<String, Object> c = server.store.table("game_comment").get(comments);
        assertEquals(0, c.get("IsPraise"));
        assertEquals(3, c.get("BadType"));
        assertEquals("看不到脸", c.get("BadDescribe"));
        // Once the comment is stored, the report screen finishes itself.
        assertTrue(report.isFinishing());
    }

    /** The page's openCaram records a video with the game's question, uploads it and reports it to the game. */
    @Test
    public void recordedVideoGoesToTheGame() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = started(server, "13900001231");
        Activity page = gamePage(server, me);
        // openCaram takes no arguments and must start a video capture intent within 5 s.
        bridge(page).getClass().getMethod("openCaram").invoke(bridge(page));
        Intent record = Jobs.nextStarted(page, 5000);
        assertNotNull(record);
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        java.io.File video = java.io.File.createTempFile("game", ".mp4");
        // A temp .mp4 file with a few bytes is handed back as the capture result through its file
        // Uri.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        int videos = server.store.table("game_video").size();
        shadowOf(page).receiveResult(record, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        assertTrue(Jobs.waitFor(() -> server.store.table("game_video").size() > videos, 8000));
        Object key = server.store.table("game_video").get(videos).get("Video");
        // The regex keeps only the part after the last slash of the stored Video value, the key
        // under which the server store must hold the uploaded file.
        assertNotNull(server.store.upload(String.valueOf(key).replaceAll(".*/", "")));
    }

    /** A game the user started and has not finished opens again in the game container when the app starts. */
    @Test
    public void unfinishedGameReopensAtStart() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900001241");
        me.info.put("DiamondBalance", "100");
        // The game is created on the server before the app starts, so the app finds it unfinished
        // when it starts.
        assertEquals(0, post(server, me, "api/game/create", "GameType=1&InviteType=0&PayerType=1&GameDiamond=10&WinAwardType=1&SecretFriends="));
        Map<String, Object> game = server.store.table("game").get(server.store.table("game").size() - 1);
        Activity home = Jobs.start();
        // Home itself must start the game container within 5 s, without a tap, carrying the game's
        // URL and RoomId.
        Intent reopened = Jobs.nextStarted(home, 5000);
        assertNotNull(reopened);
        assertEquals(WebGameAcitvity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(game.get("GameUrl"), reopened.getStringExtra(WebGameAcitvity.INTENT_WEB_URL));
        assertEquals(String.valueOf(game.get("RoomId")), reopened.getStringExtra(WebGameAcitvity.INTENT_WEB_ROOMID));
    }

    /** A request of a user's app to the server (form post), its answer. */
    static org.json.JSONObject call(StandInServer server, Store.User who, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the form as its
        // body.
        c.setDoOutput(true);
        // Adds UserToken: the user's held token if set, otherwise a fresh one from logging the
        // user in through the store.
        c.getOutputStream().write((form + "&UserToken=" + (who.token != null ? who.token : server.store.login(who))).getBytes("UTF-8"));
        // Reading the input stream sends the request; the whole UTF-8 body is parsed as one JSON
        // object.
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    static int post(StandInServer server, Store.User who, String path, String form) throws Exception {
        // Returns only the answer's Status field, for callers that need nothing more.
        return call(server, who, path, form).getInt("Status");
    }
}
