package com.ralvato.you;

import static com.ralvato.you.Jobs.lastToast;
import static com.ralvato.you.Jobs.launch;
import static com.ralvato.you.Jobs.start;
import static com.ralvato.you.Jobs.tapToNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.google.gson.JsonObject;
import com.ralvato.you.utils.PreferencesUtil;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.GesturActivity;
import com.ralvato.you.view.setting.WMSystemSettingActivity;
import com.sz.widget.SZSwitchItem;
import com.wangnan.library.GestureLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import server.StandInServer;
import server.Store;

/** J15: the settings screen (cache, links) and the gesture lock, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    static String startsWith() throws Exception {
        return launch().getComponent().getClassName();
    }

    /** The hidden text (right-hand value) of a settings row. */
    static String value(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_hint)).getText().toString();
    }

    /** Draws a pattern (points 0..8 row by row) with one stroke on the lock view. */
    static void draw(Activity lockScreen, int... points) {
        GestureLockView lock = lockScreen.findViewById(R.id.lockview);
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - cell * 3) / 2f;
        float top = (lock.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, left + cell * (p % 3 + 0.5f), top + cell * (p / 3 + 0.5f), 0));
        }
    }

    static String url(Intent view) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void settingsAndGestureLockFromTheStart() throws Exception {
        // Glide's singleton outlives the app of an earlier test in this JVM: let it start anew
        Glide.tearDown();
        StandInServer server = Jobs.server();
        Store.User u = server.store.addUser("13900001501", "secret15", 1);
        u.info.put("Nickname", "Set");
        u.info.put("IsUserInfo", 1);

        Activity login = AccountSecurityJobTest.passwordLogin(start(), "13900001501", "secret15");
        Intent toHome = Jobs.nextStarted(login, 5000);
        assertNotNull(toHome);
        Activity home = Jobs.open(toHome);
        assertEquals(WMHomeActivity.class, home.getClass());

        // images the app has loaded sit in Glide's disk cache; one more is added once Glide has
        // opened that cache (an opening that finds a broken journal empties the folder); the path
        // is named, not made here, as Glide's own thread may be making the folder at this moment
        File cache = new File(home.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        assertTrue(Jobs.waitFor(() -> cache.list() != null && Arrays.stream(cache.list()).anyMatch(f -> f.endsWith(".0")), 5000));
        try (FileOutputStream out = new FileOutputStream(new File(cache, "loaded.0"))) {
            out.write(new byte[40 * 1024]);
        }

        Activity settings = AccountSecurityJobTest.settings(home);

        // the cache size, then cleared
        String before = value(settings, R.id.ssi_clear_img_sd);
        assertTrue(before, before.endsWith("KB") && Double.parseDouble(before.replace("KB", "")) >= 40);
        settings.findViewById(R.id.ssi_clear_img_sd).performClick();
        assertEquals("0k", value(settings, R.id.ssi_clear_img_sd));
        assertTrue(Jobs.waitFor(() -> cache.list() == null || cache.list().length == 0, 5000));

        // the agreement, privacy and standard pages the server names open in the browser
        JsonObject protocol = Store.data("config.json").getAsJsonObject().getAsJsonObject("Protocol");
        settings.findViewById(R.id.ssi_wm_user_agreement).performClick();
        assertEquals(protocol.get("AgreementUrl").getAsString(), url(shadowOf(settings).getNextStartedActivity()));
        settings.findViewById(R.id.ssi_wm_user_privacy).performClick();
        assertEquals(protocol.get("PrivacyUrl").getAsString(), url(shadowOf(settings).getNextStartedActivity()));
        settings.findViewById(R.id.ssi_wm_user_standard).performClick();
        assertEquals(protocol.get("StandardUrl").getAsString(), url(shadowOf(settings).getNextStartedActivity()));

        // the gesture lock: the switch opens the pattern screen, the same pattern twice sets it
        SZSwitchItem lockSwitch = settings.findViewById(R.id.opengesture);
        assertFalse(lockSwitch.isSwitch());
        Activity set = tapToNext(settings, lockSwitch.getSwbutton());
        assertEquals(GesturActivity.class, set.getClass());
        draw(set, 0, 1, 2, 5, 8);
        assertFalse(set.isFinishing());
        draw(set, 0, 1, 2, 5, 8);
        assertTrue(set.isFinishing());
        assertTrue(lockSwitch.isSwitch());
        assertEquals("01258", PreferencesUtil.getPreferences("gesture", ""));

        // the next start asks for it: another pattern is refused, the same one opens home
        Activity ask = start();
        assertEquals(GesturActivity.class, ask.getClass());
        draw(ask, 0, 3, 6, 7, 8);
        assertEquals("手势锁不正确,再想想~！", lastToast());
        assertFalse(ask.isFinishing());
        assertNull(shadowOf(ask).getNextStartedActivity());
        draw(ask, 0, 1, 2, 5, 8);
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WMHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ask.isFinishing());

        // turned off, the next start goes home
        lockSwitch.getSwbutton().performClick();
        assertFalse(lockSwitch.isSwitch());
        assertEquals(WMHomeActivity.class.getName(), startsWith());

        // a settings screen opened after the clearing shows the cache empty
        Activity again = tapToNext(home, home.findViewById(R.id.seticon));
        assertEquals("0k", value(again, R.id.ssi_clear_img_sd));
        assertFalse(((SZSwitchItem) again.findViewById(R.id.opengesture)).isSwitch());
    }

    @Test
    public void unlikeDrawsSaveNothingAndLeavingTurnsTheLockBackOff() throws Exception {
        StartJobTest.storedLogin(Jobs.server(), "13900001502");
        assertEquals(WMHomeActivity.class.getName(), startsWith());
        ActivityController<WMSystemSettingActivity> settings = Robolectric.buildActivity(WMSystemSettingActivity.class).setup();
        SZSwitchItem lockSwitch = settings.get().findViewById(R.id.opengesture);

        Activity set = tapToNext(settings.get(), lockSwitch.getSwbutton());
        draw(set, 0, 1, 2);
        draw(set, 6, 7, 8);
        assertEquals("与第一次滑动结果不同哎", ((TextView) set.findViewById(R.id.text)).getText().toString());
        assertEquals("", PreferencesUtil.getPreferences("gesture", ""));
        assertFalse(set.isFinishing());

        // back without a pattern: on return the switch and the lock are off, the start goes home
        set.findViewById(R.id.img_back).performClick();
        assertTrue(set.isFinishing());
        settings.pause().resume();
        assertFalse(lockSwitch.isSwitch());
        assertFalse(PreferencesUtil.getPreferences("opengesture", false));
        assertEquals(WMHomeActivity.class.getName(), startsWith());
    }
}
