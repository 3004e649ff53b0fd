package com.ralvato.you;

import android.app.Activity;
import android.content.Intent;

import com.ralvato.you.view.login.WMLauncherActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the stand-in API server, then the app under Robolectric from its launcher
 * (WMLauncherActivity), following the screens it opens; prints each screen and writes a
 * screenshot of it to target/screenshots. Not a test of its own (surefire skips it by name):
 *   mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("AppStart: stand-in API server at " + Jobs.server().baseUrl());
        Activity screen = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        for (int i = 1; screen != null && i <= 5; i++) {
            File png = Jobs.screenshot(screen, "start_" + i + "_" + screen.getClass().getSimpleName() + ".png");
            System.out.println("AppStart: screen " + i + ": " + screen.getClass().getName() + "  (screenshot " + png + ")");
            Intent next = Jobs.nextStarted(screen, 3000);
            screen = next == null ? null : Jobs.open(next);
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric's "SDK 35 Main Thread" is not a daemon: without exit, exec:java waits forever
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
