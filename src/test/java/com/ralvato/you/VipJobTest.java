/*
 * Checks the membership and VIP screens against the server's data. Buying a membership plan leaves
 * the order unpaid and the user no member. The VIP pages show each level's benefits and what is
 * left to recharge, and a paid recharge lowers that figure. The visitor list and precise-search
 * gates send a non-member to these screens until the server's member flag and VIP level change.
 * Each test logs in a man with WalletJobTest's helpers, opens the My tab, moves state by editing
 * the server's user record or order rows directly, and reads views as texts joined by the |
 * separator.
 */
package com.ralvato.you;

import static com.ralvato.you.Jobs.text;
import static com.ralvato.you.Jobs.texts;
import static com.ralvato.you.WalletJobTest.await;
import static com.ralvato.you.WalletJobTest.manLogin;
import static com.ralvato.you.WalletJobTest.myTab;
import static com.ralvato.you.WalletJobTest.openBy;
import static com.ralvato.you.WalletJobTest.rows;
import static com.ralvato.you.WalletJobTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvato.you.bean.PayBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.WdfkActivity;
import com.ralvato.you.view.wallet.NewVipActivity;
import com.ralvato.you.view.wallet.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/** J11: membership (AccountActivity) and the VIP screens, reached from the My tab and from their gates. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    /** The texts of the VIP page of one level (the pager holds the pages near the current one). */
    private static String vipPage(Activity vip, int level) throws InterruptedException {
        ViewPager pager = vip.findViewById(R.id.vp);
        // Pages are zero-based, so level 1 is item 0 and level 6 is item 5; false turns off the
        // smooth scroll.
        pager.setCurrentItem(level - 1, false);
        // The condition never holds, so this serves as a 100 ms pause for the pager to lay out the
        // pages around the new item.
        Jobs.waitFor(() -> false, 100);
        // The pager's children are only the pages near the current one, and their order need not
        // match page order, so each child is searched for the VIP marker of this level.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains("|VIP" + level + "|")) {
                return texts(pager.getChildAt(i));
            }
        }
        // An empty result makes the callers' contains checks fail, with the empty text as the
        // message.
        return "";
    }

    @Test
    public void membershipAndVipFromTheMyTab() throws Exception {
        StandInServer s = Jobs.server();
        Store.User u = manLogin(s, "13910100101");
        WMHomeActivity home = myTab();

        // Membership: the server's plans; the 3-month plan bought with WeChat stays unpaid.
        Activity account = openBy(home, R.id.my_account);
        assertEquals(AccountActivity.class, account.getClass());
        View plans = account.findViewById(R.id.recycler_hor_notify);
        // Plans come from the server, so they are awaited before reading; each shows its length
        // and price.
        await(() -> texts(plans).contains("3个月|¥168|"));
        assertTrue(texts(plans).contains("1个月|¥68|"));
        assertTrue(texts(plans).contains("12个月|¥498|"));
        assertTrue(texts(account.findViewById(R.id.recycler_notify)).contains("无限畅聊|"));
        // All three plan rows must be bound before the second one, the 3-month plan, is clicked.
        await(() -> ((RecyclerView) plans).getChildCount() == 3);
        ((RecyclerView) plans).getChildAt(1).findViewById(R.id.ll_item).performClick();
        // The pay button opens the payment choice; top picks the WeChat row of that choice over
        // any same-id view beneath it.
        account.findViewById(R.id.btn_fb).performClick();
        top(account, R.id.ll_weimei_weixin).performClick();
        // The order row appears once the app has placed the order with the server.
        await(() -> rows(s, "orders", u).size() == 1);
        Map<String, Object> order = rows(s, "orders", u).get(0);
        assertEquals(2, order.get("OrderType"));
        assertEquals(2, order.get("PriceId"));
        assertEquals(2, order.get("PayType"));
        // A 300 ms pause gives any payment answer time to arrive; the order must still be unpaid
        // afterwards.
        Jobs.waitFor(() -> false, 300);
        assertEquals(0, order.get("State"));
        // Neither the server record, the app's profile nor PayBean reports a membership after the
        // unpaid order.
        assertEquals(0, u.info.get("IsMember"));
        assertEquals(0, UserInfoBean.getInstance().getData().getIsMember());
        assertFalse(PayBean.isPaySuccess());
        assertFalse(account.isFinishing());
        home.findViewById(R.id.wdfk).performClick();
        // Because the user is still no member, the visitor entry shows the membership offer
        // instead of opening the list.
        await(() -> top(home, R.id.buy) != null); // visitors still behind the membership offer

        // VIP: six levels with the server's benefits and what is still to recharge.
        Activity vip = openBy(home, R.id.rzlogo);
        assertEquals(NewVipActivity.class, vip.getClass());
        // With nothing recharged, 300 is left to reach the first level.
        await(() -> text(vip, R.id.chanum).equals("您再充值300即可升级"));
        String bronze = vipPage(vip, 1);
        assertTrue(bronze, bronze.contains("Lv0|"));
        // Page 1 shows this user at Lv0, with the first level's benefits and its 300 threshold.
        assertTrue(bronze, bronze.contains("评价权重x1|累计充值300钻石|关键字搜索\n阅后即焚3秒\n|"));
        String supreme = vipPage(vip, 6);
        // The top page asks for the full 50000, since nothing has been recharged.
        assertTrue(supreme, supreme.contains("您再充值50000即可升级|"));
        assertTrue(supreme, supreme.contains("VIP6|"));
    }

    @Test
    public void paidRechargesAndTheLevelShowOnTheVipPages() throws Exception {
        StandInServer s = Jobs.server();
        Store.User u = manLogin(s, "13910100102");
        // Level 1 and its name are set on the server so the VIP header names the current level.
        u.info.put("VipLevel", 1);
        u.info.put("VipLevelName", "青铜VIP");
        WMHomeActivity home = myTab();
        // A 680-diamond recharge, marked paid here (the billing stand-ins never pay).
        Activity wallet = openBy(home, R.id.my_wallet);
        ((ViewPager) wallet.findViewById(R.id.vp)).setCurrentItem(1);
        // Diamond packages come from the server; the third row, clicked next, places a 680-diamond
        // order.
        await(() -> texts(wallet.findViewById(R.id.di_recyclerView)).contains("¥68|"));
        ((RecyclerView) wallet.findViewById(R.id.di_recyclerView)).getChildAt(2).findViewById(R.id.ll_item).performClick();
        ((CheckBox) wallet.findViewById(R.id.cb_agreement)).setChecked(true);
        wallet.findViewById(R.id.btn_fb).performClick();
        top(wallet, R.id.ll_weimei_ali).performClick();
        await(() -> rows(s, "orders", u).size() == 1);
        List<Map<String, Object>> orders = rows(s, "orders", u);
        assertEquals("680", orders.get(0).get("RechargeDiamond"));
        // Setting State 1 on the row marks the order paid on the server, so the 680 counts as
        // recharged.
        orders.get(0).put("State", 1);

        Activity vip = openBy(home, R.id.rzlogo);
        // With a level reached, the header names it instead of an amount to recharge.
        await(() -> text(vip, R.id.chanum).equals("您已经是青铜VIP"));
        String silver = vipPage(vip, 2);
        // 320 still to go plus the 680 paid gives 1000 for the second level.
        assertTrue(silver, silver.contains("您再充值320即可升级|"));
        assertTrue(silver, silver.contains("Lv1|"));
    }

    @Test
    public void gatesSendNonMembersAndLowLevelsToTheseScreens() throws Exception {
        StandInServer s = Jobs.server();
        Store.User u = manLogin(s, "13910100103");
        WMHomeActivity home = myTab();

        // Visitors: a man who is no member gets the membership offer, which opens AccountActivity.
        shadowOf(home).clearNextStartedActivities();
        // Started activities were cleared just before, so the check below sees only what the
        // offer's buy button starts.
        home.findViewById(R.id.wdfk).performClick();
        await(() -> top(home, R.id.buy) != null);
        top(home, R.id.buy).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The offer popup is closed so later taps reach the home screen.
        top(home, R.id.img_d_close).performClick();

        // The precise search of the same-city tab needs VIP level 1: below it, the prompt leads to VipActivity.
        home.findViewById(R.id.tv_home_tab_samecity).performClick();
        // The nearby button exists and is shown only once the same-city tab is up.
        await(() -> home.findViewById(R.id.tv_nearby) != null && home.findViewById(R.id.tv_nearby).isShown());
        home.findViewById(R.id.tv_nearby).performClick();
        // Below level 1 the precise search shows a prompt whose lay_bt2 button starts VipActivity.
        Activity vip = openBy(home, R.id.lay_bt2);
        assertEquals(VipActivity.class, vip.getClass());
        // The banner lists level 1 with the same 300 threshold the newer VIP screen showed.
        await(() -> texts(vip.findViewById(R.id.recycler_banner)).contains("青铜VIP|等级：1级|充值：300|"));
        assertTrue(texts(vip.findViewById(R.id.recycler_banner)).contains("再充值300即可升级为青铜VIP|"));

        // With the member flag and level 1 on the server, the same taps pass the gates.
        u.info.put("IsMember", 1);
        u.info.put("VipLevel", 1);
        WMHomeActivity again = myTab();
        await(() -> UserInfoBean.getInstance().getData().isMembers() && UserInfoBean.getInstance().getData().getVipLevel() == 1);
        // A member goes straight to the visitor list.
        Activity visitors = openBy(again, R.id.wdfk);
        assertEquals(WdfkActivity.class, visitors.getClass());
        again.findViewById(R.id.tv_home_tab_samecity).performClick();
        await(() -> again.findViewById(R.id.tv_nearby).isShown());
        again.findViewById(R.id.tv_nearby).performClick();
        // After a 200 ms pause neither the prompt nor a new screen has appeared, so the search ran
        // without the gate.
        Jobs.waitFor(() -> false, 200);
        assertNull(top(again, R.id.lay_bt2));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
