package com.ralvato.you;

import static com.ralvato.you.Jobs.fragment;
import static com.ralvato.you.Jobs.text;
import static com.ralvato.you.Jobs.texts;
import static com.ralvato.you.Jobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.common.dialog.PeopleBottom;
import com.ralvato.you.common.dialog.ProtectDialog;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.dialog.WsInformationDialog;
import com.ralvato.you.common.dialog.view.NewGiftDialog;
import com.ralvato.you.utils.PreferencesUtil;
import com.ralvato.you.view.home.HypfDialog;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.sameCity.TuijianFragment;
import com.ralvato.you.view.login.WMLauncherActivity;
import com.ralvato.you.view.my.GuanzhuFragment;
import com.ralvato.you.view.my.HeimingdanFragment;
import com.ralvato.you.view.my.WdAboutActivity;
import com.ralvato.you.view.register.WMPerfectInformationActivity;
import com.ralvato.you.view.user.ReportUserAcitvity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.ralvato.you.view.wallet.NewVipActivity;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.ralvato.you.common.dialog.LadySeeWindow;
import com.ralvato.you.view.chat.WMChatActivity;
import com.ralvato.you.view.my.MorePhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * J7: another user's profile, opened from the recommended list of the home screen's same-city tab:
 * what it shows, follow / gift / impressions / report / block and where they show up, the paid
 * unlocks (201 leads to the wallet), protection, the VIP-gated marks and the daily view limit (203).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    // ------------------------------------------------------------------ the job

    @Test
    public void profileFromTheSameCityListFollowGiftImpressionReportBlock() throws Exception {
        // One server serves every step here: login, the profile actions, and the tables read back
        // at the end.
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000711");
        // A starting balance of 100 lets the gift's effect be checked as 100 minus its price.
        me.info.put("DiamondBalance", "100");
        Store.User xiaoyu = server.store.userByMobile("13900000001");
        // Her balance before the gift, so herDiamonds plus the price can be checked afterwards.
        int herDiamonds = Integer.parseInt(xiaoyu.info.get("DiamondBalance").toString());
        WMHomeActivity home = home();

        WMUserInfoActivity profile = openFromRecommendList(home, "小雨");
        assertEquals("小雨", text(profile, R.id.title));
        assertEquals("ID:" + xiaoyu.id, text(profile, R.id.tv_user_id));
        // web pages are still told of the logged-in user
        assertTrue(com.ralvato.you.view.webview.WebViewAcitvity.getJsJsonStr().contains("\"UserID\":\"" + me.id + "\""));
        // The album's tile count must equal her rows in the photos table, so every stored photo is
        // listed.
        assertEquals(server.store.table("photos").stream().filter(p -> p.get("Uid").equals(xiaoyu.id)).count(),
                ((RecyclerView) profile.findViewById(R.id.ry_imglist)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.lay_tag).getVisibility());
        assertTrue(profile.infoBean.getTags().contains("认证"));

        // The first impression label's score before voting, so a later count of one more can be
        // checked.
        int impressed = profile.infoBean.getUserImpressAppraiseList().get(0).getImpressScore();

        // follow, from the title bar's menu
        menu(profile).findViewById(R.id.gz).performClick();
        // impressions: the first label
        profile.findViewById(R.id.add).performClick();
        // popup returns the dialog only if it is already among the activity's content children; it
        // is null otherwise.
        HypfDialog impressions = popup(profile, HypfDialog.class);
        ((TagFlowLayout) impressions.findViewById(R.id.tfl)).getChildAt(0).performClick();
        // pf submits the chosen label, and the dialog closing within 3 seconds marks the request
        // as done.
        impressions.findViewById(R.id.pf).performClick();
        assertTrue(Jobs.waitFor(() -> !impressions.isShow(), 3000));

        // a gift: its price leaves my diamonds on the server and reaches hers
        withText(profile.getWindow().getDecorView(), "送礼物").performClick();
        NewGiftDialog gifts = popup(profile, NewGiftDialog.class);
        ViewPager pages = gifts.findViewById(R.id.viewpagers);
        // Waits until the first page's grid holds at least two gifts, since the one at index 1 is
        // picked.
        assertTrue(Jobs.waitFor(() -> pages.getChildCount() > 0 && ((GridView) pages.getChildAt(0)).getChildCount() > 1, 3000));
        GridView grid = (GridView) pages.getChildAt(0);
        // performItemClick with position 1 and id 1 selects the second gift as a tap would.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        gifts.findViewById(R.id.ll_layoubt).performClick();
        // mine returns the first row with my Uid, so this waits until the server has stored the
        // sent gift.
        assertTrue(Jobs.waitFor(() -> mine(server, "gifts_sent", me) != null, 3000));
        Map<String, Object> sent = mine(server, "gifts_sent", me);
        // The price is taken from the stored record rather than assumed. A price of 10 means my
        // balance becomes "90" and hers grows by 10.
        int price = (Integer) sent.get("Diamond");
        assertEquals(xiaoyu.id, sent.get("ToUid"));
        assertEquals(String.valueOf(100 - price), me.info.get("DiamondBalance"));
        assertEquals(String.valueOf(herDiamonds + price), xiaoyu.info.get("DiamondBalance"));
        // the profile comes back with the gift's favorability and my impression counted
        assertTrue(Jobs.waitFor(() -> profile.infoBean.getFavorability() == price, 3000));
        // The earlier impression vote is now counted: one more than the score read before.
        assertEquals(impressed + 1, profile.infoBean.getUserImpressAppraiseList().get(0).getImpressScore());
        assertTrue(((RecyclerView) profile.findViewById(R.id.hyxyrl)).getAdapter().getItemCount() > 0);

        // a report with a reason
        menu(profile).findViewById(R.id.jb).performClick();
        // started skips any other intents until one for the report screen appears.
        Activity report = Jobs.open(started(profile, ReportUserAcitvity.class));
        // a_r_liar picks the reason and ll_more_option submits; the report screen finishing marks
        // success.
        report.findViewById(R.id.a_r_liar).performClick();
        report.findViewById(R.id.ll_more_option).performClick();
        assertTrue(Jobs.waitFor(report::isFinishing, 3000));
        Map<String, Object> stored = mine(server, "reports", me);
        assertEquals(xiaoyu.id, stored.get("UserId"));
        // The stored type is the string "5" for this reason.
        assertEquals("5", stored.get("Type"));

        // block, after the confirmation
        menu(profile).findViewById(R.id.lh).performClick();
        // In the block confirmation, lay_bt2 confirms.
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt2).performClick();

        // my follows and my blacklist, from the "me" tab
        profile.finish();
        // With the profile finished, the home screen's tab bar takes the click to the "me" tab.
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        // my_favourite exists only once the "me" tab's view is built, hence the wait.
        assertTrue(Jobs.waitFor(() -> home.findViewById(R.id.my_favourite) != null, 3000));
        home.findViewById(R.id.my_favourite).performClick();
        WdAboutActivity about = (WdAboutActivity) Jobs.open(started(home, WdAboutActivity.class));
        RecyclerView follows = fragment(about, GuanzhuFragment.class).getView().findViewById(R.id.rl);
        assertTrue(Jobs.waitFor(() -> nicknames(follows).contains("小雨"), 3000));
        // qxgz on the first row cancels the follow.
        follows.getChildAt(0).findViewById(R.id.qxgz).performClick();
        assertTrue(Jobs.waitFor(() -> follows.getAdapter().getItemCount() == 1, 3000)); // the empty view
        assertTrue(nicknames(follows).isEmpty());
        ((ViewPager) about.findViewById(R.id.vp)).setCurrentItem(3);
        Jobs.waitFor(() -> fragment(about, HeimingdanFragment.class).getView() != null, 3000);
        RecyclerView blacklist = fragment(about, HeimingdanFragment.class).getView().findViewById(R.id.rl);
        // The blocked user is listed in the blacklist.
        assertTrue(Jobs.waitFor(() -> nicknames(blacklist).contains("小雨"), 3000));
    }

    // ------------------------------------------------------------------ paid unlocks

    @Test
    public void lockedAlbumNeedsDiamondsThenOpens() throws Exception {
        // Balances of 10, then 40, against a 15-diamond album: the first attempt is refused, the
        // second leaves 25 and adds 15 to her balance.
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000712");
        me.info.put("DiamondBalance", "10");
        Store.User luna = server.store.userByMobile("13900000002"); // album locked, 15 diamonds
        int herDiamonds = Integer.parseInt(luna.info.get("DiamondBalance").toString());
        // openProfile drains pending requests and runs the launcher first, so my own profile is
        // loaded before hers opens.
        WMUserInfoActivity profile = openProfile(server, luna);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_photo_lock).getVisibility());

        // 10 < 15: Status 201, the deposit prompt leads to the wallet
        profile.findViewById(R.id.bt_photo_lock).performClick();
        // lay_bt1 pays. The refusal shows in a popup of the same class, so it is looked up again
        // before lay_bt2 opens the wallet.
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt1).performClick();
        assertTrue(Jobs.waitFor(() -> texts(popup(profile, UserInfoWindow.CheckSeeWindow.class)).contains("钻石不够了"), 3000));
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt2).performClick();
        assertNotNull(started(profile, NewWalletActivity.class));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_photo_lock).getVisibility());
        // Balance string unchanged after the refused payment.
        assertEquals("10", me.info.get("DiamondBalance"));

        // with enough diamonds the album opens and the price goes to its owner
        me.info.put("DiamondBalance", "40");
        // The balance was raised directly in the server record, and the same lock button is used
        // again.
        profile.findViewById(R.id.bt_photo_lock).performClick();
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt1).performClick();
        assertTrue(Jobs.waitFor(() -> profile.findViewById(R.id.ll_photo_lock).getVisibility() == View.GONE, 3000));
        // 40 minus 15 leaves "25".
        assertEquals("25", me.info.get("DiamondBalance"));
        assertEquals(String.valueOf(herDiamonds + 15), luna.info.get("DiamondBalance"));
    }

    /**
     * A viewer with no diamonds is sent to the wallet. With 50 the account unlocks for 20, leaving
     * "30", and a third click shows the account itself.
     */
    @Test
    public void socialAccountNeedsDiamondsThenShows() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000713");
        Store.User xiaoyu = server.store.userByMobile("13900000001");
        WMUserInfoActivity profile = openProfile(server, xiaoyu);
        // The click target is the tip view inside dtv_weixin.
        View wechat = profile.findViewById(R.id.dtv_weixin).findViewById(R.id.tv_title_tip);

        // no diamonds: Status 201 opens the wallet
        wechat.performClick();
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt1).performClick();
        assertNotNull(started(profile, NewWalletActivity.class));

        me.info.put("DiamondBalance", "50");
        // Her balance is read after the refused attempt, so the later check counts only the
        // successful payment.
        int herDiamonds = Integer.parseInt(xiaoyu.info.get("DiamondBalance").toString());
        wechat.performClick();
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt1).performClick();
        // getIsFreeSocial turning 1 marks the unlock as reflected on the profile.
        assertTrue(Jobs.waitFor(() -> profile.infoBean.getIsFreeSocial() == 1, 3000));
        assertEquals("30", me.info.get("DiamondBalance"));
        assertEquals(String.valueOf(herDiamonds + 20), xiaoyu.info.get("DiamondBalance"));
        // now the account itself shows
        wechat.performClick();
        // Once unlocked, the click opens SocilaWindow with the account text instead of the payment
        // confirmation.
        assertTrue(texts(popup(profile, UserInfoWindow.SocilaWindow.class)).contains("xiaoyu_0412"));
    }

    /**
     * Sex 2 is set both in the server record and in local preferences, so the server and the app
     * both see the viewer that way.
     */
    @Test
    public void ladyPaysDiamondsToChatAndUnlockHisProfile() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000719");
        me.info.put("Sex", 2);
        // Without an avatar, view_44 leads to completing the profile instead, as the last test
        // shows, so one is set here.
        me.info.put("Avatar", "my-avatar.png");
        PreferencesUtil.putPreferences(WMConfig.USER_SEX, 2);
        Store.User ajie = server.store.userByMobile("13900000006");
        WMUserInfoActivity profile = openProfile(server, ajie);

        // no diamonds: LadySeeWindow's diamond choice answers 201 and leads to the wallet
        profile.findViewById(R.id.view_44).performClick();
        // In LadySeeWindow, lay_bt1 is the diamond choice; with no diamonds it ends at the wallet.
        popup(profile, LadySeeWindow.class).findViewById(R.id.lay_bt1).performClick();
        assertNotNull(started(profile, NewWalletActivity.class));

        me.info.put("DiamondBalance", "25");
        // His balance before the paid attempt.
        int hisDiamonds = Integer.parseInt(ajie.info.get("DiamondBalance").toString());
        profile.findViewById(R.id.view_44).performClick();
        popup(profile, LadySeeWindow.class).findViewById(R.id.lay_bt1).performClick();
        // With 25 diamonds the choice opens the chat, leaving "5" and adding 20 to his balance.
        assertNotNull(started(profile, WMChatActivity.class));
        assertEquals("5", me.info.get("DiamondBalance"));
        assertEquals(String.valueOf(hisDiamonds + 20), ajie.info.get("DiamondBalance"));
    }

    /**
     * The whole profile is locked; a request to view it carries one photo, and asking again while
     * it is pending only shows a toast.
     */
    @Test
    public void lockedProfileIsAskedForWithAPhotoOnce() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000720");
        Store.User angel = server.store.userByMobile("13900000004"); // whole profile locked
        WMUserInfoActivity profile = openProfile(server, angel);
        // With the lock showing, the profile's details stay hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_userinfo_lock).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.llay_user_info).getVisibility());

        profile.findViewById(R.id.bt_userinfo_lock).performClick();
        // lay_bt2 opens the photo picker instead of paying.
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt2).performClick(); // 选择照片
        Intent picker = started(profile, BoxingActivity.class);
        // A small temporary file serves as the picked image and is deleted when the JVM exits.
        File photo = File.createTempFile("my-photo", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia(photo.getPath(), BaseMedia.TYPE.IMAGE));
        // The picker's result is delivered straight to the profile through its shadow, as if this
        // one image had been chosen.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        // The request row appears once the photo upload and the request both complete, hence the
        // longer 5-second wait.
        assertTrue(Jobs.waitFor(() -> mine(server, "look_requests", me) != null, 5000));
        Map<String, Object> asked = mine(server, "look_requests", me);
        assertEquals(angel.id, asked.get("ToUid"));
        // The stored Photo key resolves to an upload on the server, so the image was actually
        // sent.
        assertTrue(server.store.upload(asked.get("Photo").toString()) != null);

        // while she has not answered, asking again only says so
        assertTrue(Jobs.waitFor(() -> profile.infoBean.isApplyLookDetail(), 3000));
        profile.findViewById(R.id.bt_userinfo_lock).performClick();
        // The second tap only shows the toast; the count below confirms no second request row was
        // added.
        assertEquals("信息查看申请中，请等待对方确认！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.table("look_requests").stream().filter(q -> q.get("Uid").equals(me.id)).count());
    }

    /**
     * Nine photos on a fresh user: the album shows eight tiles, and the eighth opens
     * MorePhotoActivity with all nine.
     */
    @Test
    public void theNinthPhotoTileOpensTheWholeAlbum() throws Exception {
        StandInServer server = Jobs.server();
        login(server, "13900000721");
        Store.User many = server.store.addUser("13900000722", "secret1", 2);
        many.info.put("Nickname", "Many");
        // Nine rows are inserted straight into the photos table, each with its own upload key.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> photo = new java.util.LinkedHashMap<>();
            photo.put("Uid", many.id);
            photo.put("MediaType", 0);
            photo.put("Url", server.store.putUpload("many-" + i, new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
            photo.put("ShowType", 0);
            photo.put("Favorability", 0);
            server.store.insert("photos", photo);
        }
        WMUserInfoActivity profile = openProfile(server, many);
        RecyclerView album = profile.findViewById(R.id.ry_imglist);
        // Only eight tiles for nine photos; position 7 is the tile that leads to the full album.
        assertEquals(8, album.getAdapter().getItemCount());
        album.scrollToPosition(7);
        // After the scroll, the tile at position 7 must be bound before it can be clicked.
        assertTrue(Jobs.waitFor(() -> album.findViewHolderForAdapterPosition(7) != null, 3000));
        album.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.img_dynamicpic).performClick();
        Intent more = started(profile, MorePhotoActivity.class);
        // The intent's "list" extra carries all nine photos, not just the eight shown.
        assertEquals(9, ((List<?>) more.getSerializableExtra("list")).size());
        Jobs.open(more);
    }

    // ------------------------------------------------------------------ gates

    @Test
    public void sixthProfileOfTheDayIsRefusedWithStatus203() throws Exception {
        // Five distinct profiles fill the day's allowance; a sixth, not yet seen, is refused,
        // while one already seen opens again.
        StandInServer server = Jobs.server();
        login(server, "13900000714");
        String[] ladies = {"13900000001", "13900000002", "13900000003", "13900000004", "13900000005"};
        // The launcher runs once, so my profile is loaded before the five profiles are opened
        // directly.
        home();
        for (int i = 0; i < ladies.length; i++) {
            WMUserInfoActivity seen = openProfileAfterStart(server, server.store.userByMobile(ladies[i]));
            UserInfoWindow.CheckSeeWindow left = popup(seen, UserInfoWindow.CheckSeeWindow.class);
            // The first three open with no popup; the fourth and fifth (i = 3 and 4) bring the
            // reminder, which lay_bt1 dismisses.
            if (i < 3) {
                assertNull(left);
            } else {
                // the last two of the day come with a reminder of the limit
                assertTrue(texts(left), texts(left).contains("非会员用户每天只能查看5位女士") && texts(left).contains("继续查看"));
                left.findViewById(R.id.lay_bt1).performClick(); // 继续查看
            }
            seen.finish();
        }
        // A newly added user, so this profile cannot have been seen today.
        Store.User sixth = server.store.addUser("13900000715", "secret1", 2);
        sixth.info.put("Nickname", "Sixth");
        // open is used without waiting for the nickname, since a refused profile never shows it.
        WMUserInfoActivity refused = open(sixth);
        assertTrue(Jobs.waitFor(() -> popup(refused, UserInfoWindow.CheckSeeWindow.class) != null, 3000));
        String prompt = texts(popup(refused, UserInfoWindow.CheckSeeWindow.class));
        assertTrue(prompt, prompt.contains("非会员用户每天只能查看5位女士") && prompt.contains("退出"));
        // The refused profile must not show the sixth user's nickname.
        assertTrue(text(refused, R.id.tv_nickName), !"Sixth".equals(text(refused, R.id.tv_nickName)));
        // In this popup lay_bt1 exits, and the profile finishes.
        popup(refused, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt1).performClick(); // 退出
        assertTrue(refused.isFinishing());
        // a profile seen today opens again
        WMUserInfoActivity again = openProfileAfterStart(server, server.store.userByMobile(ladies[0]));
        assertNull(popup(again, UserInfoWindow.CheckSeeWindow.class));
    }

    /**
     * Without VIP rights, protection leads to the VIP screen. At VIP level 3 as a member, it
     * applies for protection and the stored diamond price leaves the balance.
     */
    @Test
    public void protectionNeedsTheVipRightThenAppliesForDiamonds() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000716");
        me.info.put("DiamondBalance", "100");
        Store.User xiaoyu = server.store.userByMobile("13900000001");
        WMUserInfoActivity profile = openProfile(server, xiaoyu);
        withText(profile.getWindow().getDecorView(), "保护TA").performClick();
        // The popup's text reports missing rights, and lay_bt2 leads to the VIP screen.
        assertTrue(texts(popup(profile, UserInfoWindow.CheckSeeWindow.class)).contains("权限不够"));
        popup(profile, UserInfoWindow.CheckSeeWindow.class).findViewById(R.id.lay_bt2).performClick();
        assertNotNull(started(profile, NewVipActivity.class));
        profile.finish();

        // VipLevel and IsMember are raised in the server record, and the profile is reopened so it
        // is loaded afresh.
        me.info.put("VipLevel", 3);
        me.info.put("IsMember", 1);
        WMUserInfoActivity again = openProfile(server, xiaoyu);
        withText(again.getWindow().getDecorView(), "保护TA").performClick();
        ProtectDialog fees = popup(again, ProtectDialog.class);
        RecyclerView tiles = fees.findViewById(R.id.recyclerView);
        assertTrue(Jobs.waitFor(() -> tiles.getChildCount() > 0, 3000));
        // The first fee tile is chosen, then ll_layoubt submits the application.
        tiles.getChildAt(0).findViewById(R.id.ll_item).performClick();
        fees.findViewById(R.id.ll_layoubt).performClick();
        assertTrue(Jobs.waitFor(() -> mine(server, "protections", me) != null, 3000));
        Map<String, Object> applied = mine(server, "protections", me);
        assertEquals(xiaoyu.id, applied.get("ToUid"));
        // The price comes from the stored record; a stored 30 would leave "70".
        assertEquals(String.valueOf(100 - (Integer) applied.get("Diamond")), me.info.get("DiamondBalance"));
    }

    /**
     * At VIP level 3 the ns entry is hidden; at level 4 it shows and hp is hidden.
     */
    @Test
    public void goddessMarkIsOfferedFromVipLevelFour() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900000717");
        me.info.put("VipLevel", 3);
        me.info.put("IsMember", 1);
        Store.User luna = server.store.userByMobile("13900000002");
        WMUserInfoActivity profile = openProfile(server, luna);
        assertEquals(View.GONE, menu(profile).findViewById(R.id.ns).getVisibility());
        // The menu popup is dismissed before the profile is finished.
        popup(profile, PeopleBottom.class).dismiss();
        profile.finish();

        me.info.put("VipLevel", 4);
        WMUserInfoActivity again = openProfile(server, luna);
        PeopleBottom menu = menu(again);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ns).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.hp).getVisibility());
        // The goddess row inside lay_tag starts hidden before ns is clicked.
        View goddessRow = again.findViewById(R.id.lay_tag).findViewById(R.id.lay_tag_nv);
        assertEquals(View.GONE, goddessRow.getVisibility());
        menu.findViewById(R.id.ns).performClick();
        // the page shows the goddess row at once, and the server keeps the mark: she carries the tag
        assertTrue(Jobs.waitFor(() -> goddessRow.getVisibility() == View.VISIBLE, 3000));
        again.finish();
        // A fresh opening of her profile reads the tag from the server, which proves the mark was
        // stored.
        assertTrue(openProfileAfterStart(server, luna).infoBean.getTags().contains("女神"));
    }

    /**
     * With no avatar, view_44 shows WsInformationDialog, whose lay_bt2_conf starts
     * WMPerfectInformationActivity.
     */
    @Test
    public void askingForADateWithoutAnAvatarLeadsToCompletingTheProfile() throws Exception {
        StandInServer server = Jobs.server();
        login(server, "13900000718");
        WMUserInfoActivity profile = openProfile(server, server.store.userByMobile("13900000001"));
        profile.findViewById(R.id.view_44).performClick();
        popup(profile, WsInformationDialog.class).findViewById(R.id.lay_bt2_conf).performClick();
        assertNotNull(started(profile, WMPerfectInformationActivity.class));
    }

    // ------------------------------------------------------------------ helpers

    /** Lets the answers still under way arrive in this test, not in the next one. */
    @After
    public void settle() throws InterruptedException {
        settleNetwork();
    }

    private static void settleNetwork() throws InterruptedException {
        // OkGo's shared OkHttp client is used, so its dispatcher sees every request the app makes.
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits up to 5 seconds for no running or queued calls; the result is ignored, so a call
        // still pending after that does not fail the test.
        Jobs.waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0, 5000);
    }

    /** A stored login of a man the server knows (the login screens keep his sex too). */
    private static Store.User login(StandInServer server, String mobile) {
        Store.User u = StartJobTest.storedLogin(server, mobile);
        // The viewer's sex is copied from the server record into preferences, which the login
        // screens would otherwise have written.
        PreferencesUtil.putPreferences(WMConfig.USER_SEX, u.intOf("Sex"));
        return u;
    }

    /** The app from its launcher to the home screen. */
    private static WMHomeActivity home() throws Exception {
        // Robolectric builds and sets up the launcher; the home intent it starts is then opened by
        // hand.
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        return (WMHomeActivity) Jobs.open(started(launcher, WMHomeActivity.class));
    }

    /** The launcher's start (my profile loaded), then the other user's profile as the lists open it. */
    private static WMUserInfoActivity openProfile(StandInServer server, Store.User u) throws Exception {
        // Pending answers are drained first, so a response from an earlier screen cannot land on
        // this profile.
        settleNetwork();
        home();
        return openProfileAfterStart(server, u);
    }

    private static WMUserInfoActivity openProfileAfterStart(StandInServer server, Store.User u) throws Exception {
        WMUserInfoActivity profile = open(u);
        String nickname = u.info.get("Nickname").toString();
        // The profile counts as open only once tv_nickName shows the user's nickname from the
        // server record.
        assertTrue(Jobs.waitFor(() -> nickname.contentEquals(((TextView) profile.findViewById(R.id.tv_nickName)).getText()), 3000));
        return profile;
    }

    private static WMUserInfoActivity open(Store.User u) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WMUserInfoActivity.class);
        // The user id goes in as a string extra under WMConfig.USER_ID.
        intent.putExtra(WMConfig.USER_ID, String.valueOf(u.id));
        return (WMUserInfoActivity) Jobs.open(intent);
    }

    private static RecyclerView recommendList(WMHomeActivity home) throws InterruptedException {
        // A one-element array lets the lambda keep the fragment it finds.
        Fragment[] f = new Fragment[1];
        // Waits until the recommend fragment exists and has created its view.
        assertTrue(Jobs.waitFor(() -> (f[0] = fragment(home, TuijianFragment.class)) != null && f[0].getView() != null, 5000));
        return f[0].getView().findViewById(R.id.recycler);
    }

    private static WMUserInfoActivity openFromRecommendList(WMHomeActivity home, String nickname) throws Exception {
        RecyclerView list = recommendList(home);
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000));
        View card = null;
        for (int i = 0; card == null && i < list.getAdapter().getItemCount(); i++) {
            // The loop index is copied into an effectively final variable so the lambda can use
            // it.
            int position = i;
            list.scrollToPosition(position);
            // After each scroll, the row at that position must be bound before it is read.
            assertTrue(Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
            View shown = list.findViewHolderForAdapterPosition(position).itemView;
            TextView name = shown.findViewById(R.id.tv_nickname);
            // The nickname must equal the row's tv_nickname text exactly; rows without that view
            // are skipped.
            if (name != null && nickname.contentEquals(name.getText())) {
                card = shown;
            }
        }
        assertNotNull(nickname + " is not in the list", card);
        card.findViewById(R.id.viewgroup).performClick();
        WMUserInfoActivity profile = (WMUserInfoActivity) Jobs.open(started(home, WMUserInfoActivity.class));
        // The profile is returned only once its nickname shows.
        assertTrue(Jobs.waitFor(() -> nickname.contentEquals(((TextView) profile.findViewById(R.id.tv_nickName)).getText()), 3000));
        return profile;
    }

    /** The record of a server table that this user made (the server serves the whole test run). */
    private static Map<String, Object> mine(StandInServer server, String table, Store.User u) {
        // Reads under the store's lock, since the server may be adding rows while the test reads.
        synchronized (server.store) {
            // Only the first row with this user's Uid is returned, or null when there is none yet.
            return server.store.table(table).stream().filter(r -> u.id == (Integer) r.get("Uid")).findFirst().orElse(null);
        }
    }

    /** The next activity started (anywhere in the app) of this class; others started meanwhile are skipped. */
    private static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        Jobs.waitFor(() -> {
            // Each poll removes intents from the application's queue, so intents of other classes
            // are consumed and lost to later lookups.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        // Fails with the class name when no matching intent appeared within 5 seconds.
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    private static PeopleBottom menu(WMUserInfoActivity profile) {
        // seticon opens the PeopleBottom menu, which is then found among the content children.
        profile.findViewById(R.id.seticon).performClick();
        return popup(profile, PeopleBottom.class);
    }

    /** The popup of this class shown over the activity, or null. */
    private static <T extends BasePopupView> T popup(Activity a, Class<T> type) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Scans from the last child, so the most recently added popup of this class wins.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    private static List<String> nicknames(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without tv_nickname, such as an empty view, add nothing, so an empty list
            // means no user rows.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nickname);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

}
