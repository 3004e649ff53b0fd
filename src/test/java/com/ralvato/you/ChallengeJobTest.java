package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.challenge.ChallengeAddActivity;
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

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Activity home() throws Exception {
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        Intent next = Jobs.nextStarted(launcher, 5000);
        assertNotNull(next);
        return Jobs.open(next);
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps row i of the list in the popup that shows over the activity. */
    static void pick(Activity a, int i) throws Exception {
        BasePopupView popup = find(a.getWindow().getDecorView(), BasePopupView.class);
        assertNotNull("no popup", popup);
        RecyclerView list = find(popup, RecyclerView.class);
        Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null, 2000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Jobs.waitFor(() -> false, 100);
    }

    /** A message of one IM user to another, sent before the app runs (the friend has chatted with me). */
    static void chatted(Store.User from, Store.User to) {
        TIMManager im = TIMManager.getInstance();
        im.login(String.valueOf(from.id), "sig", null);
        TIMMessage m = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        m.addElement(text);
        im.getConversation(TIMConversationType.C2C, String.valueOf(to.id)).sendMessage(m, null);
        im.login(String.valueOf(to.id), "sig", null);
    }

    @Test
    public void challengeFromTheStart() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900001201");
        me.info.put("DiamondBalance", "100");
        Store.User friend = server.store.addUser("13900001202", "secret1", 2);
        friend.info.put("Nickname", "Friend");
        chatted(friend, me);

        Activity home = home();
        assertTrue(home instanceof WMHomeActivity);
        home.findViewById(R.id.tv_home_tab_challenge).performClick();
        Jobs.waitFor(() -> false, 500);
        ChallengeFragment tab = fragment(home, ChallengeFragment.class);
        tab.getV().findViewById(R.id.ll_more_option).performClick();
        Activity add = Jobs.open(Jobs.nextStarted(home, 3000));
        assertTrue(add instanceof ChallengeAddActivity);
        Jobs.waitFor(() -> ChallengeCfgBean.getInstance().getData() != null, 5000);

        add.findViewById(R.id.sz_addc_game_type).performClick();
        pick(add, 1);
        add.findViewById(R.id.sz_addc_game_diamond).performClick();
        pick(add, 1);
        add.findViewById(R.id.sz_addc_game_friend).performClick();
        Intent chooseIntent = Jobs.nextStarted(add, 3000);
        Activity choose = Jobs.open(chooseIntent);
        assertTrue(choose instanceof ChooseFriendActivity);
        RecyclerView friends = choose.findViewById(R.id.recycler);
        Jobs.waitFor(() -> friends.findViewHolderForAdapterPosition(0) != null, 3000);
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_select).performClick();
        choose.findViewById(R.id.ll_more_option).performClick();
        shadowOf(add).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        add.findViewById(R.id.btn_fb).performClick();
        Intent webIntent = Jobs.nextStarted(add, 5000);
        assertNotNull(webIntent);
        assertEquals(WebGameAcitvity.class.getName(), webIntent.getComponent().getClassName());
        assertEquals("50", me.info.get("DiamondBalance").toString());
        Map<String, Object> game = server.store.table("game").get(0);
        System.out.println("J12 game " + game);

        // the invited friend has the challenge message
        TIMManager.getInstance().login(String.valueOf(friend.id), "sig", null);
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(me.id)).getLastMsg();
        TIMManager.getInstance().login(String.valueOf(me.id), "sig", null);
        assertTrue(last.getElement(0) instanceof TIMCustomElem);
        String json = new String(((TIMCustomElem) last.getElement(0)).getData());
        System.out.println("J12 message " + json);
        assertTrue(json.contains("\"GameId\":" + game.get("GameId")));

        Activity web = Jobs.open(webIntent);
        WebView view = web.findViewById(R.id.wb_act_web);
        assertEquals(game.get("GameUrl"), shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("wmmeet");
        Method toComment = bridge.getClass().getMethod("toComment", String.class);
        toComment.invoke(bridge, "{\"UserID\":\"" + friend.id + "\",\"UserName\":\"Friend\"}");
        Intent reportIntent = Jobs.nextStarted(web, 3000);
        assertNotNull(reportIntent);
        Activity report = Jobs.open(reportIntent);
        report.findViewById(R.id.ll_more_option).performClick();
        Jobs.waitFor(() -> !server.store.table("game_comment").isEmpty(), 5000);
        assertEquals(game.get("GameId"), server.store.table("game_comment").get(0).get("GameId"));

        // my games (the 我的 tab's 我的挑战) and the challenge tab's list
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        Jobs.waitFor(() -> false, 500);
        home.findViewById(R.id.my_challenge).performClick();
        Activity mine = Jobs.open(Jobs.nextStarted(home, 3000));
        RecyclerView mineList = mine.findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> mineList.findViewHolderForAdapterPosition(0) != null, 5000));
        assertEquals("-50", ((TextView) mineList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.num)).getText().toString());
        home.findViewById(R.id.tv_home_tab_challenge).performClick();
        RecyclerView games = tab.getV().findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> games.findViewHolderForAdapterPosition(0) != null, 5000));
        assertEquals("游戏名称: 大冒险", ((TextView) games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_challenge_type)).getText().toString());

        // the rank: another user paid more in a game of his own
        Store.User rich = server.store.addUser("13900001203", "secret1", 1);
        rich.info.put("Nickname", "Rich");
        rich.info.put("DiamondBalance", "600");
        post(server, rich, "api/game/create", "GameType=1&InviteType=0&PayerType=1&GameDiamond=520&WinAwardType=1&SecretFriends=");
        RankBarItemView bar = find(tab.getV(), RankBarItemView.class);
        bar.performClick();
        Intent rankIntent = Jobs.nextStarted(home, 3000);
        assertEquals(1, rankIntent.getIntExtra("iRankType", 0));
        Activity rank = Jobs.open(rankIntent);
        TextView first = rank.findViewById(R.id.topone).findViewById(R.id.name);
        TextView second = rank.findViewById(R.id.toptwo).findViewById(R.id.name);
        assertTrue(Jobs.waitFor(() -> "Rich".contentEquals(first.getText()), 5000));
        assertEquals("Tester", second.getText().toString());
        assertEquals(View.GONE, rank.findViewById(R.id.topthree).getVisibility());
    }

    /** A request of another user's app to the server (form post), its Status. */
    static int post(StandInServer server, Store.User who, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((form + "&UserToken=" + server.store.login(who)).getBytes("UTF-8"));
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        return new org.json.JSONObject(body).getInt("Status");
    }
}
