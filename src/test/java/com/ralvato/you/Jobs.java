package com.ralvato.you;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.login.WMLauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * What the job tests share: the stand-in API server (started once, the app pointed at it through
 * the wm.host.url setting), waiting on the main looper while the network and timers run, following
 * the activity that one screen starts, finding views and toasts, and screenshots.
 */
public final class Jobs {
    private static StandInServer server;

    private Jobs() {
    }

    /** The stand-in server of this JVM; also resets the process-wide login and preferences caches. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("wm.host.url", server.baseUrl());
        UserInfoBean.cleanUserInstance();
        forgetSpUtils();
        return server;
    }

    /**
     * utilcode keeps the Application (Utils) and each SharedPreferences SPUtils opened in static
     * fields; each test has a new Application, whose preferences the app writes, so kept ones
     * would answer with an earlier test's values.
     */
    private static void forgetSpUtils() throws Exception {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field kept = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        kept.setAccessible(true);
        ((java.util.Map<?, ?>) kept.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (network answers and timers arrive meanwhile). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** Waits for the activity to start another one, and returns that intent (null if none). */
    public static Intent nextStarted(Activity from, long timeoutMs) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher and returns what the launcher opens. */
    static Intent launch() throws Exception {
        Activity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        Intent next = nextStarted(launcher, 5000);
        assertNotNull("the launcher opened nothing", next);
        return next;
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    static Activity start() throws Exception {
        return open(launch());
    }

    /** Taps the view, then opens the screen that the tap started. */
    static Activity tapToNext(Activity from, View v) throws Exception {
        v.performClick();
        Intent next = nextStarted(from, 5000);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing (last toast: " + lastToast() + ")", next);
        return open(next);
    }

    /** The view showing exactly this text (placeholder buttons have no id). */
    static View withText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\" on " + a.getClass().getSimpleName());
    }

    static View withText(Dialog d, String text) {
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows \"" + text + "\" in the dialog", found.isEmpty());
        return found.get(0);
    }

    /** The view with this text in the tree under root (null if none). */
    static View withText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown texts of a view tree, each followed by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The first view of this type in the tree under v (null if none). */
    static <T extends View> T find(View v, Class<T> type) {
        return type.cast(first(v, type::isInstance));
    }

    /** The first view in the tree under v that the test accepts (null if none). */
    private static View first(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's fragment of this type, also among fragments inside fragments. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the last toast, plain or in its own view (StyleableToast's). */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        ArrayList<View> views = new ArrayList<>();
        if (text == null && t.getView() != null) {
            views.add(t.getView());
        }
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return text;
    }

    static boolean toastShows(String text) throws InterruptedException {
        return waitFor(() -> text.equals(lastToast()), 5000);
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screenshots");
        dir.mkdirs();
        File png = new File(dir, name);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
