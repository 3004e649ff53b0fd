/*
 * Drives the app's settings screens under Robolectric against a local StandInServer, and checks
 * both the screens and the server's Store after each action. The first test walks one account
 * through password reset, re-login, privacy, push, a phone change and cancellation. Each step
 * relies on what the previous one left, such as the new password or the new number. The second
 * test opens each screen directly with refused input and asserts that nothing changes. The helpers
 * pass the newest captcha dialog, poll the Store for SMS codes and read server state over plain
 * HTTP.
 */
package com.ralvato.you;

import static com.ralvato.you.Jobs.launch;
import static com.ralvato.you.Jobs.tapToNext;
import static com.ralvato.you.Jobs.toastShows;
import static com.ralvato.you.Jobs.type;
import static com.ralvato.you.Jobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.login.NewLoginActivity;
import com.ralvato.you.view.login.WMLoginPhoneActivity;
import com.ralvato.you.view.register.WjmmActivity;
import com.ralvato.you.view.setting.ChangePhoneNumActivity;
import com.ralvato.you.view.setting.SettingPrivateActivity;
import com.ralvato.you.view.setting.WMSystemSettingActivity;
import com.ralvato.you.view.setting.ZhyaqActivity;
import com.ralvato.you.view.setting.ZhzxshuomingActivity;
import com.ralvato.you.view.setting.ZxyzmActivity;
import com.sz.widget.SZSwitchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import server.StandInServer;
import server.Store;

/** J4: account security and privacy (password, phone, privacy, push, account name, cancellation). */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {

    /** Passes the captcha dialog that the last tap opened. */
    static void captcha() {
        // Only the newest dialog is seen, so captcha must run right after the tap that opened it;
        // a dialog opened later would be clicked instead.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no captcha", d);
        ArrayList<View> found = new ArrayList<>();
        // The verify control is found by its visible text in the dialog's window. If nothing
        // matches, get(0) throws an index exception rather than failing an assertion.
        d.getWindow().getDecorView().findViewsWithText(found, "点击验证", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
    }

    /** The SMS code the server sent to the number (waits for it). */
    static String smsTo(StandInServer server, String mobile) throws InterruptedException {
        // Codes reach the Store only after the app's request arrives, so this polls for up to 5000
        // ms. If the map already holds a code for the number, it returns at once with whatever is
        // stored.
        assertTrue("no code sent to " + mobile, Jobs.waitFor(() -> server.store.smsCodes.containsKey(mobile), 5000));
        return server.store.smsCodes.get(mobile);
    }

    /** Password login from the login entry; returns the login screen after the tap. */
    static Activity passwordLogin(Activity entry, String mobile, String pwd) throws Exception {
        assertEquals(NewLoginActivity.class, entry.getClass());
        // The phone entry of the login screen leads to the screen that has the password fields.
        Activity login = tapToNext(entry, entry.findViewById(R.id.tv_new_login_phone));
        assertEquals(WMLoginPhoneActivity.class, login.getClass());
        type(login, R.id.et_phone_code, mobile);
        type(login, R.id.et_login_pwd, pwd);
        // Only taps; login answers asynchronously, so each caller checks for itself whether a next
        // screen or the error toast follows.
        assertTrue(withText(login, "立即登录").performClick());
        return login;
    }

    static Activity settings(Activity home) throws Exception {
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        // The settings icon is looked up only after the mine tab is shown, with up to 3000 ms for
        // it to appear.
        assertTrue(Jobs.waitFor(() -> home.findViewById(R.id.seticon) != null, 3000));
        Activity settings = tapToNext(home, home.findViewById(R.id.seticon));
        assertEquals(WMSystemSettingActivity.class, settings.getClass());
        return settings;
    }

    /** The privacy screen, once the server's settings are on it (the price hints name the ranges). */
    static Activity privacy(Activity settings) throws Exception {
        Activity privacy = tapToNext(settings, settings.findViewById(R.id.privatesetting));
        assertEquals(SettingPrivateActivity.class, privacy.getClass());
        EditText price = privacy.findViewById(R.id.ssi_push_audio_time).findViewById(R.id.et_content);
        // The audio price hint is filled from the server's settings, so once it names the range,
        // the switches hold server values and not defaults.
        assertTrue(Jobs.waitFor(() -> String.valueOf(price.getHint()).contains("1 - 100"), 5000));
        return privacy;
    }

    static boolean on(Activity a, int id) {
        // The cast fails if the id belongs to a view other than an SZSwitchItem.
        return ((SZSwitchItem) a.findViewById(id)).isSwitch();
    }

    /** What the server answers the user on a path (its own state, read as the app reads it). */
    static JsonObject ask(StandInServer server, String path, String token) throws Exception {
        // Posts straight to the server with only the token, bypassing the app, so assertions see
        // what the server stored rather than what a screen shows.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Form-encoded body; URLEncoder keeps characters in the token from splitting the
            // field.
            out.write(("UserToken=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void accountSecurityAndPrivacyFromTheSettings() throws Exception {
        StandInServer server = Jobs.server();
        Store.User u = server.store.addUser("13900000401", "secret04", 1);
        u.info.put("Nickname", "Sec");
        u.info.put("IsUserInfo", 1);

        Activity login = passwordLogin(Jobs.start(), "13900000401", "secret04");
        // Login is asynchronous, so this waits up to 5000 ms for the screen it starts.
        Intent next = Jobs.nextStarted(login, 5000);
        assertNotNull(next);
        Activity settings = settings(Jobs.open(next));

        // forgotten password: account security, the SMS code, a new password
        Activity security = tapToNext(settings, settings.findViewById(R.id.zhyaq));
        assertEquals(ZhyaqActivity.class, security.getClass());
        Activity reset = tapToNext(security, security.findViewById(R.id.ssi_change_pwd));
        assertEquals(WjmmActivity.class, reset.getClass());
        type(reset, R.id.et_phone_code, "13900000401");
        withText(reset, "发送验证码").performClick();
        // The code request goes out only after the captcha is passed, so without this smsTo would
        // time out.
        captcha();
        // the countdown holds the tapped view: no second code while it runs
        assertFalse(reset.findViewById(R.id.tv_forget).isClickable());
        type(reset, R.id.et_code, smsTo(server, "13900000401"));
        type(reset, R.id.et_login_pwd, "newpass04");
        withText(reset, "下一步").performClick();
        // Finishing alone could also mean the screen was left; the toast on the next line shows
        // the reset succeeded.
        assertTrue(Jobs.waitFor(reset::isFinishing, 5000));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // signed out (J2 tests the logout itself): the old password is refused, the new one logs in
        UserInfoBean.quitLogin();
        UserInfoBean.cleanUserInstance();
        Activity entry = Jobs.start();
        // Both attempts start from the same entry screen, and each returns a fresh login screen to
        // check.
        login = passwordLogin(entry, "13900000401", "secret04");
        assertTrue(toastShows("账号或密码错误"));
        // A refused login must start no further screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        login = passwordLogin(entry, "13900000401", "newpass04");
        next = Jobs.nextStarted(login, 5000);
        assertNotNull("the new password did not log in", next);
        Activity home = Jobs.open(next);
        assertEquals(WMHomeActivity.class, home.getClass());
        settings = settings(home);

        // privacy: hide the distance, set the account name; the next visit reads them back
        Activity privacy = privacy(settings);
        // A fresh user has both switches off and no account name.
        assertFalse(on(privacy, R.id.hide_distance));
        assertFalse(on(privacy, R.id.hide_zhanghao));
        assertEquals("暂无", ((TextView) privacy.findViewById(R.id.qhhao)).getText().toString());
        privacy.findViewById(R.id.hide_distance).performClick();
        // The change reaches the server asynchronously, so polling u.info shows it was stored and
        // not only toggled on screen.
        assertTrue(Jobs.waitFor(() -> Integer.valueOf(1).equals(u.info.get("IsHideDistance")), 5000));
        privacy.findViewById(R.id.hide_zhanghao).performClick();
        type(privacy, R.id.edit, "secname04");
        privacy.findViewById(R.id.sure).performClick();
        // IsAccountLogin is awaited only after the name is confirmed with sure, and the name is
        // checked alongside it.
        assertTrue(Jobs.waitFor(() -> Integer.valueOf(1).equals(u.info.get("IsAccountLogin")), 5000));
        assertEquals("secname04", u.info.get("Account"));
        privacy.findViewById(R.id.ll_back).performClick();
        assertTrue(privacy.isFinishing());
        Activity visit = privacy(settings);
        // The lambda below uses visit because privacy is reassigned, and Java lambdas may only
        // capture effectively final locals.
        privacy = visit;
        assertTrue(Jobs.waitFor(() -> "secname04".equals(((TextView) visit.findViewById(R.id.qhhao)).getText().toString()), 5000));
        assertTrue(on(privacy, R.id.hide_distance));
        assertTrue(on(privacy, R.id.hide_zhanghao));
        // The hide_list switch was never touched, so it must still be off.
        assertFalse(on(privacy, R.id.hide_list));

        // push: turn gift notices off; the server keeps it and the next visit shows it
        Activity push = tapToNext(settings, settings.findViewById(R.id.ssi_message_push));
        assertTrue(on(push, R.id.gift_push));
        push.findViewById(R.id.gift_push).performClick();
        assertTrue(Jobs.waitFor(() -> {
            try {
                // The check goes to the server, not the switch. A failed request becomes an
                // AssertionError because the lambda cannot throw checked exceptions.
                return ask(server, "api/push/config/get", u.token).getAsJsonObject("Data").get("GiftPush").getAsInt() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000));
        push.findViewById(R.id.ll_back).performClick();
        assertTrue(push.isFinishing());
        push = tapToNext(settings, settings.findViewById(R.id.ssi_message_push));
        assertFalse(on(push, R.id.gift_push));
        assertTrue(on(push, R.id.chat_push));

        // the phone number: confirm, the SMS code to the new number, and it is the account's
        settings.findViewById(R.id.ssi_phone_code).performClick();
        Activity phone = tapToNext(settings, settings.findViewById(R.id.lay_bt2_conf));
        assertEquals(ChangePhoneNumActivity.class, phone.getClass());
        type(phone, R.id.et_phone_code, "13900000402");
        // The code is requested for the typed number, which is the new one.
        phone.findViewById(R.id.tv_forget).performClick();
        captcha();
        type(phone, R.id.et_code, smsTo(server, "13900000402"));
        phone.findViewById(R.id.nextclick).performClick();
        assertTrue(Jobs.waitFor(phone::isFinishing, 5000));
        assertEquals("13900000402", u.mobile);
        assertSame(u, server.store.userByMobile("13900000402"));
        // The user record moved: the old number finds no user any more.
        assertNull(server.store.userByMobile("13900000401"));

        // cancellation: the notes, the SMS code to the bound number, then the login entry
        Activity notes = tapToNext(settings, settings.findViewById(R.id.zxzh));
        assertEquals(ZhzxshuomingActivity.class, notes.getClass());
        ((CheckBox) notes.findViewById(R.id.cb)).setChecked(true);
        notes.findViewById(R.id.next).performClick();
        captcha();
        // Only after the captcha is the code sent and ZxyzmActivity started, hence up to 5000 ms
        // of waiting.
        Activity confirm = Jobs.open(Jobs.nextStarted(notes, 5000));
        assertEquals(ZxyzmActivity.class, confirm.getClass());
        // The bound number is now the one set by the phone change above.
        type(confirm, R.id.et_logoff_code, smsTo(server, "13900000402"));
        entry = tapToNext(confirm, confirm.findViewById(R.id.tv_logoff_confirm));
        assertEquals(NewLoginActivity.class, entry.getClass());
        // The server removed the user, and the app holds no login.
        assertNull(server.store.userByMobile("13900000402"));
        assertFalse(UserInfoBean.isLogin());

        // the cancelled account can no longer log in
        login = passwordLogin(entry, "13900000402", "newpass04");
        assertTrue(toastShows("账号或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodesTakenNumbersAndNamesChangeNothing() throws Exception {
        StandInServer server = Jobs.server();
        // This second account holds the number and the account name that the test later tries to
        // take.
        Store.User other = server.store.addUser("13900000411", "other411", 2);
        other.info.put("Account", "takenname");
        // The token is kept so the last line can check that the session still resolves.
        Store.User u = StartJobTest.storedLogin(server, "13900000410");
        String token = u.token;
        // The stored login is active, since launch leads to the home screen.
        assertEquals(WMHomeActivity.class.getName(), launch().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();

        // password reset with a wrong SMS code: refused, the screen stays, the password too
        Activity reset = Robolectric.buildActivity(WjmmActivity.class,
                new Intent(app, WjmmActivity.class).putExtra("INTENT_BIND_PHONE_TYPE", 2)).setup().get();
        type(reset, R.id.et_phone_code, "13900000410");
        withText(reset, "发送验证码").performClick();
        captcha();
        // Waits until a real code was sent, so the refusal below follows from the typed code and
        // not from a missing one.
        smsTo(server, "13900000410");
        // A fixed code is typed in place of the one smsTo returned.
        type(reset, R.id.et_code, "0000");
        type(reset, R.id.et_login_pwd, "another1");
        withText(reset, "下一步").performClick();
        assertTrue(toastShows("验证码错误或已过期"));
        assertFalse(reset.isFinishing());
        // The password stays as storedLogin created it.
        assertEquals("secret1", u.password);

        // a new number that another account has: refused, the number stays
        Activity phone = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        type(phone, R.id.et_phone_code, "13900000411");
        phone.findViewById(R.id.tv_forget).performClick();
        captcha();
        // The code for the taken number is the one actually sent, so the refusal can only come
        // from the number being in use.
        type(phone, R.id.et_code, smsTo(server, "13900000411"));
        phone.findViewById(R.id.nextclick).performClick();
        assertTrue(toastShows("该手机号已注册"));
        assertFalse(phone.isFinishing());
        assertEquals("13900000410", u.mobile);
        // The app's local user data keeps the old number too.
        assertEquals("13900000410", UserInfoBean.getInstance().getData().getMobile());

        // an account name another account has: refused, account login stays off
        Activity privacy = Robolectric.buildActivity(SettingPrivateActivity.class).setup().get();
        EditText price = privacy.findViewById(R.id.ssi_push_audio_time).findViewById(R.id.et_content);
        assertTrue(Jobs.waitFor(() -> String.valueOf(price.getHint()).contains("1 - 100"), 5000));
        privacy.findViewById(R.id.hide_zhanghao).performClick();
        type(privacy, R.id.edit, "takenname");
        privacy.findViewById(R.id.sure).performClick();
        assertTrue(toastShows("该帐号已被使用"));
        // After the refusal the switch is back off and no name is stored.
        assertFalse(on(privacy, R.id.hide_zhanghao));
        assertNull(u.info.get("Account"));
        assertEquals("暂无", ((TextView) privacy.findViewById(R.id.qhhao)).getText().toString());

        // cancellation: not without agreeing to the notes, nor without or with a wrong code
        Activity notes = Robolectric.buildActivity(ZhzxshuomingActivity.class).setup().get();
        // Remembered before the tap: if next opened a captcha, the newest dialog would no longer
        // be this one.
        Dialog shown = ShadowDialog.getLatestDialog();
        notes.findViewById(R.id.next).performClick();
        assertTrue(toastShows("请您先认真阅读并同意《注销协议》"));
        assertSame(shown, ShadowDialog.getLatestDialog());
        Activity confirm = Robolectric.buildActivity(ZxyzmActivity.class).setup().get();
        // An empty code is refused on the screen, before any request.
        confirm.findViewById(R.id.tv_logoff_confirm).performClick();
        assertTrue(toastShows("请输入短信验证码"));
        type(confirm, R.id.et_logoff_code, "0000");
        confirm.findViewById(R.id.tv_logoff_confirm).performClick();
        assertTrue(toastShows("验证码错误或已过期"));
        assertFalse(confirm.isFinishing());
        // A refused code starts no screen, so there is no logout.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertSame(u, server.store.userByMobile("13900000410"));
        // The user is still found both by number and by the token from before.
        assertSame(u, server.store.userByToken(token));
    }

    @Test
    public void aVerifiedLadyChangesHerPhoneAfterThePassedFaceCheck() throws Exception {
        Store.User u = StartJobTest.storedLogin(Jobs.server(), "13900000420");
        // Set before any screen opens, so the screens read these values from the first user info.
        u.info.put("Sex", 2);
        u.info.put("IsVerify", 1);
        assertEquals(WMHomeActivity.class.getName(), launch().getComponent().getClassName());

        // a verified lady confirms the real-person check first (QrrzDialog); the stand-in passes the server's token
        for (Class<? extends Activity> screen : java.util.Arrays.asList(WMSystemSettingActivity.class, ZhyaqActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            // The condition is constant false, so this call serves only for the time it waits
            // before the taps; its result is ignored.
            Jobs.waitFor(() -> false, 1000);
            a.findViewById(R.id.ssi_phone_code).performClick();
            a.findViewById(R.id.lay_bt2_conf).performClick();
            Intent next = Jobs.nextStarted(a, 3000);
            // The screen's name is the failure message, so a null intent shows which screen did
            // not lead on.
            assertNotNull(screen.getSimpleName(), next);
            assertEquals(ChangePhoneNumActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
