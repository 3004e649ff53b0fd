/*
 * Walks the wallet screens against the server: balances shown from the user record, a diamond
 * recharge that leaves an unpaid order, exchanging 柚币 for diamonds, binding a payout account and
 * withdrawing, the record lists, the caps on typed amounts, and the older wallet reached from
 * VipActivity. The static helpers are shared with VipJobTest: manLogin and myTab bring up a
 * logged-in man on the My tab, openBy clicks and opens the screen this starts, top finds popup
 * rows, and rows filters a server table by OwnerId. Tests set balances on the server record before
 * the screens load, then check that record after each step.
 */
package com.ralvato.you;

import static com.ralvato.you.Jobs.text;
import static com.ralvato.you.Jobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.PreferencesUtil;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.wallet.AccountSettlementActivity;
import com.ralvato.you.view.wallet.MingxiActivity;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.ralvato.you.view.wallet.OrderListActivity;
import com.ralvato.you.view.wallet.TixianActivity;
import com.ralvato.you.view.wallet.TxActivity;
import com.ralvato.you.view.wallet.VipActivity;
import com.ralvato.you.view.wallet.WalletActivity;
import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import server.Store;

/** J10: the wallet, reached from the My tab: balances, recharge (unpaid), exchange, payout account, withdrawal, records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /** A stored login of a man (the login screens keep the sex with the token). */
    static Store.User manLogin(StandInServer server, String mobile) {
        // StartJobTest.storedLogin saves the login, then the sex preference is stored with the
        // value 1.
        Store.User u = StartJobTest.storedLogin(server, mobile);
        PreferencesUtil.putPreferences(WMConfig.USER_SEX, 1);
        // Cleared again after the preference write, as storedLogin does after saving the login.
        UserInfoBean.cleanUserInstance();
        return u;
    }

    /** The home screen on its My tab, once the own profile has come from the server. */
    static WMHomeActivity myTab() throws Exception {
        // setup() runs create through resume; the My tab click then builds that tab's views.
        WMHomeActivity home = Robolectric.buildActivity(WMHomeActivity.class).setup().get();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        // Both the wallet entry and the profile must be there, so callers can read UserInfoBean
        // data at once.
        await(() -> home.findViewById(R.id.my_wallet) != null && UserInfoBean.getInstance().getData() != null);
        return home;
    }

    /** The own profile as the app keeps it after api/mycenter/getuserinfo. */
    static void loadProfile() throws InterruptedException {
        // Asks for the profile directly, for tests that open screens by intent without the home
        // screen.
        Netloading.getInstance().getMyInfo(RuntimeEnvironment.getApplication(), null);
        await(() -> UserInfoBean.getInstance().getData() != null);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Fails the test when the condition is not met within five seconds.
        assertTrue(Jobs.waitFor(condition, 5000));
    }

    /** Clicks the view, then opens the screen that this made the activity start. */
    static Activity openBy(Activity from, int id) throws Exception {
        // Cleared first so the intent read below is the one this click started, not one left from
        // before.
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(id).performClick();
        Intent next = Jobs.nextStarted(from, 3000);
        assertNotNull("nothing opened", next);
        return Jobs.open(next);
    }

    /** The last view with this id: a popup's row sits above the screen's own rows of that id. */
    static View top(Activity a, int id) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        // The last match in depth-first order over the decor view, or null when no view has the
        // id; tests use null to tell that no popup is shown.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * Pre-order: a view is added before its children, and later siblings with their subtrees come
     * after earlier ones.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** 柚币 the user earned (a game's stake, say), as the server records it. */
    static void income(StandInServer s, Store.User u, String amount) {
        // Copied into a LinkedHashMap because Map.of is immutable and insert writes an Id into the
        // row; CreateTime is Unix seconds cast to int.
        s.store.insert("income", new LinkedHashMap<>(Map.of("OwnerId", u.id, "IncomeAmount", amount, "ProductName", "游戏",
                "Type", 3, "TypeTxt", "游戏", "UserNickname", "Lily", "CreateTime", (int) (System.currentTimeMillis() / 1000))));
    }

    static List<Map<String, Object>> rows(StandInServer s, String table, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.store.table(table)) {
            // Both sides go through String.valueOf, so an OwnerId kept as a number or as text
            // matches the same user.
            if (String.valueOf(u.id).equals(String.valueOf(r.get("OwnerId")))) {
                out.add(r);
            }
        }
        // Rows are added as store.table returns them, not copied, so a put on one changes the
        // server's data, as the tests do with State.
        return out;
    }

    private static void page(Activity wallet, int index) throws InterruptedException {
        ((ViewPager) wallet.findViewById(R.id.vp)).setCurrentItem(index);
        // A 100 ms pause lets the new page settle before it is read.
        Jobs.waitFor(() -> false, 100);
    }

    /** Types the amount, ticks the agreement and submits (TxActivity and TixianActivity alike). */
    private static void submit(Activity a, String amount) {
        ((EditText) a.findViewById(R.id.dhnum)).setText(amount);
        ((CheckBox) a.findViewById(R.id.cb_wm_agreement)).setChecked(true);
        // Both screens use the ids dhnum, cb_wm_agreement and tx, so one helper serves each of
        // them.
        a.findViewById(R.id.tx).performClick();
    }

    @Test
    public void walletFromTheMyTab() throws Exception {
        StandInServer s = Jobs.server();
        Store.User u = manLogin(s, "13910100001");
        u.info.put("DiamondBalance", "120");
        u.info.put("WmBalance", "50.00");
        // Balances are strings on the server record; this 2.50 income row turns up later in the
        // records.
        income(s, u, "2.50");
        WMHomeActivity home = myTab();
        Activity wallet = openBy(home, R.id.my_wallet);
        assertEquals(NewWalletActivity.class, wallet.getClass());
        // ll_weimei_last shows the 柚币 balance and tv_diamond_num the diamonds, both from the
        // record.
        await(() -> text(wallet, R.id.ll_weimei_last).equals("50.00") && text(wallet, R.id.tv_diamond_num).equals("120"));

        // Recharge 60 diamonds: the agreement first, then Alipay, which answers unpaid.
        page(wallet, 1);
        // Page 1 is the recharge page; ¥6 shows its packages have loaded.
        await(() -> texts(wallet.findViewById(R.id.di_recyclerView)).contains("¥6|"));
        wallet.findViewById(R.id.btn_fb).performClick();
        // Without the ticked agreement the submit only shows this toast and places no order.
        assertEquals("请先阅读并同意充值协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) wallet.findViewById(R.id.cb_agreement)).setChecked(true);
        wallet.findViewById(R.id.btn_fb).performClick();
        top(wallet, R.id.ll_weimei_ali).performClick();
        // The payment answers unpaid, so one recharge order with State 0 is stored and the
        // diamonds stay at 120.
        await(() -> "支付宝不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> orders = rows(s, "orders", u);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).get("OrderType"));
        assertEquals(0, orders.get(0).get("State"));
        assertEquals("120", u.info.get("DiamondBalance"));

        // Exchange 20 柚币 for 200 diamonds.
        page(wallet, 0);
        wallet.findViewById(R.id.ybdzs).performClick();
        // The exchange screen is started for a result, so its intent is read from the for-result
        // queue instead of through openBy.
        Intent toTx = shadowOf(wallet).getNextStartedActivityForResult().intent;
        Activity tx = Jobs.open(toTx);
        assertEquals(TxActivity.class, tx.getClass());
        await(() -> text(tx, R.id.nums).equals("50.00"));
        submit(tx, "200");
        await(tx::isFinishing);
        // 200 diamonds cost 20 柚币: 120 + 200 = 320 diamonds and 50.00 − 20 = 30.00 柚币, ten
        // diamonds to one 柚币.
        assertEquals("320", u.info.get("DiamondBalance"));
        assertEquals("30.00", u.info.get("WmBalance"));
        // Robolectric does not pass results between activities by itself, so the exchange screen's
        // result is handed to the wallet, which then shows 320.
        shadowOf(wallet).receiveResult(toTx, shadowOf(tx).getResultCode(), shadowOf(tx).getResultIntent());
        await(() -> text(wallet, R.id.tv_diamond_num).equals("320"));

        // Bind an Alipay account, then withdraw 20 柚币 to it.
        page(wallet, 0);
        // With no account bound, the Alipay row opens a popup to enter one.
        wallet.findViewById(R.id.ll_weimei_ali).performClick();
        await(() -> top(wallet, R.id.et_account) != null);
        ((EditText) top(wallet, R.id.et_account)).setText("pay@example.com");
        ((EditText) top(wallet, R.id.et_account_name)).setText("Zhang San");
        top(wallet, R.id.lay_bt2_conf).performClick();
        // Confirming stores one cash_account row for the user.
        await(() -> rows(s, "cash_account", u).size() == 1);
        assertEquals("pay@example.com", rows(s, "cash_account", u).get(0).get("Account"));
        // Once the row shows the change label, the same tap opens TixianActivity instead of the
        // popup.
        await(() -> text(wallet, R.id.havezfb).equals(getString(R.string.click_on_change)));
        Activity tixian = openBy(wallet, R.id.ll_weimei_ali);
        assertEquals(TixianActivity.class, tixian.getClass());
        await(() -> text(tixian, R.id.nums).equals("30.00"));
        submit(tixian, "20");
        await(tixian::isFinishing);
        assertEquals(1, rows(s, "withdraw", u).size());
        assertEquals("20.00", rows(s, "withdraw", u).get(0).get("WmAmount"));
        // The 20 withdrawn is stored as one withdraw row and the balance falls from 30.00 to
        // 10.00.
        assertEquals("10.00", u.info.get("WmBalance"));

        // 我要提现 withdraws to the same bound account.
        Activity wytx = openBy(wallet, R.id.wytx);
        await(() -> text(wytx, R.id.nums).equals("10.00"));
        // The rest of the balance is withdrawn here, taking 10.00 to 0.00.
        submit(wytx, "10");
        await(wytx::isFinishing);
        assertEquals("0.00", u.info.get("WmBalance"));

        // The records: the withdrawal among the settlements, the unpaid order among the recharges.
        Activity records = openBy(wallet, R.id.mx);
        assertEquals(MingxiActivity.class, records.getClass());
        // The first page lists the 2.50 income; page 1 holds the settlements with the pending
        // withdrawal.
        await(() -> texts(records.findViewById(R.id.vp)).contains("+2.50|"));
        page(records, 1);
        await(() -> texts(records.findViewById(R.id.vp)).contains("提现中|"));
        assertTrue(texts(records.findViewById(R.id.vp)).contains("+20.00|"));
        // With the wallet on its recharge page, the same mx view opens the order list instead of
        // MingxiActivity.
        page(wallet, 1);
        Activity orderList = openBy(wallet, R.id.mx);
        assertEquals(OrderListActivity.class, orderList.getClass());
        await(() -> texts(orderList.findViewById(R.id.recycler)).contains("未支付|"));
    }

    @Test
    public void amountsBeyondTheBalanceAreCappedAndRefused() throws Exception {
        StandInServer s = Jobs.server();
        Store.User u = manLogin(s, "13910100002");
        u.info.put("WmBalance", "30.00");
        // The profile is loaded without the home screen, since both screens here are opened by
        // intent.
        loadProfile();

        // The exchange field never takes more diamonds than the balance buys (30 柚币 = 300).
        Intent toTx = new Intent(RuntimeEnvironment.getApplication(), TxActivity.class)
                .putExtra("type", "1").putExtra("totalwm", "30.00");
        Activity tx = Jobs.open(toTx);
        await(() -> text(tx, R.id.nums).equals("30.00"));
        ((EditText) tx.findViewById(R.id.dhnum)).setText("999");
        // 999 is cut to 300, what 30.00 柚币 buys at ten diamonds each.
        assertEquals("300", text(tx, R.id.dhnum));

        // A withdrawal the server's balance no longer covers is refused and nothing is stored.
        Map<String, Object> acc = new LinkedHashMap<>();
        // Inserted empty first so the store assigns an Id, which is then copied into AccountId.
        s.store.insert("cash_account", acc);
        acc.putAll(Map.of("OwnerId", u.id, "AccountId", acc.get("Id"), "Account", "pay@example.com", "Name", "Zhang San", "Type", 1, "TypeTxt", "支付宝"));
        Intent toTixian = new Intent(RuntimeEnvironment.getApplication(), TixianActivity.class)
                .putExtra("type", (int) acc.get("Id")).putExtra("iBindType", 1).putExtra("account", "pay@example.com");
        Activity tixian = Jobs.open(toTixian);
        await(() -> text(tixian, R.id.nums).equals("30.00"));
        ((EditText) tixian.findViewById(R.id.dhnum)).setText("80");
        // 80 is capped to 30, the balance the screen shows.
        assertEquals("30", text(tixian, R.id.dhnum));
        // The server balance drops after the screen loaded: the field still allows 30, but the
        // server refuses it.
        u.info.put("WmBalance", "12.00");
        submit(tixian, "30");
        await(() -> "柚币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tixian.isFinishing());
        assertTrue(rows(s, "withdraw", u).isEmpty());
        // No withdraw row was stored and the balance stays at 12.00.
        assertEquals("12.00", u.info.get("WmBalance"));
    }

    @Test
    public void olderWalletOfTheVipScreenShowsTheServerBalancesAndRecords() throws Exception {
        StandInServer s = Jobs.server();
        Store.User u = manLogin(s, "13910100003");
        u.info.put("DiamondBalance", "75");
        u.info.put("WmBalance", "8.50");
        u.info.put("TodayIncome", "2.50");
        income(s, u, "2.50");
        loadProfile();

        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Jobs.find returns a Button from the VIP screen's window, which starts the older wallet.
        Jobs.find(vip.getWindow().getDecorView(), android.widget.Button.class).performClick(); // 开通VIP
        Activity wallet = Jobs.open(Jobs.nextStarted(vip, 3000));
        assertEquals(WalletActivity.class, wallet.getClass());
        TickerView ticker = wallet.findViewById(R.id.tv_wallet_num);
        // The ticker shows the 75 diamonds first; the 柚币 title switches it to 2.50, while the 8.50
        // balance appears below.
        assertEquals("75", ticker.getText());
        wallet.findViewById(R.id.ll_weimi_title).performClick();
        assertEquals("2.50", ticker.getText());
        assertTrue(texts(wallet.findViewById(R.id.ll_weimei_last)).contains("8.50|"));

        // A recharge from this wallet also stays unpaid.
        wallet.findViewById(R.id.ll_diamond_title).performClick();
        ((CheckBox) wallet.findViewById(R.id.cb_agreement)).setChecked(true);
        await(() -> texts(wallet.findViewById(R.id.di_recyclerView)).contains("¥6|"));
        wallet.findViewById(R.id.btn_fb).performClick();
        top(wallet, R.id.ll_weimei_ali).performClick();
        await(() -> "支付宝不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The older wallet's order is stored unpaid too, and the diamonds stay at 75.
        assertEquals(0, rows(s, "orders", u).get(0).get("State"));
        assertEquals("75", u.info.get("DiamondBalance"));

        Activity settlement = openBy(wallet, R.id.slt_3accounting);
        assertEquals(AccountSettlementActivity.class, settlement.getClass());
        // The settlement screen lists the 2.50 income row.
        await(() -> texts(settlement.findViewById(R.id.recycler)).contains("2.50"));
    }
}
