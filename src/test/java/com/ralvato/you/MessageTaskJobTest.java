package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.common.dialog.view.TaskBottomView;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.message.MessageListActivity;
import com.ralvato.you.view.home.message.view.MessageListView;
import com.ralvato.you.view.login.WMLauncherActivity;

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
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                return h.itemView;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void messagesAndTasksFromTheStart() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900001701");
        Store.User friend = server.store.addUser("13900001702", "secret1", 1);
        friend.info.put("Nickname", "Giver");
        friend.info.put("DiamondBalance", "100");
        assertEquals(0, ChallengeJobTest.post(server, friend, "api/gift/send", "UserId=" + me.id + "&GiftId=1"));

        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        Intent homeIntent = Jobs.nextStarted(launcher, 5000);
        ActivityController<WMHomeActivity> homeCtl = Robolectric.buildActivity(WMHomeActivity.class, homeIntent).setup();
        WMHomeActivity home = homeCtl.get();
        TextView badge = home.findViewById(R.id.tv_home_unread);
        assertTrue(Jobs.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        int unread = Integer.parseInt(badge.getText().toString());

        home.findViewById(R.id.tv_home_tab_message).performClick();
        MessageListView types = ChallengeJobTest.find(home.findViewById(R.id.ll_home_message), MessageListView.class);
        RecyclerView typeList = types.findViewById(R.id.rcy_msg_view);
        assertTrue(Jobs.waitFor(() -> row(typeList, R.id.tv_nickName, "礼物通知") != null, 5000));
        View giftRow = row(typeList, R.id.tv_nickName, "礼物通知");
        assertEquals("1", text(giftRow, R.id.tv_type_num));
        assertEquals("送给你一个玫瑰", text(giftRow, R.id.tv_message));

        giftRow.performClick();
        Activity list = Jobs.open(Jobs.nextStarted(home, 3000));
        assertTrue(list instanceof MessageListActivity);
        RecyclerView messages = list.findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> messages.getChildCount() == 1 && shows(messages.getChildAt(0), "送给你一个玫瑰"), 5000));
        list.finish();

        homeCtl.pause().resume();
        assertTrue(Jobs.waitFor(() -> !String.valueOf(unread).contentEquals(badge.getText()) || badge.getVisibility() != View.VISIBLE, 5000));
        types.findViewById(R.id.springrecycler).getClass().getMethod("callFresh").invoke(types.findViewById(R.id.springrecycler));
        assertTrue(Jobs.waitFor(() -> "".equals(text(row(typeList, R.id.tv_nickName, "礼物通知"), R.id.tv_type_num)), 5000));

        // the task centre: 我的 → 钱包 → 获取柚币
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        Jobs.waitFor(() -> false, 300);
        home.findViewById(R.id.my_wallet).performClick();
        Activity wallet = Jobs.open(Jobs.nextStarted(home, 3000));
        wallet.findViewById(R.id.getyb).performClick();
        TaskBottomView tasks = ChallengeJobTest.find(wallet.getWindow().getDecorView(), TaskBottomView.class);
        assertNotNull(tasks);
        View sign = tasks.findViewById(R.id.ljqd);
        assertTrue(Jobs.waitFor(() -> sign.getVisibility() == View.VISIBLE && ((RecyclerView) tasks.findViewById(R.id.qdrl)).getAdapter() != null, 5000));
        sign.performClick();
        assertTrue(Jobs.waitFor(() -> "签到成功，获得0.10元红包".equals(ChallengeJobTest.lastToast()), 5000));
        org.json.JSONObject again = ChallengeJobTest.call(server, me, "api/task/usersdailysign", "");
        assertEquals("今天已经签到过了", again.getString("Msg"));
        assertTrue(again.getInt("Status") != 0);
        assertEquals(1, ChallengeJobTest.call(server, me, "api/task/userssignlist", "").getJSONObject("Data").getInt("UserSign"));

        // the sign-in task's reward, then a task that names its screen
        tasks.findViewById(R.id.closebottomview).performClick();
        wallet.findViewById(R.id.getyb).performClick();
        TaskBottomView tasks2 = ChallengeJobTest.find(wallet.getWindow().getDecorView(), TaskBottomView.class);
        RecyclerView taskList = tasks2.findViewById(R.id.taskrl);
        assertTrue(Jobs.waitFor(() -> row(taskList, R.id.taskjieshao, "每日签到(1/1)") != null, 5000));
        View signTask = row(taskList, R.id.taskjieshao, "每日签到(1/1)");
        assertEquals("领取", text(signTask, R.id.taskstatus));
        int diamonds = me.intOf("DiamondBalance");
        signTask.findViewById(R.id.taskstatus).performClick();
        assertTrue(Jobs.waitFor(() -> me.intOf("DiamondBalance") == diamonds + 2, 5000));
        View gameTask = row(taskList, R.id.taskjieshao, "发起一局游戏(0/1)");
        assertEquals("去完成", text(gameTask, R.id.taskstatus));
        gameTask.findViewById(R.id.taskstatus).performClick();
        Intent named = Jobs.nextStarted(wallet, 3000);
        assertEquals("com.ralvato.you.view.home.challenge.ChallengeAddActivity", named.getComponent().getClassName());
    }

    static boolean shows(View v, String text) {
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
