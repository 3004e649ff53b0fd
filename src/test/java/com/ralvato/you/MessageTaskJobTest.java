package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvato.you.common.dialog.view.TaskBottomView;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.message.MessageListActivity;
import com.ralvato.you.view.home.message.view.MessageListView;
import com.ralvato.you.view.login.WMLauncherActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;
import server.Store;

/** J17: system messages by type with their unread counts, and the task centre (sign-in, rewards, cash-out). */
@RunWith(RobolectricTestRunner.class)
public class MessageTaskJobTest {

    /** The row of a RecyclerView whose TextView id shows the text (scrolled to), or null. */
    static View row(RecyclerView list, int id, String text) {
        // The adapter is read again on each pass, so a list without an adapter yields null at
        // once.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling the looper lets the scroll lay out and bind the row; until then
            // findViewHolderForAdapterPosition returns null.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // A row without a TextView of that id is skipped rather than failing.
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                return h.itemView;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // A count or text that is hidden or gone reads as "", which is how the tests tell that an
        // unread count disappeared.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void messagesAndTasksFromTheStart() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900001701");
        Store.User friend = server.store.addUser("13900001702", "secret1", 1);
        friend.info.put("Nickname", "Giver");
        friend.info.put("DiamondBalance", "100");
        // Each seeding call is expected to return 0; the gift gives me the first notice.
        assertEquals(0, ChallengeJobTest.post(server, friend, "api/gift/send", "UserId=" + me.id + "&GiftId=1"));
        // my post: the friend's comment and praise notify me; my own reply and praise, and a praise taken back, do not
        int post = ChallengeJobTest.call(server, me, "api/dynamic/create", "Content=海边的一天").getJSONObject("Data").getInt("DynamicId");
        int comment = ChallengeJobTest.call(server, friend, "api/dynamic/comment", "DynamicId=" + post + "&Content=好美")
                .getJSONObject("Data").getInt("CommentId");
        assertEquals(0, ChallengeJobTest.post(server, me, "api/dynamic/reply", "CommentId=" + comment + "&Content=谢谢"));
        assertEquals(0, ChallengeJobTest.post(server, me, "api/dynamic/praise", "DynamicId=" + post));
        assertEquals(0, ChallengeJobTest.post(server, friend, "api/dynamic/praise", "DynamicId=" + post));
        assertEquals(0, ChallengeJobTest.post(server, friend, "api/dynamic/praise/cancel", "DynamicId=" + post));
        // Each pair is a type row's title and the latest text it should show, with a count of
        // exactly 1.
        String[][] notices = {{"礼物通知", "送给你一个玫瑰"}, {"评论通知", "Giver评论了你的动态：好美"}, {"点赞通知", "Giver赞了你的动态：海边的一天"}};

        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        Intent homeIntent = Jobs.nextStarted(launcher, 5000);
        // Home is kept in an ActivityController, unlike Jobs.open, so the test can pause and
        // resume it later and make it reload the badge.
        ActivityController<WMHomeActivity> homeCtl = Robolectric.buildActivity(WMHomeActivity.class, homeIntent).setup();
        WMHomeActivity home = homeCtl.get();
        TextView badge = home.findViewById(R.id.tv_home_unread);
        assertTrue(Jobs.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        // The badge total is read once; it covers the three notices plus anything else the account
        // holds.
        int unread = Integer.parseInt(badge.getText().toString());

        home.findViewById(R.id.tv_home_tab_message).performClick();
        MessageListView types = Jobs.find(home.findViewById(R.id.ll_home_message), MessageListView.class);
        RecyclerView typeList = types.findViewById(R.id.rcy_msg_view);
        assertTrue(Jobs.waitFor(() -> row(typeList, R.id.tv_nickName, "礼物通知") != null, 5000));
        for (String[] notice : notices) {
            View typeRow = row(typeList, R.id.tv_nickName, notice[0]);
            assertEquals(notice[0], "1", text(typeRow, R.id.tv_type_num));
            assertEquals(notice[1], text(typeRow, R.id.tv_message));

            typeRow.performClick();
            // Opening a list is what the later checks expect to mark that type's notices read.
            Activity list = Jobs.open(Jobs.nextStarted(home, 3000));
            assertTrue(list instanceof MessageListActivity);
            RecyclerView messages = list.findViewById(R.id.recycler);
            assertTrue(notice[0], Jobs.waitFor(() -> messages.getChildCount() == 1 && shows(messages.getChildAt(0), notice[1]), 5000));
            // Finishing the list keeps each pass to one open list before the next row is tapped.
            list.finish();
        }

        // read: the home badge counts three less, and the types' counts are gone after a pull to refresh
        homeCtl.pause().resume();
        // The three opened notices are now read: with exactly 3 unread the badge must hide;
        // otherwise it must show three less (5 becomes "2").
        assertTrue(Jobs.waitFor(() -> unread == 3 ? badge.getVisibility() == View.GONE : String.valueOf(unread - 3).contentEquals(badge.getText()), 5000));
        ((SpringView) types.findViewById(R.id.springrecycler)).callFresh();
        for (String[] notice : notices) {
            // row is looked up again on each poll, because the pull to refresh rebinds the rows.
            assertTrue(notice[0], Jobs.waitFor(() -> "".equals(text(row(typeList, R.id.tv_nickName, notice[0]), R.id.tv_type_num)), 5000));
        }

        // the support row opens the support page with the user's token
        row(typeList, R.id.tv_nickName, "青柚客服").performClick();
        Intent support = Jobs.nextStarted(home, 3000);
        String url = support.getStringExtra(com.ralvato.you.view.home.activity.WebActivity.INTENT_WEB_URL);
        // The URL must start with the support page and end with the user's token and id.
        assertTrue(url, url.startsWith("https://support.example/?token=") && url.endsWith("&UserToken=" + me.token + "&uid=" + me.id));
        Activity page = Jobs.open(support);
        // The WebView must load exactly the URL the intent carried.
        assertEquals(url, org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_in_app_web)).getLastLoadedUrl());

        // the task centre: 我的 → 钱包 → 获取柚币
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        // The condition never holds, so this simply runs the looper for 300 ms while the Me tab
        // builds; the result is ignored.
        Jobs.waitFor(() -> false, 300);
        Activity wallet = Jobs.tapToNext(home, home.findViewById(R.id.my_wallet));
        wallet.findViewById(R.id.getyb).performClick();
        TaskBottomView tasks = Jobs.find(wallet.getWindow().getDecorView(), TaskBottomView.class);
        assertNotNull(tasks);
        View sign = tasks.findViewById(R.id.ljqd);
        // The test waits for the sign button and for the calendar's adapter, so the click lands on
        // a loaded view.
        assertTrue(Jobs.waitFor(() -> sign.getVisibility() == View.VISIBLE && ((RecyclerView) tasks.findViewById(R.id.qdrl)).getAdapter() != null, 5000));
        sign.performClick();
        assertTrue(Jobs.waitFor(() -> "签到成功，获得0.10元红包".equals(Jobs.lastToast()), 5000));
        org.json.JSONObject again = ChallengeJobTest.call(server, me, "api/task/usersdailysign", "");
        assertEquals("今天已经签到过了", again.getString("Msg"));
        // A second sign-in the same day, sent straight to the API, must be refused with a nonzero
        // Status.
        assertTrue(again.getInt("Status") != 0);
        assertEquals(1, ChallengeJobTest.call(server, me, "api/task/userssignlist", "").getJSONObject("Data").getInt("UserSign"));

        // the sign-in task's reward, then a task that names its screen
        tasks.findViewById(R.id.closebottomview).performClick();
        wallet.findViewById(R.id.getyb).performClick();
        // The sheet was closed and reopened, so it is looked up again instead of reusing the old
        // reference.
        TaskBottomView tasks2 = Jobs.find(wallet.getWindow().getDecorView(), TaskBottomView.class);
        RecyclerView taskList = tasks2.findViewById(R.id.taskrl);
        assertTrue(Jobs.waitFor(() -> row(taskList, R.id.taskjieshao, "每日签到(1/1)") != null, 5000));
        View signTask = row(taskList, R.id.taskjieshao, "每日签到(1/1)");
        // Today is already signed, so the sign button must have gone.
        assertTrue(Jobs.waitFor(() -> tasks2.findViewById(R.id.ljqd).getVisibility() == View.GONE, 3000));
        assertEquals("领取", text(signTask, R.id.taskstatus));
        int diamonds = me.intOf("DiamondBalance");
        signTask.findViewById(R.id.taskstatus).performClick();
        // Claiming the sign-in task adds 2 to the stored balance (10 becomes 12).
        assertTrue(Jobs.waitFor(() -> me.intOf("DiamondBalance") == diamonds + 2, 5000));
        View gameTask = row(taskList, R.id.taskjieshao, "发起一局游戏(0/1)");
        assertEquals("去完成", text(gameTask, R.id.taskstatus));
        gameTask.findViewById(R.id.taskstatus).performClick();
        Intent named = Jobs.nextStarted(wallet, 3000);
        // The unfinished task's button starts the screen the task names.
        assertEquals("com.ralvato.you.view.home.challenge.ChallengeAddActivity", named.getComponent().getClassName());
    }

    /** The server's sign-in record of the user: the 7-day cycle began days ago and every day since but today is signed. */
    @SuppressWarnings("unchecked")
    static void signedBefore(StandInServer server, Store.User u, int days) throws Exception {
        // The server's private task record is reached by reflection through store.part, since no
        // API call backdates sign-ins.
        Class<?> tasksType = Class.forName("server.TaskRoutes$Tasks");
        Object tasks = server.store.part(tasksType);
        java.lang.reflect.Field signed = tasksType.getDeclaredField("signed");
        java.lang.reflect.Field cycle = tasksType.getDeclaredField("cycle");
        signed.setAccessible(true);
        cycle.setAccessible(true);
        long today = java.time.LocalDate.now(java.time.ZoneId.systemDefault()).toEpochDay();
        ((Map<Integer, Long>) cycle.get(tasks)).put(u.id, today - days);
        java.util.Set<Long> set = new java.util.HashSet<>();
        // For days = 6 and today's epoch day T, the cycle starts at T-6 and T-6 through T-1 are
        // signed: six days, leaving today as the seventh.
        for (long d = today - days; d < today; d++) {
            set.add(d);
        }
        ((Map<Integer, java.util.Set<Long>>) signed.get(tasks)).put(u.id, set);
    }

    /**
     * The seventh sign-in turns the button into the award cash-out: refused until a WeChat
     * account is bound, then paid once, recorded and told in the 钱包通知.
     */
    @Test
    public void seventhSignInUnlocksTheAwardCashOut() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = ChallengeJobTest.started(server, "13900001711");
        // Six earlier days are signed, so today's sign-in is the seventh of the cycle.
        signedBefore(server, me, 6);
        Intent walletIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.ralvato.you.view.wallet.NewWalletActivity.class);
        Activity wallet = Jobs.open(walletIntent.putExtra("type", 0));
        wallet.findViewById(R.id.getyb).performClick();
        TaskBottomView tasks = Jobs.find(wallet.getWindow().getDecorView(), TaskBottomView.class);
        TextView daysLeft = tasks.findViewById(R.id.tiannum);
        View button = tasks.findViewById(R.id.ljqd);
        // One day is left before the click and none after it.
        assertTrue(Jobs.waitFor(() -> "1".contentEquals(daysLeft.getText()) && button.getVisibility() == View.VISIBLE, 5000));
        button.performClick();
        assertTrue(Jobs.waitFor(() -> "0".contentEquals(daysLeft.getText()), 5000));
        // Runs the looper for another 500 ms so the calendar rebinds after the last sign-in.
        Jobs.waitFor(() -> false, 500);
        // the last day of the calendar shows the red packet
        RecyclerView days = tasks.findViewById(R.id.qdrl);
        days.scrollToPosition(6);
        assertTrue(Jobs.waitFor(() -> days.findViewHolderForAdapterPosition(6) != null, 3000));
        // Position 6 is the seventh day; it is scrolled into view first, because unbound rows have
        // no holder.
        days.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ll).performClick();
        assertNotNull(Jobs.find(wallet.getWindow().getDecorView(), com.ralvato.you.common.dialog.HblqCenterDialog.class));

        // The count is taken before any cash-out, so each later check is relative to it.
        int records = server.store.table("task_withdraw").size();
        button.performClick();
        assertTrue(Jobs.waitFor(() -> "请先绑定微信公众号".equals(Jobs.lastToast()), 5000));
        // The refused cash-out leaves the button showing.
        assertEquals(View.VISIBLE, button.getVisibility());
        // Binding an account through the API is what lets the next tap succeed.
        assertEquals(0, ChallengeJobTest.post(server, me, "api/cash/account/create", "Type=2&Account=wx_me&Name=Me"));
        button.performClick();
        assertTrue(Jobs.waitFor(() -> button.getVisibility() == View.GONE, 5000));
        assertEquals("提现成功，请到公众号查收", Jobs.lastToast());
        assertEquals(records + 1, server.store.table("task_withdraw").size());
        org.json.JSONArray list = ChallengeJobTest.call(server, me, "api/task/userswithdrawlist", "").getJSONArray("Data");
        assertEquals("1.00", list.getJSONObject(0).getString("Reward"));
        String award = ChallengeJobTest.call(server, me, "api/task/userssignlist", "").getJSONObject("Data").getJSONObject("Award").getString("Id");
        // A second cash-out, sent straight to the API, is refused and adds no record.
        assertEquals("签到奖励已提现", ChallengeJobTest.call(server, me, "api/task/userswithdraw", "Id=" + award).getString("Msg"));
        assertEquals(records + 1, server.store.table("task_withdraw").size());

        // the cash-out is listed in the wallet notices
        Intent notices = new Intent(wallet, MessageListActivity.class)
                .putExtra(MessageListActivity.INTENT_MESSAGE_TYPE, 1).putExtra(MessageListActivity.INTENT_MESSAGE_TYPE_NAME, "钱包通知");
        Activity walletNotices = Jobs.open(notices);
        RecyclerView rows = walletNotices.findViewById(R.id.recycler);
        // The newest notice must carry the amount just paid out.
        assertTrue(Jobs.waitFor(() -> rows.getChildCount() > 0 && shows(rows.getChildAt(0), "您的红包1.00元已提现到绑定的微信"), 5000));
    }

    static boolean shows(View v, String text) {
        // Matches a substring, unlike Jobs.withText, which needs the exact text; the search then
        // descends into every child.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
