package com.ralvato.you;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.WMInformationFragment;
import com.ralvato.you.view.login.WMLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = files.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    String col = projection[k];
                    row[k] = col.equals(MediaStore.MediaColumns._ID) ? i + 1 : col.equals(MediaStore.MediaColumns.DATA)
                            ? files.get(i).getPath() : files.get(i).length();
                }
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static File addPicture(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(app.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3399cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.files.add(f);
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        return f;
    }

    /** Stores a login as the login screens do (token, id, sex), for a user the server knows. */
    static Store.User login(StandInServer server, String mobile, int sex) {
        Store.User u = server.store.addUser(mobile, "secret1", sex);
        u.info.put("Nickname", "Tester");
        com.ralvato.you.bean.UserInfoBean bean = new com.ralvato.you.bean.UserInfoBean();
        bean.setUserToken(server.store.login(u));
        bean.setUserId(String.valueOf(u.id));
        bean.setSex(sex);
        com.ralvato.you.bean.UserInfoBean.userLogin(bean);
        com.ralvato.you.bean.UserInfoBean.cleanUserInstance();
        return u;
    }

    static WMHomeActivity home() throws Exception {
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        Intent next = Jobs.nextStarted(launcher, 5000);
        return (WMHomeActivity) Jobs.open(next);
    }

    static <T> T fragment(WMHomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void explore() throws Exception {
        StandInServer server = Jobs.server();
        Store.User u = StartJobTest.storedLogin(server, "13900001301");
        u.info.put("DiamondBalance", "120");
        u.info.put("WmBalance", "35");
        u.info.put("VipLevel", 2);
        File pic = addPicture("me1.png");
        WMHomeActivity home = home();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        Jobs.waitFor(() -> text(home, R.id.tv_nickName).equals("Tester"), 5000);
        System.out.println("NAME " + text(home, R.id.tv_nickName) + " diamond " + text(home, R.id.tv_diamond) + " coin " + text(home, R.id.tv_tiny_coin));
        WMInformationFragment mine = fragment(home, WMInformationFragment.class);
        // upload
        home.findViewById(R.id.my_photo_title).performClick();
        Jobs.waitFor(() -> false, 500);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        System.out.println("PICK " + pick);
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        Jobs.waitFor(() -> (grid[0] = find(picker.getWindow().getDecorView(), RecyclerView.class)) != null && grid[0].getChildCount() > 0, 5000);
        System.out.println("GRID " + grid[0].getChildCount());
        grid[0].getChildAt(1).performClick();
        clickText(picker.getWindow().getDecorView(), "确定(1/");
        System.out.println("RESULT " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent());
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Jobs.waitFor(() -> !server.store.table("photos").stream().noneMatch(p -> p.get("Uid").equals(u.id)), 8000);
        System.out.println("PHOTOS " + server.store.table("photos").stream().filter(p -> p.get("Uid").equals(u.id)).toList());
        RecyclerView list = home.findViewById(R.id.ry_imglist);
        Jobs.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        System.out.println("LIST " + list.getAdapter().getItemCount() + " vis " + list.getVisibility());
        // preview + edit
        list.getChildAt(0).findViewById(R.id.img_dynamicpic).performClick();
        ShadowActivity.IntentForResult prev = shadowOf(home).getNextStartedActivityForResult();
        System.out.println("PREV " + prev);
        Activity preview = Robolectric.buildActivity(Class.forName(prev.intent.getComponent().getClassName()).asSubclass(Activity.class), prev.intent).setup().get();
        Jobs.waitFor(() -> false, 500);
        View burn = preview.findViewById(R.id.rb_g_burns);
        System.out.println("BURN " + burn + " shown " + (burn == null ? "" : burn.isShown()));
        burn.performClick();
        Jobs.waitFor(() -> server.store.table("photos").stream().anyMatch(p -> p.get("Uid").equals(u.id) && p.get("ShowType").equals(1)), 5000);
        System.out.println("PHOTOS " + server.store.table("photos").stream().filter(p -> p.get("Uid").equals(u.id)).toList());
        preview.findViewById(R.id.check).performClick();
        Jobs.waitFor(() -> false, 500);
        System.out.println("CONFIRM " + preview.findViewById(R.id.lay_bt2).performClick());
        Jobs.waitFor(() -> server.store.table("photos").stream().noneMatch(p -> p.get("Uid").equals(u.id)), 5000);
        System.out.println("PHOTOS " + server.store.table("photos").stream().filter(p -> p.get("Uid").equals(u.id)).toList() + " finishing " + preview.isFinishing());
    }


    static final okhttp3.OkHttpClient HTTP = new okhttp3.OkHttpClient();

    /** Posts a form to the stand-in server as the given user (one the app does not hold). */
    static com.google.gson.JsonObject call(StandInServer s, Store.User as, String path, Object... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        form.add("UserToken", as.token != null ? as.token : s.store.login(as));
        for (int i = 0; i < kv.length; i += 2) form.add(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
        try (okhttp3.Response r = HTTP.newCall(new okhttp3.Request.Builder().url(s.baseUrl() + path).post(form.build()).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void relations() throws Exception {
        StandInServer server = Jobs.server();
        Store.User u = StartJobTest.storedLogin(server, "13900001302");
        u.info.put("IsMember", 1);
        u.info.put("DiamondBalance", "1000");
        Store.User a = server.store.userByMobile("13900000001");
        Store.User b = server.store.userByMobile("13900000002");
        Store.User c = server.store.userByMobile("13900000003");
        System.out.println(call(server, u, "api/usercenter/favourite", "UserId", a.id));
        System.out.println(call(server, b, "api/usercenter/favourite", "UserId", u.id));
        System.out.println(call(server, u, "api/blacklist/create", "UserId", c.id));
        System.out.println(call(server, u, "api/protect/apply", "UserId", b.id, "DiamondId", 1));
        System.out.println(call(server, c, "api/usercenter/getuserinfo", "UserId", u.id));
        WMHomeActivity home = home();
        home.findViewById(R.id.tv_home_tab_mine).performClick();
        Jobs.waitFor(() -> text(home, R.id.tv_nickName).equals("Tester"), 5000);
        home.findViewById(R.id.my_favourite).performClick();
        Activity about = Jobs.open(Jobs.nextStarted(home, 3000));
        Jobs.waitFor(() -> false, 2000);
        androidx.viewpager.widget.ViewPager vp = about.findViewById(R.id.vp);
        for (int i = 0; i < 4; i++) {
            final int k = i;
            vp.setCurrentItem(i);
            Jobs.waitFor(() -> false, 1000);
            System.out.println("TAB " + i + " " + describe(vp));
        }
        // unblock
        vp.setCurrentItem(3);
        Jobs.waitFor(() -> false, 500);
        androidx.fragment.app.FragmentActivity fa = (androidx.fragment.app.FragmentActivity) about;
        for (Fragment f : fa.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f.getClass().getSimpleName() + " " + (f.getView() != null));
        }
        Fragment black = fa.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.ralvato.you.view.my.HeimingdanFragment).findFirst().get();
        RecyclerView brl = black.getView().findViewById(R.id.rl);
        System.out.println("BLACK rows " + brl.getAdapter().getItemCount() + " children " + brl.getChildCount());
        brl.getChildAt(0).findViewById(R.id.qxgz).performClick();
        Jobs.waitFor(() -> false, 1500);
        System.out.println("BLACK rows " + brl.getAdapter().getItemCount() + " " + describe(brl) + " server " + call(server, u, "api/blacklist/getmyblacklist"));
        // visit a followed user
        vp.setCurrentItem(0);
        Jobs.waitFor(() -> false, 500);
        Fragment follow = fa.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.ralvato.you.view.my.GuanzhuFragment).findFirst().get();
        RecyclerView frl = follow.getView().findViewById(R.id.rl);
        frl.getChildAt(0).findViewById(R.id.ll).performClick();
        Intent prof = Jobs.nextStarted(about, 2000);
        System.out.println("PROFILE " + prof + " " + (prof == null ? "" : prof.getExtras()));
        Activity pa = Jobs.open(prof);
        Jobs.waitFor(() -> false, 2000);
        System.out.println("A's visitors " + call(server, a, "api/mycenter/visitor"));
        home.findViewById(R.id.wdfk).performClick();
        Intent n = Jobs.nextStarted(home, 3000);
        System.out.println("WDFK -> " + n);
        Activity fk = Jobs.open(n);
        Jobs.waitFor(() -> false, 2000);
        System.out.println("VISITORS " + describe(fk.getWindow().getDecorView()));
    }

    static String describe(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static boolean clickText(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), prefix)) return true;
            }
        }
        return false;
    }
}
