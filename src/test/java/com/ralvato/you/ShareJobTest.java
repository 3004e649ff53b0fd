package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.AwardListActivity;
import com.ralvato.you.view.my.ShareToFriendActivity;
import com.ralvato.you.view.register.InvideCodeActivity;
import com.ralvato.you.view.register.WMPerfectInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * J16: inviting friends from the My tab: the share (api/share/geshareinfo, the Umeng share
 * stand-in, the OpenInstall effect point), the share award, a friend entering my invite code in
 * InvideCodeActivity, and the award list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void mySharedInviteCarriesMyCodeAndAFriendWhoEntersItShowsInMyAwards() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001601", 1);
        WMHomeActivity home = MyTabJobTest.myTab();
        Activity share = Jobs.tapToNext(home, home.findViewById(R.id.my_invite_friends));
        assertEquals(ShareToFriendActivity.class, share.getClass());
        assertNull(((ShareToFriendActivity) share).getSupportActionBar());

        // share to QQ through the share board
        share.findViewById(R.id.btn_to_pay).performClick();
        assertTrue(Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QQ", shadowOf(board).getItems()[2].toString());
        shadowOf(board).clickOnItem(2);
        Intent chooser = Jobs.nextStarted(share, 2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String code = MyTabJobTest.call(server, me, "invite/getcode").getAsJsonObject("Data").get("InviteCode").getAsString();
        assertTrue(text, text.contains("邀请码" + code) && text.contains("https://gitee.com/?invite=" + code));
        assertTrue(ShadowLog.getLogsForTag("OpenInstall").stream().anyMatch(l -> l.msg.equals("effect point share = 1")));
        // the share award: cards on the server
        assertTrue(Jobs.waitFor(() -> me.intOf("LuckCardNum") == 1 && me.intOf("PrivacyCardNum") == 1, 3000));

        // a friend registering enters my code at the invite-code step
        Store.User friend = server.store.addUser("13900001602", "secret1", 2);
        friend.info.put("Nickname", "Friend");
        InvideCodeActivity.open(home, 2, server.store.login(friend), 1, 1);
        InvideCodeActivity gate = (InvideCodeActivity) Jobs.open(Jobs.nextStarted(home, 1000));
        ((EditText) gate.findViewById(R.id.et_invi_code)).setText(code);
        gate.onInputCode(null);
        assertEquals(WMPerfectInformationActivity.class.getName(), Jobs.nextStarted(gate, 3000).getComponent().getClassName());
        assertEquals(me.id, friend.intOf("InviterId"));

        // my award list shows the share and the friend
        Activity awards = Jobs.tapToNext(share, share.findViewById(R.id.jljl));
        assertEquals(AwardListActivity.class, awards.getClass());
        RecyclerView rows = awards.findViewById(R.id.rl);
        assertTrue(Jobs.waitFor(() -> rows.getChildCount() == 2, 3000));
        String shown = MyTabJobTest.describe(rows);
        assertTrue(shown, shown.contains("邀请Friend注册") && shown.contains("分享APP到QQ"));

        // 我的邀请码 on the My tab opens the share board as well
        home.findViewById(R.id.my_invite_code).performClick();
        assertTrue(Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != board, 3000));
    }

    @Test
    public void aCodeIssuedOnAGrantedApplicationLetsTheApplicantInButNotHerOwnCode() throws Exception {
        StandInServer server = Jobs.server();
        // a man who just registered: no login yet, the register answer's temporary token kept as
        // WMSelectGenderActivity keeps it, then its invite-code step
        Activity entry = Jobs.start();
        Store.User applicant = server.store.addUser("13900001604", "secret1", 1);
        String token = server.store.login(applicant);
        SPUtils.getInstance().put("UserToken", token);
        UserInfoBean.getInstance().putTempToken(token);
        InvideCodeActivity.open(entry, 1, token, 1, 1);
        InvideCodeActivity gate = (InvideCodeActivity) Jobs.open(Jobs.nextStarted(entry, 1000));
        TextView apply = gate.findViewById(R.id.et_invi_status_bt);
        EditText input = gate.findViewById(R.id.et_invi_code);
        assertTrue(Jobs.waitFor(() -> apply.getText().toString().equals("马上申请"), 3000));

        // her own code (the one she would share) does not open the gate
        String own = MyTabJobTest.call(server, applicant, "invite/getcode").getAsJsonObject("Data").get("InviteCode").getAsString();
        input.setText(own);
        gate.onInputCode(null);
        assertTrue(Jobs.waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()), 3000));
        input.setText("");

        // apply: pending until someone grants it
        gate.onApplyCode(apply);
        assertTrue(Jobs.waitFor(() -> apply.getText().toString().equals("查看申请"), 3000));
        Map<String, Object> application = server.store.table("invite_apply").stream()
                .filter(a -> a.get("OwnerId").equals(applicant.id)).findFirst().get();
        application.put("State", 1);
        gate.onApplyCode(apply);
        assertTrue(Jobs.waitFor(() -> apply.getText().toString().equals("查收邀请码"), 3000));

        // the issued code comes into the field and lets her on to her profile
        gate.onApplyCode(apply);
        assertTrue(Jobs.waitFor(() -> input.getText().length() > 0, 3000));
        String issued = input.getText().toString();
        assertTrue(!issued.equals(own));
        gate.onInputCode(null);
        Intent next = Jobs.nextStarted(gate, 3000);
        assertNotNull(next);
        assertEquals(WMPerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(issued, next.getStringExtra(InvideCodeActivity.USER_TEMP_IN_CODE));
    }
}
