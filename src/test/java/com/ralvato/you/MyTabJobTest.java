/*
 * Robolectric tests that drive the home screen's "me" tab against a local HTTP test server, plus
 * helpers that the J14, J16 and J18 tests share. Each test seeds users and relations in
 * server.store or through call(), which posts forms as users the app does not hold, and stores a
 * login with login(). It then reaches the tab with myTab(), taps views, and uses Jobs.waitFor
 * until either the server's tables or the view tree change. Device pictures come from the Pictures
 * provider, whose static file list devicePictures fills and pickNewestPicture reads, so
 * devicePictures must run before any picker opens.
 */
package com.ralvato.you;

import static com.ralvato.you.Jobs.find;
import static com.ralvato.you.Jobs.fragment;
import static com.ralvato.you.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.WMPicturePreviewActivity;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.UserAppraiseLayout;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.GuanzhuFragment;
import com.ralvato.you.view.my.HeimingdanFragment;
import com.ralvato.you.view.my.WdAboutActivity;
import com.ralvato.you.view.my.WdfkActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;
import server.Store;

/**
 * J13: the My tab of the home screen against the stand-in server: its header, my photos (upload
 * through the picker, preview, edit, delete), the follows / fans / protection / blacklist lists,
 * visitors, and the gates on them. Also holds the helpers the J14, J16 and J18 tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {

    // ---- helpers shared by the job tests of J13, J14, J16, J18 ----

    /** The device's pictures as MediaStore lists them (what the picker reads). */
    public static class Pictures extends ContentProvider {
        /**
         * Kept in the order devicePictures added them, so the last entry is the newest picture. It
         * is static and shared between the provider and pickNewestPicture.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Builds one row per file, walking the list backwards so the newest comes first, and
            // ignores selection, args and sort. For example, with files [a.png, b.png] the rows
            // are b.png with _ID 2, then a.png with _ID 1.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = files.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    String col = projection[k];
                    // _ID is the list index plus one and DATA is the file path. Every other
                    // requested column gets the file's byte length, which fits a size column.
                    row[k] = col.equals(MediaStore.MediaColumns._ID) ? i + 1
                            : col.equals(MediaStore.MediaColumns.DATA) ? files.get(i).getPath() : files.get(i).length();
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, which matches the files devicePictures writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no uri, and delete and update below report
            // zero rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** A user who has pictures on the device (PNG files listed by MediaStore), with the media permissions granted. */
    static void devicePictures(String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first makes each call replace the device's pictures rather than add to those of
        // an earlier call.
        Pictures.files.clear();
        for (String name : names) {
            File f = new File(app.getCacheDir(), name);
            // An 8x8 bitmap in a single colour, saved as a full-quality PNG in the cache dir. A
            // file with the same name is overwritten.
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3399cc);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Pictures.files.add(f);
        }
        // Registering under MediaStore.AUTHORITY makes MediaStore queries from the picker resolve
        // to the Pictures provider.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Granting these up front lets the app's permission checks pass with no prompt to answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Stores a login as the login screens do (token, id and sex), for a new user the server knows. */
    static Store.User login(StandInServer server, String mobile, int sex) {
        // The nickname "Tester" is what myTab waits for to know the tab shows this account.
        Store.User u = server.store.addUser(mobile, "secret1", sex);
        u.info.put("Nickname", "Tester");
        UserInfoBean bean = new UserInfoBean();
        // The token comes from the server's own login, so the app's requests authenticate as this
        // user.
        bean.setUserToken(server.store.login(u));
        bean.setUserId(String.valueOf(u.id));
        bean.setSex(sex);
        UserInfoBean.userLogin(bean);
        UserInfoBean.cleanUserInstance();
        return u;
    }

    /** The app from its launcher to the home screen. */
    static WMHomeActivity home() throws Exception {
        // The cast assumes Jobs.start ends on the home screen. Any other activity throws
        // ClassCastException.
        return (WMHomeActivity) Jobs.start();
    }

    /** Home, then its "me" tab once it shows the server's account. */
    static WMHomeActivity myTab() throws Exception {
        WMHomeActivity home = home();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        // Waiting for the nickname makes sure the tab has loaded the server's account before the
        // caller reads other fields. The assertion fails after 5 s.
        assertTrue(Jobs.waitFor(() -> text(home, R.id.tv_nickName).equals("Tester"), 5000));
        return home;
    }

    /** The texts shown under a view, in order, separated by " | ". */
    static String describe(View v) {
        // Depth first, only shown views, skipping empty texts. Each text is followed by " | ", the
        // last one too, so two labels "A" and "B" give "A | B | ".
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    /** The text of the latest toast, also when it shows a view of its own (as ToastUtils' do). */
    static String latestToast() {
        // Returns "" when no toast was shown. Otherwise it returns the plain toast text, or, for a
        // toast with its own view, the texts of that view read with shownOnly off, so they count
        // whether or not they are shown.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        StringBuilder b = new StringBuilder();
        collect(t.getView(), b, false);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        collect(v, b, true);
    }

    private static void collect(View v, StringBuilder b, boolean shownOnly) {
        // With shownOnly on, a view that is not shown cuts off its whole subtree.
        if (v == null || shownOnly && !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b, shownOnly);
            }
        }
    }

    /**
     * Clicks the first TextView, depth first, whose text starts with the prefix, whether shown or
     * not. If performClick returns false, the search goes on to later siblings, so another match
     * may be clicked. The result is true only when some click was handled.
     */
    static boolean clickText(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Forgets what was started so far, so the next check sees only what follows. */
    static void forgetStarted(Activity a) {
        // Each loop pops entries until its queue is empty. Activities started for a result are
        // drained from their own queue in the second loop.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop
        }
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // drop
        }
    }

    /** Opens the activity the screen started for a result, as the system would. */
    static Activity openForResult(ShadowActivity.IntentForResult started) throws Exception {
        assertNotNull("nothing was started for a result", started);
        // The activity is built from the started intent, so it sees the extras the screen put in.
        return Jobs.open(started.intent);
    }

    /**
     * The picker the screen opened: ticks the newest picture (after the camera tile, if any),
     * confirms in a multi-picker, and hands the result back to the screen.
     */
    static void pickNewestPicture(Activity from) throws Exception {
        // Takes the next intent started for a result, so anything the screen started that way
        // earlier and not yet read would be taken instead; forgetStarted clears such leftovers.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("the picker did not open", started);
        assertEquals(BoxingActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity picker = Jobs.open(started.intent);
        RecyclerView[] grid = new RecyclerView[1];
        // The one-element array lets the lambda hand the grid out. The wait ends once the grid has
        // at least as many children as there are pictures.
        assertTrue(Jobs.waitFor(() -> (grid[0] = find(picker.getWindow().getDecorView(), RecyclerView.class)) != null
                && grid[0].getChildCount() > Pictures.files.size() - 1, 5000));
        // Counts back from the end so a leading camera tile is skipped. With two pictures and a
        // camera tile the children are [camera, b, a], and index 3 - 2 = 1 is b. Without the tile,
        // index 2 - 2 = 0 is b again.
        grid[0].getChildAt(grid[0].getChildCount() - Pictures.files.size()).performClick();
        // A single picker finishes on the tap itself; a multi-picker still needs its confirm
        // button, found by the prefix of its text.
        if (!picker.isFinishing()) {
            assertTrue(clickText(picker.getWindow().getDecorView(), "确定("));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Delivers the picker's result intent to the calling screen as its activity result, which
        // is where the screen's upload starts.
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * One client is shared by every call.
     */
    static final OkHttpClient HTTP = new OkHttpClient();

    /** Posts a form to the stand-in server as another user (one the app does not hold), as that user's app would. */
    static JsonObject call(StandInServer s, Store.User as, String path, Object... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Reuses the user's token if present; otherwise logs the user in on the store to get one.
        form.add("UserToken", as.token != null ? as.token : s.store.login(as));
        // kv alternates key and value, and each is sent through String.valueOf, so 4 goes out as
        // "4". An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
        }
        // The response is closed by the try block. A body that is not a JSON object makes
        // getAsJsonObject throw.
        try (Response r = HTTP.newCall(new Request.Builder().url(s.baseUrl() + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    static List<Map<String, Object>> photosOf(StandInServer server, Store.User u) {
        // Compares with equals on the stored objects, so Uid must be stored as the same boxed type
        // as u.id to match.
        return server.store.table("photos").stream().filter(p -> p.get("Uid").equals(u.id)).collect(Collectors.toList());
    }

    // ---- J13 ----

    @Test
    public void myTabShowsTheServersAccountAndKeepsMyPhotos() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900001301", 1);
        // The account values that the header is expected to show below.
        me.info.put("DiamondBalance", "120");
        me.info.put("WmBalance", "35");
        me.info.put("VipLevel", 2);
        devicePictures("me1.png");
        WMHomeActivity home = myTab();
        assertEquals("ID:" + me.id, text(home, R.id.tv_user_id));
        assertEquals("120", text(home, R.id.tv_diamond));
        assertEquals("35", text(home, R.id.tv_tiny_coin));
        ImageView badge = home.findViewById(R.id.rzlogo);
        // Level 2 from VipLevel must select the icon at index 2 of the level icon table.
        assertEquals(VipConfig.VIP_LEVEL_TIP_ICON[2], shadowOf(badge.getDrawable()).getCreatedFromResId());

        // upload: the picker, the Qiniu stand-in, then the album on the server and on the tab
        home.findViewById(R.id.my_photo_title).performClick();
        pickNewestPicture(home);
        // The upload runs asynchronously, so the test waits for the server's table before it looks
        // at the tab's list.
        assertTrue(Jobs.waitFor(() -> photosOf(server, me).size() == 1, 8000));
        RecyclerView list = home.findViewById(R.id.ry_imglist);
        assertTrue(Jobs.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1, 5000));
        int photoId = (Integer) photosOf(server, me).get(0).get("Id");
        // my profile as another user sees it
        Store.User other = server.store.userByMobile("13900000001");
        // Reads my profile with another user's token; the photo must be listed there under the
        // same id as in the table.
        JsonArray seen = call(server, other, "api/usercenter/getuserinfo", "UserId", me.id).getAsJsonObject("Data").getAsJsonArray("PhotoList");
        assertEquals(1, seen.size());
        assertEquals(photoId, seen.get(0).getAsJsonObject().get("PhotoId").getAsInt());

        // preview and edit: burn after reading
        list.getChildAt(0).findViewById(R.id.img_dynamicpic).performClick();
        // The preview is started for a result from the home screen, and openForResult fails if
        // nothing was.
        Activity preview = openForResult(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(WMPicturePreviewActivity.class, preview.getClass());
        preview.findViewById(R.id.rb_g_burns).performClick();
        // The burn option has to reach the server as ShowType 1 on the photo.
        assertTrue(Jobs.waitFor(() -> photosOf(server, me).get(0).get("ShowType").equals(1), 5000));

        // delete, confirmed in the prompt
        preview.findViewById(R.id.check).performClick();
        // lay_bt2 confirms the delete prompt that the check button opened. The preview finishing
        // marks that the delete went through.
        preview.findViewById(R.id.lay_bt2).performClick();
        assertTrue(Jobs.waitFor(preview::isFinishing, 5000));
        assertTrue(photosOf(server, me).isEmpty());
        // Leaving the tab and coming back makes it show the now empty album, where the placeholder
        // must appear.
        home.findViewById(R.id.tv_home_tab_samecity).performClick();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        assertTrue(Jobs.waitFor(() -> home.findViewById(R.id.ll_photo_null).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void followsFansProtectionAndBlacklistListWhatTheServerHolds() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900001302", 1);
        // Membership and a diamond balance let the protection request below go through.
        me.info.put("IsMember", 1);
        me.info.put("DiamondBalance", "1000");
        Store.User xiaoyu = server.store.userByMobile("13900000001");
        Store.User luna = server.store.userByMobile("13900000002");
        Store.User taozi = server.store.userByMobile("13900000003");
        call(server, me, "api/usercenter/favourite", "UserId", xiaoyu.id);
        call(server, luna, "api/usercenter/favourite", "UserId", me.id);
        call(server, me, "api/protect/apply", "UserId", luna.id, "DiamondId", 1);
        call(server, me, "api/blacklist/create", "UserId", taozi.id);
        // This profile read by the second user is what later makes her appear in my visitors.
        call(server, luna, "api/usercenter/getuserinfo", "UserId", me.id);

        WMHomeActivity home = myTab();
        WdAboutActivity about = (WdAboutActivity) Jobs.tapToNext(home, home.findViewById(R.id.my_favourite));
        ViewPager pages = about.findViewById(R.id.vp);
        String[] shown = new String[4];
        // Pages 0 to 3 are follows, fans, protection and blacklist. Each page is read only after
        // its text contains "·", which shows up only once rows are filled.
        for (int i = 0; i < 4; i++) {
            pages.setCurrentItem(i);
            assertTrue(Jobs.waitFor(() -> pageOf(about, pages.getCurrentItem()) != null
                    && describe(pageOf(about, pages.getCurrentItem())).contains("·"), 3000));
            shown[i] = describe(pageOf(about, i));
        }
        // Each page must name its own user and must not show the user of a neighbouring page.
        assertTrue(shown[0], shown[0].contains("小雨") && !shown[0].contains("Luna"));
        assertTrue(shown[1], shown[1].contains("Luna") && !shown[1].contains("小雨"));
        assertTrue(shown[2], shown[2].contains("Luna") && !shown[2].contains("桃子"));
        assertTrue(shown[3], shown[3].contains("桃子") && !shown[3].contains("Luna"));

        // unblock from the blacklist row
        RecyclerView blacklist = fragment(about, HeimingdanFragment.class).getView().findViewById(R.id.rl);
        // The button on the first and only blacklist row removes the block. The server's blacklist
        // must then be empty too.
        blacklist.getChildAt(0).findViewById(R.id.qxgz).performClick();
        assertTrue(Jobs.waitFor(() -> !describe(blacklist).contains("桃子"), 3000));
        assertEquals(0, call(server, me, "api/blacklist/getmyblacklist").getAsJsonArray("Data").size());

        // visiting a followed user's profile adds me to her visitors
        pages.setCurrentItem(0);
        // The condition is never true, so this is a fixed 200 ms pause for the pager to settle.
        // Its result is ignored.
        Jobs.waitFor(() -> false, 200);
        RecyclerView follows = fragment(about, GuanzhuFragment.class).getView().findViewById(R.id.rl);
        follows.getChildAt(0).findViewById(R.id.ll).performClick();
        Activity profile = Jobs.open(Jobs.nextStarted(about, 2000));
        assertEquals(WMUserInfoActivity.class, profile.getClass());
        // Checked exceptions from call() cannot leave the lambda, so they are rethrown as
        // AssertionError.
        assertTrue(Jobs.waitFor(() -> {
            try {
                return call(server, xiaoyu, "api/mycenter/visitor").getAsJsonArray("Data").toString().contains("\"UserId\":" + me.id);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 3000));

        // the protection list of the tab's own link
        forgetStarted(home);
        // Old started screens are cleared first, so the next one taken from the queue is the
        // protection screen.
        Activity protect = Jobs.tapToNext(home, home.findViewById(R.id.my_protect));
        assertEquals(com.ralvato.you.view.my.ProtectAcitvity.class, protect.getClass());
        assertTrue(Jobs.waitFor(() -> describe(protect.getWindow().getDecorView()).contains("Luna"), 3000));
        // a pull to refresh ends with the reply
        ((com.liaoinstan.springview.widget.SpringView) protect.findViewById(R.id.springrecycler)).callFresh();
        assertTrue(Jobs.waitFor(() -> !describe(protect.getWindow().getDecorView()).contains("正在刷新"), 3000));

        // my visitors
        forgetStarted(home);
        Activity visitors = Jobs.tapToNext(home, home.findViewById(R.id.wdfk));
        assertEquals(WdfkActivity.class, visitors.getClass());
        RecyclerView rows = visitors.findViewById(R.id.rl);
        // The second user shows here because of her profile read during setup.
        assertTrue(Jobs.waitFor(() -> describe(rows).contains("Luna"), 3000));
    }

    /** The page of the about screen at index i (the root view of its fragment), or null before it is made. */
    private static View pageOf(WdAboutActivity about, int i) {
        // The same order as the pager's pages; asSubclass only narrows the types for fragment().
        Class<?>[] order = {GuanzhuFragment.class, com.ralvato.you.view.my.BeiguanzhuFragment.class,
                com.ralvato.you.view.my.BaohuFragment.class, HeimingdanFragment.class};
        Fragment f = fragment(about, order[i].asSubclass(Fragment.class));
        return f == null ? null : f.getView();
    }

    @Test
    public void photosPickedOneBatchAfterAnotherAllReachTheAlbum() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900001303", 1);
        devicePictures("a.png", "b.png");
        WMHomeActivity home = myTab();
        // The device list never changes, so both rounds pick the same newest picture. Each must
        // still add one album entry, giving 1 and then 2.
        for (int n = 1; n <= 2; n++) {
            home.findViewById(R.id.my_photo_title).performClick();
            pickNewestPicture(home);
            final int count = n;
            assertTrue("batch " + n + " did not reach the album", Jobs.waitFor(() -> photosOf(server, me).size() == count, 8000));
        }
        RecyclerView list = home.findViewById(R.id.ry_imglist);
        assertTrue(Jobs.waitFor(() -> list.getChildCount() == 2, 5000));
    }

    @Test
    public void visitorsNeedMembershipAndTouristsGetNothing() throws Exception {
        StandInServer server = Jobs.server();
        // Sex 1 with no membership set, which is the case that gets the teaser.
        login(server, "13900001304", 1);
        WMHomeActivity home = myTab();
        // a man who is not a member gets the blurred teaser, whose button leads to membership
        forgetStarted(home);
        home.findViewById(R.id.wdfk).performClick();
        // The visitors link starts nothing for this user and shows the teaser in place, whose
        // button has to start AccountActivity.
        assertNull(shadowOf(home).getNextStartedActivity());
        TextView buy = home.findViewById(R.id.buy);
        assertNotNull("no visitors teaser", buy);
        assertEquals("立即充值", buy.getText().toString());
        buy.performClick();
        assertEquals(AccountActivity.class.getName(), Jobs.nextStarted(home, 1000).getComponent().getClassName());

        forgetStarted(home);

        // a tourist login: the links of the tab do nothing but tell why
        SPUtils.getInstance().put(WMConfig.IsTourist, true);
        try {
            home.findViewById(R.id.my_favourite).performClick();
            home.findViewById(R.id.my_wallet).performClick();
            home.findViewById(R.id.my_photo_title).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            assertNull(shadowOf(home).getNextStartedActivityForResult());
            // The one message must be on screen after all three taps, with nothing started.
            assertTrue(describe(home.getWindow().getDecorView()).contains("开通会员后才能使用此功能哦~"));
        } finally {
            SPUtils.getInstance().put(WMConfig.IsTourist, false);
        }
    }

    @Test
    public void myEvaluationShowsTheScoresOthersGave() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = login(server, "13900001305", 1);
        WMHomeActivity home = myTab();
        // nobody has rated me yet: the dialog opens with empty scores
        home.findViewById(R.id.ll_my_evaluation).performClick();
        UserAppraiseLayout ratings = home.findViewById(R.id.ual_ratings);
        assertNotNull("the evaluation dialog did not open", ratings);
        // With no ratings, the first score reads 0.
        assertEquals(0, ratings.getA());
        home.findViewById(R.id.img_d_close).performClick();

        Store.User xiaoyu = server.store.userByMobile("13900000001");
        // Five scores are posted in a fixed order; getA, getB and getE below read the 1st, 2nd and
        // 5th, so 4, 5 and 1.
        call(server, xiaoyu, "api/usercenter/appraise", "UserId", me.id, "FaceScore", 4, "RealScore", 5,
                "FriendlyScore", 3, "SugaoScore", 2, "InterestingScore", 1);
        // Switching tabs reloads the account, and the wait holds until the cached face score reads
        // "4.0" before the dialog is opened again.
        home.findViewById(R.id.tv_home_tab_samecity).performClick();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        assertTrue(Jobs.waitFor(() -> UserInfoBean.getInstance().getData().getUserAppraise() != null
                && "4.0".equals(UserInfoBean.getInstance().getData().getUserAppraise().getFaceScore()), 3000));
        home.findViewById(R.id.ll_my_evaluation).performClick();
        UserAppraiseLayout given = home.findViewById(R.id.ual_ratings);
        assertEquals(4, given.getA());
        assertEquals(5, given.getB());
        assertEquals(1, given.getE());
    }
}
