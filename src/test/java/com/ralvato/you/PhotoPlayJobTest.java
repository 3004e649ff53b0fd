package com.ralvato.you;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.view.home.WMHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PhotoPlayJobTest {

    /** Clicks the row of the list whose texts include the nickname; returns false when none shows it. */
    static boolean clickRow(RecyclerView list, String nickname, int clickId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (MyTabJobTest.describe(row).contains(nickname)) {
                return row.findViewById(clickId).performClick();
            }
        }
        return false;
    }


    static Activity profileOf(WMHomeActivity home, String nickname) throws Exception {
        RecyclerView rec = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ralvato.you.view.home.sameCity.TuijianFragment) {
                rec = MyTabJobTest.find(f.getView(), RecyclerView.class);
            }
        }
        final RecyclerView list = rec;
        Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 3000);
        for (int i = 0; i < list.getAdapter().getItemCount() && !MyTabJobTest.describe(list).contains(nickname); i++) {
            list.scrollToPosition(i);
            Jobs.waitFor(() -> false, 50);
        }
        assertTrue(clickRow(list, nickname, R.id.viewgroup));
        Activity prof = Jobs.open(Jobs.nextStarted(home, 2000));
        RecyclerView photos = prof.findViewById(R.id.ry_imglist);
        Jobs.waitFor(() -> photos.getChildCount() > 0, 3000);
        return prof;
    }

    @Test
    public void explore2() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001802", 1);
        WMHomeActivity home = MyTabJobTest.home();
        Activity prof = profileOf(home, "Luna");
        System.out.println("LOCK " + prof.findViewById(R.id.ll_photo_lock).getVisibility() + " " + MyTabJobTest.describe(prof.findViewById(R.id.ll_photo_lock)));
        prof.findViewById(R.id.bt_photo_lock).performClick();
        Jobs.waitFor(() -> false, 300);
        System.out.println("DIALOG " + MyTabJobTest.describe(prof.findViewById(R.id.lay_bt1).getRootView()));
        prof.findViewById(R.id.lay_bt1).performClick();
        Jobs.waitFor(() -> prof.findViewById(R.id.lay_bt2) != null && MyTabJobTest.describe(prof.getWindow().getDecorView()).contains("钻石不够"), 3000);
        System.out.println("DEPOSIT " + MyTabJobTest.describe(prof.getWindow().getDecorView()));
        prof.findViewById(R.id.lay_bt2).performClick();
        System.out.println("WALLET " + Jobs.nextStarted(prof, 1000));
        prof.finish();
        // burn after reading
        Activity p2 = profileOf(home, "小雨");
        RecyclerView photos = p2.findViewById(R.id.ry_imglist);
        int burnAt = -1;
        com.ralvato.you.bean.UserInfoBean info = ((com.ralvato.you.view.user.WMUserInfoActivity) p2).infoBean;
        for (int i = 0; i < info.getPhotoList().size(); i++) {
            System.out.println("P " + i + " type " + info.getPhotoList().get(i).getShowType() + " d " + info.getPhotoList().get(i).getDestroyStatus());
            if (info.getPhotoList().get(i).getShowType() == 1) burnAt = i;
        }
        photos.scrollToPosition(burnAt);
        Jobs.waitFor(() -> false, 300);
        ((com.ralvato.you.view.user.WMUserInfoActivity) p2).openPhotoGrid(burnAt);
        org.robolectric.shadows.ShadowActivity.IntentForResult pr = shadowOf(p2).getNextStartedActivityForResult();
        Activity prev = Robolectric.buildActivity(com.luck.picture.lib.WMPicturePreviewActivity.class, pr.intent).setup().get();
        Jobs.waitFor(() -> false, 300);
        androidx.viewpager.widget.ViewPager vp = prev.findViewById(R.id.preview_pager);
        View page = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            System.out.println("PAGE " + i + " " + MyTabJobTest.describe(vp.getChildAt(i)));
            if (MyTabJobTest.describe(vp.getChildAt(i)).contains("阅后即焚 |")) page = vp.getChildAt(i);
        }
        View sub = page.findViewById(R.id.ll_touch_showsub);
        System.out.println("LONG " + sub.performLongClick());
        Jobs.waitFor(() -> false, 3000);
        for (int i = 0; i < vp.getChildCount(); i++) {
            System.out.println("PAGE " + i + " " + MyTabJobTest.describe(vp.getChildAt(i)));
        }
        System.out.println("SERVER " + MyTabJobTest.call(server, me, "api/usercenter/getuserinfo", "UserId", info.getUserId()).getAsJsonObject("Data").get("PhotoList"));
        prev.finish();
        p2.finish();
        Activity p3 = profileOf(home, "小雨");
        com.ralvato.you.bean.UserInfoBean info3 = ((com.ralvato.you.view.user.WMUserInfoActivity) p3).infoBean;
        ((com.ralvato.you.view.user.WMUserInfoActivity) p3).openPhotoGrid(burnAt);
        pr = shadowOf(p3).getNextStartedActivityForResult();
        Activity prev3 = Robolectric.buildActivity(com.luck.picture.lib.WMPicturePreviewActivity.class, pr.intent).setup().get();
        Jobs.waitFor(() -> false, 300);
        androidx.viewpager.widget.ViewPager vp3 = prev3.findViewById(R.id.preview_pager);
        for (int i = 0; i < vp3.getChildCount(); i++) {
            System.out.println("PAGE3 " + i + " " + MyTabJobTest.describe(vp3.getChildAt(i)));
        }
    }

    @Test
    public void explore() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001801", 1);
        me.info.put("DiamondBalance", "100");
        Store.User her = server.store.userByMobile("13900000001");
        // she posts a red-packet video
        String key = server.store.putUpload(null, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        System.out.println(MyTabJobTest.call(server, her, "api/usercenter/uploadphoto", "Media",
                "[{\"type\":1,\"show\":3,\"favorability\":30,\"url\":\"" + key + "\"}]"));
        WMHomeActivity home = MyTabJobTest.home();
        Jobs.waitFor(() -> false, 2000);
        RecyclerView rec = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ralvato.you.view.home.sameCity.TuijianFragment) {
                rec = MyTabJobTest.find(f.getView(), RecyclerView.class);
            }
        }
        System.out.println("REC " + rec + " " + (rec == null ? "" : MyTabJobTest.describe(rec)));
        System.out.println("CLICK " + clickRow(rec, "小雨", R.id.viewgroup));
        Intent in = Jobs.nextStarted(home, 2000);
        System.out.println("-> " + in);
        Activity prof = Jobs.open(in);
        Jobs.waitFor(() -> false, 3000);
        RecyclerView photos = prof.findViewById(R.id.ry_imglist);
        System.out.println("PHOTOS " + photos.getAdapter().getItemCount() + " children " + photos.getChildCount());
        photos.getChildAt(0).findViewById(R.id.img_dynamicpic).performClick();
        Intent play = Jobs.nextStarted(prof, 2000);
        System.out.println("PLAY " + play + " " + (play == null ? "" : play.getExtras()));
        Activity p = Jobs.open(play);
        System.out.println("mengban " + p.findViewById(R.id.mengban).getVisibility() + " money " + ((TextView) p.findViewById(R.id.num_money)).getText());
        p.findViewById(R.id.sq).performClick();
        Jobs.waitFor(() -> p.findViewById(R.id.hbrl).getVisibility() == View.GONE, 3000);
        System.out.println("after hbrl " + p.findViewById(R.id.hbrl).getVisibility() + " me " + me.info.get("DiamondBalance") + " her " + her.info.get("DiamondBalance"));
    }
}
