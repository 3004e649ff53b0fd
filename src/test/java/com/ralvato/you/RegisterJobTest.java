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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.WMPopupWindow;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.activity.AllcityActivity;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.register.InvideCodeActivity;
import com.ralvato.you.view.register.WMPerfectInformationActivity;
import com.ralvato.you.view.register.WMRegisterPhoneActivity;
import com.ralvato.you.view.register.WMSelectGenderActivity;
import com.sz.widget.SZListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StandInServer;
import server.Store;

/** J3: a new number registers, passes the invite-code gate, completes the profile and lands home. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /** Taps the first clickable view that holds the text (a list row, a button). */
    static void tapText(Activity a, String text) {
        // withText finds the view showing the text, often a child TextView. The loop climbs
        // parents until one has a click listener. If no ancestor has one, it stops at the root,
        // performClick returns false and the assert fails.
        View v = withText(a, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
    }

    /** Confirms the latest picker dialog. */
    static void confirmPicker() {
        // Pickers show as dialogs rather than started activities, so the latest dialog recorded by
        // ShadowDialog is the one to confirm.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no picker", d);
        // Confirming without scrolling accepts whatever the picker preselects, which is why the
        // birthday is read back from its row later instead of being fixed in advance.
        withText(d, "确定").performClick();
    }

    @Test
    public void newNumberRegistersAndCompletesTheProfile() throws Exception {
        StandInServer server = Jobs.server();
        // The existing user's own code comes from invite/getcode, so the new number has a code the
        // gate accepts.
        String inviteCode = ownInviteCode(server, server.store.addUser("13900000300", "secret33", 2));

        // Phone step: a new number gets Status 1078 and the password row.
        Activity entry = start();
        Activity phone = tapToNext(entry, entry.findViewById(R.id.tv_new_login_code));
        assertEquals(WMRegisterPhoneActivity.class, phone.getClass());
        type(phone, R.id.et_phone_code, "13900000301");
        withText(phone, "发送验证码").performClick();
        // The dialog's 点击验证 button lets the code request go on. The password row appears only once
        // the server has answered, hence the wait.
        withText(ShadowDialog.getLatestDialog(), "点击验证").performClick();
        assertTrue(Jobs.waitFor(() -> phone.findViewById(R.id.wjmm_ll).getVisibility() == View.VISIBLE, 5000));
        // The code typed is the one the store recorded in smsCodes for this number.
        type(phone, R.id.et_code, server.store.smsCodes.get("13900000301"));
        type(phone, R.id.et_login_pwd, "secret33");
        Activity gender = tapToNext(phone, withText(phone, "下一步"));
        assertEquals(WMSelectGenderActivity.class, gender.getClass());

        // Gender: man, confirmed in the popup; register, then the invite-code gate.
        gender.findViewById(R.id.bt_sg_man).performClick();
        withText(gender, "下一步").performClick();
        // getCurrentView returns the open popup's content; the null check names the case where the
        // tap showed none.
        View popup = WMPopupWindow.getCurrentView();
        assertNotNull("no confirmation popup", popup);
        Activity invite = tapToNext(gender, popup.findViewById(R.id.tv_select_gender_sure));
        assertEquals(InvideCodeActivity.class, invite.getClass());
        // The user exists in the store only after the popup is confirmed. Sex 1 is what the man
        // button sends.
        Store.User u = server.store.userByMobile("13900000301");
        assertNotNull("not registered", u);
        assertEquals(1, u.intOf("Sex"));

        // The membership way opens the (unpaid) account screen; a wrong code is refused.
        Activity account = tapToNext(invite, invite.findViewById(R.id.getmember));
        assertEquals(AccountActivity.class, account.getClass());
        // Opening the account screen buys nothing: IsMember stays 0 and the invite screen is still
        // there to take a code.
        assertEquals(0, u.intOf("IsMember"));
        type(invite, R.id.et_invi_code, "WRONG1");
        withText(invite, "确定").performClick();
        assertTrue(toastShows("邀请码不存在，请核对后再填"));
        // A refused code leaves the gate open for another try; the accepted one below finishes it.
        assertFalse(invite.isFinishing());

        type(invite, R.id.et_invi_code, inviteCode);
        WMPerfectInformationActivity perfect = (WMPerfectInformationActivity) tapToNext(invite, withText(invite, "确定"));
        assertTrue(invite.isFinishing());

        // The profile, once the form shows what the server holds: nickname, avatar, city, birthday,
        // height, weight, occupation, WeChat.
        assertTrue(Jobs.waitFor(() -> "".equals(perfect.getUAvatar()), 5000));
        ((SZListItem) perfect.findViewById(R.id.sli_nick)).setEdText("Ming");
        pickAvatar(perfect);

        perfect.findViewById(R.id.sli_resident_city).performClick();
        // The chooser is started for a result, so the test opens the started intent itself and
        // later passes the chooser's result back with receiveResult. Without that, the row would
        // not change.
        Intent cityIntent = shadowOf(perfect).getNextStartedActivity();
        Activity city = Jobs.open(cityIntent);
        assertEquals(AllcityActivity.class, city.getClass());
        assertTrue(Jobs.waitFor(() -> hasText(city, "河北省"), 5000));
        tapText(city, "河北省");
        // This wait is not asserted; if 唐山市 never shows, tapText fails instead.
        Jobs.waitFor(() -> hasText(city, "唐山市"), 3000);
        tapText(city, "唐山市");
        city.findViewById(R.id.sure).performClick();
        assertTrue(city.isFinishing());
        shadowOf(perfect).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("唐山市", ((SZListItem) perfect.findViewById(R.id.sli_resident_city)).getTText());

        perfect.findViewById(R.id.sli_birthday).performClick();
        confirmPicker();
        perfect.findViewById(R.id.sli_man_height).performClick();
        confirmPicker();
        perfect.findViewById(R.id.sli_man_weight).performClick();
        confirmPicker();
        perfect.findViewById(R.id.sli_professional).performClick();
        assertTrue(Jobs.waitFor(() -> hasText(perfect, "金融"), 3000));
        tapText(perfect, "金融");
        perfect.findViewById(R.id.sli_expect_object).performClick();
        assertTrue(Jobs.waitFor(() -> hasText(perfect, "知性优雅"), 3000));
        tapText(perfect, "知性优雅");
        // The 知性优雅 choice reaches the server as Dreamlover "3", as checked below.
        perfect.findViewById(R.id.ll_ok).performClick();
        ((SZListItem) perfect.findViewById(R.id.sli_wx)).setEdText("ming_wx");
        String birthday = ((SZListItem) perfect.findViewById(R.id.sli_birthday)).getTText();

        // tx saves the profile; only then does the server hold the values asserted next.
        Activity home = tapToNext(perfect, perfect.findViewById(R.id.tx));
        assertEquals(WMHomeActivity.class, home.getClass());
        assertEquals("Ming", u.info.get("Nickname"));
        assertEquals(1, u.intOf("Sex"));
        assertEquals(130200, u.intOf("CityCode"));
        assertEquals(birthday, u.info.get("Birthday"));
        // The server stores the avatar as a path ending in /files/ plus the key the form kept
        // after upload.
        assertTrue(String.valueOf(u.info.get("Avatar")).endsWith("/files/" + perfect.getUAvatar()));
        assertEquals(1, u.intOf("IsUserInfo"));
        assertEquals("3", u.info.get("Dreamlover"));
        assertEquals(inviteCode, u.info.get("InviteCode"));
        // With the UserInfoBean singleton cleared, landing home on a fresh start cannot rest on
        // the instance this run filled.
        UserInfoBean.cleanUserInstance();
        assertEquals(WMHomeActivity.class, start().getClass());
    }

    /** Picks a picture as the avatar and waits until it is uploaded. */
    static void pickAvatar(WMPerfectInformationActivity perfect) throws Exception {
        perfect.findViewById(R.id.iv_avatar).performClick();
        // The picker itself is never run: a small file in the cache directory is returned as its
        // result under Boxing.EXTRA_RESULT, and the form uploads it.
        Intent pick = shadowOf(perfect).getNextStartedActivity();
        File png = new File(perfect.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia(png.getPath(), BaseMedia.TYPE.IMAGE));
        shadowOf(perfect).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        // The wait ends once the upload has given the form a non-empty avatar key.
        assertTrue(Jobs.waitFor(() -> perfect.getUAvatar() != null && !perfect.getUAvatar().isEmpty(), 5000));
    }

    /** The gender screen as the phone step opens it for a new number, with the code typed there. */
    static Activity genderScreen(StandInServer server, String mobile, String typedCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.store.issueSmsCode(mobile);
        // A null typedCode sends the code the store just issued, so registering succeeds; any
        // other string is sent as typed. The application context is used, so the started intent is
        // read from the application's shadow.
        InvideCodeActivity.openSelect(app, "", typedCode == null ? server.store.smsCodes.get(mobile) : typedCode, mobile, "secret44");
        return Jobs.open(shadowOf(app).getNextStartedActivity());
    }

    /** Chooses the gender and confirms it in the popup (which registers). */
    static void chooseAndConfirm(Activity gender, int button) {
        gender.findViewById(button).performClick();
        withText(gender, "下一步").performClick();
        // There is no null check here, so a missing popup fails with a NullPointerException, not
        // an assert message.
        WMPopupWindow.getCurrentView().findViewById(R.id.tv_select_gender_sure).performClick();
    }

    @Test
    public void aWrongSmsCodeSendsTheUserBackToThePhoneStep() throws Exception {
        StandInServer server = Jobs.server();
        // The test expects the typed "0000" to be refused as a wrong code.
        Activity gender = genderScreen(server, "13900000302", "0000");
        chooseAndConfirm(gender, R.id.bt_sg_man);
        Intent next = Jobs.nextStarted(gender, 5000);
        assertNotNull(next);
        assertEquals(WMRegisterPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gender.isFinishing());
        assertEquals("验证码错误或已过期", lastToast());
        // A refused register creates no user for the number.
        assertEquals(null, server.store.userByMobile("13900000302"));
    }

    @Test
    public void aWomanSkipsTheInviteGateButMustGiveAnAvatar() throws Exception {
        StandInServer server = Jobs.server();
        Activity gender = genderScreen(server, "13900000303", null);
        // bt_sg_gril registers her with Sex 2 and goes straight to the profile, with no invite
        // gate.
        chooseAndConfirm(gender, R.id.bt_sg_gril);
        Intent next = Jobs.nextStarted(gender, 5000);
        assertNotNull(next);
        assertEquals(WMPerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        Store.User u = server.store.userByMobile("13900000303");
        assertEquals(2, u.intOf("Sex"));

        WMPerfectInformationActivity perfect = (WMPerfectInformationActivity) Jobs.open(next);
        assertTrue(Jobs.waitFor(() -> "".equals(perfect.getUAvatar()), 5000));
        perfect.findViewById(R.id.tx).performClick();
        // The nickname is checked before the avatar, so an empty form reports the name first.
        assertEquals("你的名字是什么", lastToast());
        ((SZListItem) perfect.findViewById(R.id.sli_nick)).setEdText("Fang");
        perfect.findViewById(R.id.tx).performClick();
        assertEquals("您还没有上传头像呀~", lastToast());
        // Neither refusal starts a screen or sets IsUserInfo on the server.
        assertEquals(null, shadowOf(perfect).getNextStartedActivity());
        assertEquals(0, u.intOf("IsUserInfo"));

        // With an avatar, the city. In the chooser, after another province the first one shows its
        // own city again, and a province confirmed without a grid tap gives that province's first
        // city.
        pickAvatar(perfect);
        perfect.findViewById(R.id.sli_resident_city).performClick();
        Intent cityIntent = shadowOf(perfect).getNextStartedActivity();
        Activity city = Jobs.open(cityIntent);
        assertTrue(Jobs.waitFor(() -> hasText(city, "河北省"), 5000));
        tapText(city, "河北省");
        assertTrue(Jobs.waitFor(() -> hasText(city, "石家庄市"), 3000));
        tapText(city, "北京市");
        assertTrue("北京市 shows no city", Jobs.waitFor(() -> Jobs.withText(city.findViewById(R.id.shirl), "北京市") != null, 3000));
        // Returning to 河北省 and confirming without a grid tap takes that province's first listed
        // city.
        tapText(city, "河北省");
        city.findViewById(R.id.sure).performClick();
        assertTrue(city.isFinishing());
        // The chosen city reaches the caller as the int extra "code"; the default 0 would mean it
        // is absent.
        assertEquals(130100, shadowOf(city).getResultIntent().getIntExtra("code", 0));
        shadowOf(perfect).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("石家庄市", ((SZListItem) perfect.findViewById(R.id.sli_resident_city)).getTText());

        // Birthday, occupation and WeChat; height and weight are not asked of her, and she saves.
        perfect.findViewById(R.id.sli_birthday).performClick();
        confirmPicker();
        perfect.findViewById(R.id.sli_professional).performClick();
        assertTrue(Jobs.waitFor(() -> hasText(perfect, "白领"), 3000));
        tapText(perfect, "白领");
        ((SZListItem) perfect.findViewById(R.id.sli_wx)).setEdText("fang_wx");
        // Her height row stays empty, yet the save below still succeeds.
        assertEquals("", ((SZListItem) perfect.findViewById(R.id.sli_man_height)).getTText());
        Activity home = tapToNext(perfect, perfect.findViewById(R.id.tx));
        assertEquals(WMHomeActivity.class, home.getClass());
        assertEquals(1, u.intOf("IsUserInfo"));
        assertEquals(130100, u.intOf("CityCode"));
    }

    @Test
    public void anInviteCodeApplicationOnceGrantedOpensTheGate() throws Exception {
        StandInServer server = Jobs.server();
        Store.User u = server.store.addUser("13900000304", "secret44", 1);
        String token = server.store.login(u);
        // The token is put where the invite screen reads it, as it would be after a register.
        UserInfoBean.getInstance().putTempToken(token); // as the gender screen keeps it after register
        Application app = RuntimeEnvironment.getApplication();
        InvideCodeActivity.open(app, 1, token, 1, 1);
        Activity invite = Jobs.open(shadowOf(app).getNextStartedActivity());
        TextView status = invite.findViewById(R.id.et_invi_status_bt);
        // The status button moves from 马上申请 to 查看申请 once an application is filed, and to 查收邀请码
        // once it is granted. Each tap of 申请邀请码 asks the server again.
        assertTrue(Jobs.waitFor(() -> "马上申请".contentEquals(status.getText()), 5000));
        withText(invite, "申请邀请码").performClick();
        assertTrue(toastShows("申请中，请等待"));
        assertTrue(Jobs.waitFor(() -> "查看申请".contentEquals(status.getText()), 5000));

        // Nobody reviews here: the store marks the application granted, as the platform would.
        for (java.util.Map<String, Object> rec : server.store.table("invite_apply")) {
            // Both ids are compared as strings, so OwnerId matches whatever boxed number type the
            // table holds.
            if (String.valueOf(u.id).equals(String.valueOf(rec.get("OwnerId")))) {
                rec.put("State", 1);
            }
        }
        withText(invite, "申请邀请码").performClick();
        // Only a new tap makes the screen ask again and see the granted state.
        assertTrue(Jobs.waitFor(() -> "查收邀请码".contentEquals(status.getText()), 5000));
        withText(invite, "申请邀请码").performClick();
        EditText field = invite.findViewById(R.id.et_invi_code);
        // The granted code arrives in the field asynchronously, hence the wait on its length.
        assertTrue(Jobs.waitFor(() -> field.length() > 0, 5000));
        withText(invite, "确定").performClick();
        Intent next = Jobs.nextStarted(invite, 5000);
        // The message carries the last toast, which tells why the gate refused.
        assertNotNull("the gate stayed shut (last toast: " + lastToast() + ")", next);
        assertEquals(WMPerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        // The code typed at the gate is the one saved on the user.
        assertEquals(field.getText().toString(), u.info.get("InviteCode"));
    }

    /** The user's own invite code, as the server tells it to that user (invite/getcode). */
    static String ownInviteCode(StandInServer server, Store.User u) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "invite/getcode").openConnection();
        // Writing a body makes HttpURLConnection send a POST, with the token as a form field.
        c.setDoOutput(true);
        c.getOutputStream().write(("UserToken=" + server.store.login(u)).getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), "UTF-8");
            // The code is read from Data.InviteCode. A non-2xx reply makes getInputStream throw,
            // failing the test.
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data").get("InviteCode").getAsString();
        }
    }

    static boolean hasText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case, and searches
        // only this activity's window, not dialogs or popups.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
