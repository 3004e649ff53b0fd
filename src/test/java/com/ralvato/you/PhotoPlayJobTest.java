package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.WMPicturePreviewActivity;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.sameCity.TuijianFragment;
import com.ralvato.you.view.photo.PictureVideoPlayActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.ralvato.you.view.wallet.NewWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * J18: another user's locked media reached from the home screen's recommend list: a red-packet
 * video in PictureVideoPlayActivity (blurred with its price, paid through
 * api/usercenter/redpacket/photo/pay, PaySucEvent), a locked album with too few diamonds, and a
 * burn-after-reading photo. MediaPlayActivity and MvShowActivity are started by nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPlayJobTest {

    /** She posts a red-packet video (ShowType 3) of the given price, as her app would. */
    static int redPacketVideo(StandInServer server, Store.User her, int price) throws Exception {
        // The key returned for this stored payload is the only handle on the new photo; it is
        // matched against each photo's Url below to recover the record's Id.
        String key = server.store.putUpload(null, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The price travels as the item's favorability, so a price of 30 sends "favorability":30
        // alongside type 1 and show 3.
        MyTabJobTest.call(server, her, "api/usercenter/uploadphoto", "Media",
                "[{\"type\":1,\"show\":3,\"favorability\":" + price + ",\"url\":\"" + key + "\"}]");
        // The first of her photos whose Url equals the key supplies the Id; if none matches, get()
        // throws and the test fails at once.
        return (Integer) MyTabJobTest.photosOf(server, her).stream().filter(p -> key.equals(p.get("Url"))).findFirst().get().get("Id");
    }

    /** The profile of the user with this nickname, opened from the recommend list of the home screen. */
    static WMUserInfoActivity profileOf(WMHomeActivity home, String nickname) throws Exception {
        TuijianFragment tab = Jobs.fragment(home, TuijianFragment.class);
        // The first RecyclerView found in the recommend tab's view tree is taken as the list.
        RecyclerView list = Jobs.find(tab.getView(), RecyclerView.class);
        // The list fills from the server asynchronously, so this waits up to 3 seconds for at
        // least one row before searching.
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 3000));
        View row = null;
        // Only rows on screen exist as children, so the list is scrolled one position at a time
        // and the visible children are searched after each step; the loop stops once a row is
        // found. If the name sits at position 5, positions 0 to 5 are scrolled.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The condition is never true, so this call serves only as a short pause that lets the
            // scroll lay out; its result is ignored.
            Jobs.waitFor(() -> false, 20);
            for (int k = 0; k < list.getChildCount(); k++) {
                // Several visible children may match; each match overwrites the last, so the last
                // matching child on screen is used.
                if (MyTabJobTest.describe(list.getChildAt(k)).contains(nickname + " | ")) {
                    row = list.getChildAt(k);
                }
            }
        }
        assertNotNull(nickname + " is not in the recommend list", row);
        // The record of started activities is cleared first, so the lookup below is not answered
        // by an intent started earlier.
        MyTabJobTest.forgetStarted(home);
        row.findViewById(R.id.viewgroup).performClick();
        // Robolectric only records the started intent, so it is opened by hand to get the profile
        // activity.
        WMUserInfoActivity profile = (WMUserInfoActivity) Jobs.open(Jobs.nextStarted(home, 2000));
        RecyclerView photos = profile.findViewById(R.id.ry_imglist);
        // The profile is returned only once its album shows a tile, so callers can read infoBean's
        // photo list and tap tiles straight away.
        assertTrue(Jobs.waitFor(() -> photos.getChildCount() > 0, 3000));
        return profile;
    }

    /**
     * Linear search over the profile's loaded list; the first matching id wins, and an absent id
     * fails the test instead of returning -1.
     */
    static int indexOf(List<PhotoListBean> photos, int photoId) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPhotoId() == photoId) {
                return i;
            }
        }
        throw new AssertionError("no photo " + photoId);
    }

    /** Taps the photo at index i of the profile's album. */
    static void tapPhoto(WMUserInfoActivity profile, int i) throws Exception {
        RecyclerView photos = profile.findViewById(R.id.ry_imglist);
        // The list is scrolled first so the tile at index i is laid out. The tile is then found by
        // adapter position, not by child index, because the first child need not be position 0.
        photos.scrollToPosition(i);
        Jobs.waitFor(() -> false, 50);
        for (int k = 0; k < photos.getChildCount(); k++) {
            if (photos.getChildAdapterPosition(photos.getChildAt(k)) == i) {
                // The click goes to the tile's image view, which carries the tap handling, not to
                // the row itself.
                photos.getChildAt(k).findViewById(R.id.img_dynamicpic).performClick();
                return;
            }
        }
        // Reached when no child is bound to position i after the pause, for example when i is out
        // of range.
        throw new AssertionError("photo " + i + " not shown");
    }

    /**
     * Starting balance 100 and price 30: after paying the viewer should hold 70, and the poster
     * her old balance plus the whole 30.
     */
    @Test
    public void aLockedVideoOpensBlurredWithItsPriceAndPayingUnlocksIt() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001801", 1);
        // Stored as a string, matching how the assertions below read balances back through
        // String.valueOf and Double.parseDouble.
        me.info.put("DiamondBalance", "100");
        Store.User her = server.store.userByMobile("13900000001");
        // Her balance before the payment; String.valueOf lets the record hold either a number or a
        // string.
        double hers = Double.parseDouble(String.valueOf(her.info.get("DiamondBalance")));
        int video = redPacketVideo(server, her, 30);
        WMUserInfoActivity profile = profileOf(MyTabJobTest.home(), "小雨");
        // The position comes from the profile's own loaded list, so the test does not depend on
        // where the new upload lands in her album.
        int at = indexOf(profile.infoBean.getPhotoList(), video);
        tapPhoto(profile, at);
        Intent open = Jobs.nextStarted(profile, 2000);
        assertEquals(PictureVideoPlayActivity.class.getName(), open.getComponent().getClassName());
        Activity play = Jobs.open(open);
        // Before paying, mengban and hbrl both show, and num_money carries the price of 30 in its
        // prompt.
        assertEquals(View.VISIBLE, play.findViewById(R.id.mengban).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.hbrl).getVisibility());
        assertEquals("发30钻石查看红包", ((TextView) play.findViewById(R.id.num_money)).getText().toString());

        // Clicking sq sends the payment. The wait then watches hbrl turning GONE, which only
        // happens after the answer comes back.
        play.findViewById(R.id.sq).performClick();
        assertTrue(Jobs.waitFor(() -> play.findViewById(R.id.hbrl).getVisibility() == View.GONE, 3000));
        assertEquals(View.GONE, play.findViewById(R.id.mengban).getVisibility());
        assertFalse(play.findViewById(R.id.sq).isShown());
        // 100 minus 30 gives 70; balances are compared as doubles with a 0.001 tolerance.
        assertEquals(70.0, Double.parseDouble(String.valueOf(me.info.get("DiamondBalance"))), 0.001);
        assertEquals(hers + 30, Double.parseDouble(String.valueOf(her.info.get("DiamondBalance"))), 0.001);
        // PaySucEvent: the profile shows the video unlocked, and so does the server
        assertEquals(0, profile.infoBean.getPhotoList().get(at).getShowType());
        // The raw Data map is searched as a string, so this check depends on the serialized key
        // order PhotoId, MediaType, MediaUrl and on the URL starting with http.
        String mine = MyTabJobTest.call(server, me, "api/usercenter/getuserinfo", "UserId", her.id).get("Data").toString();
        assertTrue(mine.contains("\"PhotoId\":" + video + ",\"MediaType\":1,\"MediaUrl\":\"http"));
    }

    /**
     * A balance of 10 against a price of 30: the pay click must leave the video covered and the
     * balance untouched.
     */
    @Test
    public void withTooFewDiamondsTheVideoStaysLockedAndTheAlbumLeadsToTheWallet() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900001802", 1);
        me.info.put("DiamondBalance", "10");
        Store.User her = server.store.userByMobile("13900000001");
        int video = redPacketVideo(server, her, 30);
        WMHomeActivity home = MyTabJobTest.home();

        WMUserInfoActivity profile = profileOf(home, "小雨");
        tapPhoto(profile, indexOf(profile.infoBean.getPhotoList(), video));
        Activity play = Jobs.open(Jobs.nextStarted(profile, 2000));
        play.findViewById(R.id.sq).performClick();
        // The refusal comes back as a toast, waited for up to 3 seconds.
        assertTrue(Jobs.waitFor(() -> MyTabJobTest.latestToast().contains("钻石不足,请先充值"), 3000));
        assertEquals(View.VISIBLE, play.findViewById(R.id.hbrl).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.mengban).getVisibility());
        // Still the exact string "10" put in above, so the server did not rewrite the balance on
        // refusal.
        assertEquals("10", me.info.get("DiamondBalance"));
        // Both activities are finished, so the next profile opened from the same home screen is
        // the one next started.
        play.finish();
        profile.finish();

        // Luna's album is locked (15 diamonds): paying with 10 leads to the wallet
        WMUserInfoActivity luna = profileOf(home, "Luna");
        // A visible ll_photo_lock means the album sits behind the paid lock.
        assertEquals(View.VISIBLE, luna.findViewById(R.id.ll_photo_lock).getVisibility());
        luna.findViewById(R.id.bt_photo_lock).performClick();
        // The confirmation must name the 15-diamond price. lay_bt1 then tries to pay, and after
        // the refusal lay_bt2 follows the prompt to the wallet.
        assertTrue(MyTabJobTest.describe(luna.getWindow().getDecorView()).contains("付费（15钻）"));
        luna.findViewById(R.id.lay_bt1).performClick();
        assertTrue(Jobs.waitFor(() -> MyTabJobTest.describe(luna.getWindow().getDecorView()).contains("钻石不够了"), 3000));
        luna.findViewById(R.id.lay_bt2).performClick();
        assertEquals(NewWalletActivity.class.getName(), Jobs.nextStarted(luna, 1000).getComponent().getClassName());
        // The album is still locked after the wallet opens, since nothing was paid.
        assertEquals(View.VISIBLE, luna.findViewById(R.id.ll_photo_lock).getVisibility());
    }

    @Test
    public void aBurnAfterReadingPhotoCanBeSeenOnce() throws Exception {
        StandInServer server = Jobs.server();
        MyTabJobTest.login(server, "13900001803", 1);
        WMHomeActivity home = MyTabJobTest.home();
        WMUserInfoActivity profile = profileOf(home, "小雨");
        // Left at -1 when no photo has ShowType 1; tapping index -1 then finds no matching tile
        // and fails.
        int burn = -1;
        // If several photos have ShowType 1, the last index wins.
        for (int i = 0; i < profile.infoBean.getPhotoList().size(); i++) {
            if (profile.infoBean.getPhotoList().get(i).getShowType() == 1) {
                burn = i;
            }
        }
        View page = burnPage(profile, burn);
        assertTrue(MyTabJobTest.describe(page).contains("阅后即焚 | "));
        // a quick tap, too short for the long press, does not burn it
        View touch = page.findViewById(R.id.ll_touch_showsub);
        // One timestamp t serves as down time for both events. Down at t and up at t + 50, at the
        // same point, make a tap far shorter than the long-press timeout.
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // A 200 ms pause before checking, so any burn the tap might wrongly trigger has time to
        // show.
        Jobs.waitFor(() -> false, 200);
        // The whole pager is described rather than the held page, in case the viewer rebuilds its
        // pages.
        View pager = ((Activity) page.getContext()).findViewById(R.id.preview_pager);
        assertTrue(MyTabJobTest.describe(pager).contains("阅后即焚 | "));
        assertFalse(MyTabJobTest.describe(pager).contains("照片已焚毁"));
        // held down: shown, then burned
        page.findViewById(R.id.ll_touch_showsub).performLongClick();
        Activity viewer = (Activity) page.getContext();
        // The burned text can take up to 5 seconds to appear after the long press.
        assertTrue(Jobs.waitFor(() -> MyTabJobTest.describe(viewer.findViewById(R.id.preview_pager)).contains("照片已焚毁"), 5000));
        viewer.finish();
        profile.finish();

        // the next time it opens burned
        WMUserInfoActivity again = profileOf(home, "小雨");
        // Reopened from the server, the photo at the same index reports DestroyStatus 1, so the
        // burn was stored and not just drawn.
        assertEquals(1, again.infoBean.getPhotoList().get(burn).getDestroyStatus());
        View burned = burnPage(again, burn);
        assertTrue(MyTabJobTest.describe(burned).contains("照片已焚毁"));
        // The burned page's touch area no longer accepts long clicks, so the photo cannot be shown
        // again.
        assertTrue(!burned.findViewById(R.id.ll_touch_showsub).isLongClickable());
    }

    /** With more than 15 photos the page held open is rebuilt too, and shows the photo burned. */
    @Test
    public void aBurnAfterReadingPhotoAmongManyBurnsToo() throws Exception {
        StandInServer server = Jobs.server();
        MyTabJobTest.login(server, "13900001804", 1);
        Store.User her = server.store.userByMobile("13900000001");
        // The first of her photos with ShowType 1; equals(1) matches only an Integer 1 in the
        // record.
        Map<String, Object> burn = MyTabJobTest.photosOf(server, her).stream().filter(p -> p.get("ShowType").equals(1)).findFirst().get();
        // Each copy keeps the burn record's fields but has show type 0, padding her album past 15
        // photos.
        for (int i = 0; i < 14; i++) {
            Map<String, Object> plain = new HashMap<>(burn);
            plain.put("ShowType", 0);
            server.store.insert("photos", plain);
        }
        // Removing and reinserting the burn record puts it last in the table, which the comment
        // below relies on to make it her newest photo and first in her album.
        server.store.table("photos").remove(burn);
        server.store.insert("photos", burn); // the newest, first of her 17
        // The burn photo is opened at index 0.
        View page = burnPage(profileOf(MyTabJobTest.home(), "小雨"), 0);
        page.findViewById(R.id.ll_touch_showsub).performLongClick();
        View pager = ((Activity) page.getContext()).findViewById(R.id.preview_pager);
        assertTrue(Jobs.waitFor(() -> MyTabJobTest.describe(pager).contains("照片已焚毁"), 5000));
    }

    /** Opens the profile's photo i in the viewer and returns its page. */
    private static View burnPage(WMUserInfoActivity profile, int i) throws Exception {
        // The started-activity record is cleared so the viewer's intent is the next one found.
        MyTabJobTest.forgetStarted(profile);
        tapPhoto(profile, i);
        // The viewer is started for a result, so its intent comes from the shadow's for-result
        // queue and is opened with openForResult.
        Activity viewer = MyTabJobTest.openForResult(shadowOf(profile).getNextStartedActivityForResult());
        assertEquals(WMPicturePreviewActivity.class, viewer.getClass());
        ViewPager pager = viewer.findViewById(R.id.preview_pager);
        // Pause so the pager can attach its pages before they are searched.
        Jobs.waitFor(() -> false, 200);
        // A ViewPager keeps only the current page and its neighbours as children; the first child
        // whose description holds the character shared by both burn texts is returned.
        for (int k = 0; k < pager.getChildCount(); k++) {
            View page = pager.getChildAt(k);
            if (MyTabJobTest.describe(page).contains("焚")) {
                return page;
            }
        }
        throw new AssertionError("no burn-after-reading page");
    }
}
