package com.ralvato.you;

import static com.ralvato.you.Jobs.lastToast;
import static com.ralvato.you.Jobs.start;
import static com.ralvato.you.Jobs.tapToNext;
import static com.ralvato.you.Jobs.toastShows;
import static com.ralvato.you.Jobs.type;
import static com.ralvato.you.Jobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.login.NewLoginActivity;
import com.ralvato.you.view.login.WMLoginPhoneActivity;
import com.ralvato.you.view.register.InvideCodeActivity;
import com.ralvato.you.view.register.WMRegisterPhoneActivity;
import com.ralvato.you.view.register.WMSelectGenderActivity;
import com.ralvato.you.view.setting.WMSystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import server.StandInServer;
import server.Store;

/** J2: log in with phone and password or with an SMS code, log out, and the server's Status 304. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void logInWithPasswordThenLogOut() throws Exception {
        // This must come first: it points the app at the server and clears the cached UserInfoBean
        // and SPUtils, so a login left by an earlier test cannot answer here.
        StandInServer server = Jobs.server();
        Store.User u = server.store.addUser("13900000201", "secret22", 1);
        u.info.put("Nickname", "Lin");
        // IsUserInfo is set to 1 for this user but not for u2 below; this user is expected to
        // reach home and u2 the gender screen.
        u.info.put("IsUserInfo", 1);

        Activity entry = start();
        assertEquals(NewLoginActivity.class, entry.getClass());
        Activity login = tapToNext(entry, entry.findViewById(R.id.tv_new_login_phone));
        assertEquals(WMLoginPhoneActivity.class, login.getClass());

        withText(login, "立即登录").performClick();
        // No wait is needed: with both fields empty the toast is asserted right after the click,
        // before any looper run.
        assertEquals("请输入正确的手机号码~", lastToast());

        type(login, R.id.et_phone_code, "13900000201");
        type(login, R.id.et_login_pwd, "wrong-one");
        withText(login, "立即登录").performClick();
        // A wrong password is only refused through the network, so toastShows polls the main
        // looper for up to 5 s.
        assertTrue(toastShows("账号或密码错误"));
        assertFalse(login.isFinishing());
        // getNextStartedActivity takes the intent off Robolectric's queue, so null here means the
        // refused login started no screen at all.
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_login_pwd, "secret22");
        Activity home = tapToNext(login, withText(login, "立即登录"));
        assertEquals(WMHomeActivity.class, home.getClass());
        assertTrue(login.isFinishing());
        // The token the app keeps must be the one the store issued to u.
        assertEquals(u.token, UserInfoBean.getInstance().getUserToken());

        // The next start goes straight home with the kept token.
        UserInfoBean.cleanUserInstance();
        // The in-memory bean was just dropped, so landing on home depends on the login the app
        // kept elsewhere.
        Activity again = start();
        assertEquals(WMHomeActivity.class, again.getClass());

        // Me tab, settings, log out: back at the login entry, and the next start opens it.
        again.findViewById(R.id.tv_home_tab_mine).performClick();
        // The Me tab builds its views only as the looper runs, so seticon is polled for instead of
        // read at once.
        assertTrue(Jobs.waitFor(() -> again.findViewById(R.id.seticon) != null, 3000));
        Activity settings = tapToNext(again, again.findViewById(R.id.seticon));
        assertEquals(WMSystemSettingActivity.class, settings.getClass());
        Activity back = tapToNext(settings, settings.findViewById(R.id.view_login_out));
        assertEquals(NewLoginActivity.class, back.getClass());
        assertTrue(settings.isFinishing());
        // Logging out finishes both the settings screen and the home screen underneath it.
        assertTrue(again.isFinishing());
        assertFalse(UserInfoBean.isLogin());
        UserInfoBean.cleanUserInstance();
        // The cache is dropped again so this start reads the logged-out state and opens the login
        // entry.
        assertEquals(NewLoginActivity.class, start().getClass());

        // A user who left before the profile was complete: the password login opens the gender screen.
        Store.User u2 = server.store.addUser("13900000204", "secret22", 2);
        // Jobs.server() is not called again, so u2 lives in the same store as the first user.
        Activity entry2 = start();
        Activity login2 = tapToNext(entry2, entry2.findViewById(R.id.tv_new_login_phone));
        type(login2, R.id.et_phone_code, "13900000204");
        type(login2, R.id.et_login_pwd, "secret22");
        Activity gender = tapToNext(login2, withText(login2, "立即登录"));
        assertEquals(WMSelectGenderActivity.class, gender.getClass());
        // Man, confirmed: the same user finishes the registration and meets the invite-code gate.
        RegisterJobTest.chooseAndConfirm(gender, R.id.bt_sg_man);
        Intent next = Jobs.nextStarted(gender, 5000);
        // The last toast is the failure message, so a refused registration shows why.
        assertNotNull(lastToast(), next);
        assertEquals(InvideCodeActivity.class.getName(), next.getComponent().getClassName());
        // The store still maps the mobile to the same User object, so finishing the registration
        // reused u2 rather than adding a user.
        assertEquals(u2, server.store.userByMobile("13900000204"));
        assertEquals(1, u2.intOf("Sex"));
    }

    @Test
    public void logInWithTheSmsCode() throws Exception {
        StandInServer server = Jobs.server();
        Store.User u = server.store.addUser("13900000202", "secret22", 2);
        u.info.put("IsUserInfo", 1);

        Activity entry = start();
        Activity phone = tapToNext(entry, entry.findViewById(R.id.tv_new_login_code));
        assertEquals(WMRegisterPhoneActivity.class, phone.getClass());
        type(phone, R.id.et_phone_code, "13900000202");
        withText(phone, "发送验证码").performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertNotNull("no captcha", captcha);
        withText(captcha, "点击验证").performClick();
        assertTrue(Jobs.waitFor(() -> server.store.smsCodes.containsKey("13900000202"), 5000));
        assertTrue(toastShows("验证码已发送"));

        String code = server.store.smsCodes.get("13900000202");
        // Chooses a code that surely differs from the issued one: if the store holds "1234" the
        // test types "4321", otherwise "1234" (for an issued "5678", "1234").
        type(phone, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        withText(phone, "下一步").performClick();
        assertTrue(toastShows("验证码错误"));
        // The wrong code must start nothing; the queue is empty again for the tapToNext below.
        assertEquals(null, shadowOf(phone).getNextStartedActivity());

        type(phone, R.id.et_code, code);
        // The same field with the right code logs the existing user straight into home.
        Activity home = tapToNext(phone, withText(phone, "下一步"));
        assertEquals(WMHomeActivity.class, home.getClass());
        assertEquals(u.token, UserInfoBean.getInstance().getUserToken());
    }

    @Test
    public void aSessionTheServerEndedGoesBackToTheLoginEntry() throws Exception {
        StandInServer server = Jobs.server();
        Store.User u = server.store.addUser("13900000203", "secret22", 1);
        u.info.put("Nickname", "Qiu");
        u.info.put("IsUserInfo", 1);
        UserInfoBean bean = new UserInfoBean();
        bean.setUserToken(server.store.login(u));
        bean.setUserId(String.valueOf(u.id));
        bean.setIsUserInfo(1);
        // Logs u in without any screen, with a token the store issued, as if an earlier session
        // had been kept.
        UserInfoBean.userLogin(bean);
        UserInfoBean.cleanUserInstance();
        // This is a static flag, set at both ends of the test so neither its start nor a later
        // test sees a leftover value.
        BaseBean.setbFirstLogin(false);

        Activity home = start();
        assertEquals(WMHomeActivity.class, home.getClass());
        server.store.login(u); // logged in on another phone: this one's token no longer works
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The login entry is polled for on the Application's started-activity queue, not on the
        // home activity's.
        assertTrue(Jobs.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000));
        assertEquals(NewLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(UserInfoBean.isLogin());
        // The toast comes only after the server refused the old token.
        assertEquals("请先登录", lastToast());
        BaseBean.setbFirstLogin(false);
    }
}
