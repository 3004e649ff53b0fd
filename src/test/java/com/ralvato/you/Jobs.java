package com.ralvato.you;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvato.you.bean.UserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * What the job tests share: the stand-in API server (started once, the app pointed at it through
 * the wm.host.url setting), waiting on the main looper while the network and timers run, following
 * the activity that one screen starts, and screenshots.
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
