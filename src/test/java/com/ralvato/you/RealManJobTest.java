package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.my.WdfkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/**
 * J14: real-person verification from the My tab: a gate sends an unverified lady to
 * RealManActivity; her photo goes up through the picker and the Qiniu stand-in to
 * api/trueman/upphoto; the Alibaba stand-in passes the server's token, the app reports it through
 * api/trueman/notify, the server marks her verified and the same gate lets her through.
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

        // the check: the stand-in passes the server's token; the app tells the server, which marks her verified
        realMan.findViewById(R.id.btn_up_img_next).performClick();
        assertTrue(Jobs.waitFor(() -> me.intOf("IsVerify") == 1, 5000));
        assertEquals(1, me.intOf("IsHasVerifyTag"));
        assertEquals(View.GONE, realMan.findViewById(R.id.ll_face_up).getVisibility());
        assertFalse(realMan.findViewById(R.id.btn_up_img_next).isShown());
        assertEquals(View.VISIBLE, realMan.findViewById(R.id.ll_face_finish).getVisibility());
        realMan.finish();

        // back on the My tab, the same gate now lets her through
        home.findViewById(R.id.tv_home_tab_samecity).performClick();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        assertTrue(Jobs.waitFor(() -> com.ralvato.you.bean.UserInfoBean.getInstance().getData().getIsHasVerifyTag() == 1, 3000));
        MyTabJobTest.forgetStarted(home);
        home.findViewById(R.id.wdfk).performClick();
        assertEquals(WdfkActivity.class.getName(), Jobs.nextStarted(home, 1000).getComponent().getClassName());
    }

    @Test
    public void nextWithoutAnAcceptedPhotoStartsNoCheck() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001402", 2);
        WMHomeActivity home = MyTabJobTest.myTab();
        Activity realMan = Jobs.tapToNext(home, home.findViewById(R.id.my_trueman));
        assertEquals(RealManActivity.class, realMan.getClass());
        realMan.findViewById(R.id.btn_up_img_next).performClick();
        Jobs.waitFor(() -> false, 300);
        assertEquals("照片好像不合规哟,换一张试试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, realMan.findViewById(R.id.ll_face_up).getVisibility());
        assertNull(me.info.get("VerifyPhoto"));
    }
}
