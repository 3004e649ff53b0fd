package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.my.WdfkActivity;
import com.ralvato.you.view.setting.ChangePhoneNumActivity;
import com.ralvato.you.view.setting.WMSystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/**
 * J14: real-person verification from the My tab: a gate sends an unverified lady to
 * RealManActivity; her photo goes up through the picker and the Qiniu stand-in to
 * api/trueman/upphoto; the Alibaba stand-in never passes, so the server keeps her unverified and
 * the gate stays shut until the server holds her as verified.
 */
@RunWith(RobolectricTestRunner.class)
public class RealManJobTest {

    @Test
    public void aGateSendsAnUnverifiedLadyToVerificationAndOpensOnceTheServerVerifiesHer() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001401", 2);
        MyTabJobTest.devicePictures("face.png");
        WMHomeActivity home = MyTabJobTest.myTab();

        // the visitors gate: the verify prompt, whose button opens the verification screen
        home.findViewById(R.id.wdfk).performClick();
        assertTrue(MyTabJobTest.describe(home.getWindow().getDecorView()).contains("立即认证"));
        MyTabJobTest.forgetStarted(home);
        home.findViewById(R.id.lay_bt2).performClick();
        Intent next = Jobs.nextStarted(home, 1000);
        assertEquals(RealManActivity.class.getName(), next.getComponent().getClassName());
        Activity realMan = Jobs.open(next);

        // the face photo: picker, upload, api/trueman/upphoto
        realMan.findViewById(R.id.img_face_up).performClick();
        MyTabJobTest.pickNewestPicture(realMan);
        assertTrue(Jobs.waitFor(() -> "点击下一步开始！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertNotNull(server.store.upload(String.valueOf(me.info.get("VerifyPhoto"))));
        assertEquals(1, me.intOf("IsUploadSelfPhoto"));

        // the check: the stand-in answers "not verified"; the screen asks for a new photo
        realMan.findViewById(R.id.btn_up_img_next).performClick();
        assertTrue(Jobs.waitFor(() -> "请重新上传照片进行认证！".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(View.VISIBLE, realMan.findViewById(R.id.ll_face_up).getVisibility());
        assertEquals(View.GONE, realMan.findViewById(R.id.ll_face_finish).getVisibility());
        assertEquals(0, me.intOf("IsVerify"));
        realMan.finish();

        // the gate stays shut while the server holds her unverified
        MyTabJobTest.forgetStarted(home);
        home.findViewById(R.id.wdfk).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(MyTabJobTest.describe(home.getWindow().getDecorView()).contains("立即认证"));
        home.findViewById(R.id.img_d_close).performClick();

        // once the server holds her as verified, the same gate lets her through
        me.info.put("IsVerify", 1);
        me.info.put("IsHasVerifyTag", 1);
        home.findViewById(R.id.tv_home_tab_samecity).performClick();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        assertTrue(Jobs.waitFor(() -> com.ralvato.you.bean.UserInfoBean.getInstance().getData().getIsHasVerifyTag() == 1, 3000));
        home.findViewById(R.id.wdfk).performClick();
        assertEquals(WdfkActivity.class.getName(), Jobs.nextStarted(home, 1000).getComponent().getClassName());
    }

    @Test
    public void nextWithoutAnAcceptedPhotoStartsNoCheck() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001402", 2);
        WMHomeActivity home = MyTabJobTest.myTab();
        home.findViewById(R.id.my_trueman).performClick();
        Activity realMan = Jobs.open(Jobs.nextStarted(home, 1000));
        assertEquals(RealManActivity.class, realMan.getClass());
        realMan.findViewById(R.id.btn_up_img_next).performClick();
        Jobs.waitFor(() -> false, 300);
        assertEquals("照片好像不合规哟,换一张试试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, realMan.findViewById(R.id.ll_face_up).getVisibility());
        assertNull(me.info.get("VerifyPhoto"));
    }

    @Test
    public void changingThePhoneAsksAVerifiedLadyToVerifyAgainAndOthersToConfirm() throws Exception {
        StandInServer server = Jobs.server();
        Store.User lady = MyTabJobTest.login(server, "13900001403", 2);
        lady.info.put("IsVerify", 1);
        lady.info.put("IsHasVerifyTag", 1);
        WMHomeActivity home = MyTabJobTest.myTab();
        home.findViewById(R.id.seticon).performClick();
        Activity settings = Jobs.open(Jobs.nextStarted(home, 1000));
        assertEquals(WMSystemSettingActivity.class, settings.getClass());
        Jobs.waitFor(() -> false, 500);
        MyTabJobTest.forgetStarted(settings);
        settings.findViewById(R.id.ssi_phone_code).performClick();
        // QrrzDialog: confirm starts the real-person check, which the stand-in never passes
        settings.findViewById(R.id.lay_bt2_conf).performClick();
        assertTrue(Jobs.waitFor(() -> "认证失败..请准备好再试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.finish();

        // a man confirms in BdsjhDialog and goes to the phone change screen
        MyTabJobTest.login(server, "13900001404", 1);
        WMHomeActivity home2 = MyTabJobTest.myTab();
        home2.findViewById(R.id.seticon).performClick();
        Activity settings2 = Jobs.open(Jobs.nextStarted(home2, 1000));
        MyTabJobTest.forgetStarted(settings2);
        settings2.findViewById(R.id.ssi_phone_code).performClick();
        settings2.findViewById(R.id.lay_bt2_conf).performClick();
        Intent change = Jobs.nextStarted(settings2, 1000);
        assertNotNull(change);
        assertEquals(ChangePhoneNumActivity.class.getName(), change.getComponent().getClassName());
    }
}
