/*
 * Builds the launcher screen under Robolectric in four states: no stored login, a stored login, a
 * stored login with the gesture lock on, and a stored login whose host does not answer. Each test
 * checks which screen the launcher starts next, or that it starts none. storedLogin saves a login
 * as the login screens would, for a user the server knows, and WalletJobTest builds on it. next
 * reads the launcher's next started screen.
 */
package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.PreferencesUtil;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.login.NewLoginActivity;
import com.ralvato.you.view.login.WMLauncherActivity;
import com.ralvato.you.view.my.GesturActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

/** J1: the launcher routes a new user to the login entry, a stored login home or to the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /** Stores a login as the login screens do, for a user the server knows. */
    static Store.User storedLogin(StandInServer server, String mobile) {
        Store.User u = server.store.addUser(mobile, "secret1", 1);
        // The saved bean below gets no nickname, so a Tester read back later can only come from
        // the server's profile answer.
        u.info.put("Nickname", "Tester");
        UserInfoBean bean = new UserInfoBean();
        bean.setUserToken(server.store.login(u));
        bean.setUserId(String.valueOf(u.id));
        UserInfoBean.userLogin(bean);
        // The in-memory bean is dropped after saving, so the launcher has to work from the stored
        // login.
        UserInfoBean.cleanUserInstance();
        return u;
    }

    private static String next(WMLauncherActivity launcher) throws Exception {
        // Waits up to five seconds and fails with a message when nothing was started.
        Intent next = Jobs.nextStarted(launcher, 5000);
        assertNotNull("the launcher opened nothing", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void newUserGetsTheLoginEntry() throws Exception {
        Jobs.server();
        // setup() takes the launcher through create, start and resume, where it picks the route.
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        assertEquals(NewLoginActivity.class.getName(), next(launcher));
        // After routing a new user the launcher is already finishing.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void storedLoginIsFetchedFromTheServerThenHome() throws Exception {
        Store.User u = storedLogin(Jobs.server(), "13900000101");
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        assertEquals(WMHomeActivity.class.getName(), next(launcher));
        assertEquals("Tester", UserInfoBean.getInstance().getData().getNickname());
        assertEquals(String.valueOf(u.id), UserInfoBean.getInstance().getData().getUserId());
    }

    @Test
    public void gestureLockOpensTheGestureScreen() throws Exception {
        storedLogin(Jobs.server(), "13900000102");
        // Same stored login as the home test; only the opengesture preference differs, and it wins
        // over home.
        PreferencesUtil.putPreferences("opengesture", true);
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        assertEquals(GesturActivity.class.getName(), next(launcher));
    }

    @Test
    public void unreachableServerShowsTheRetryBanner() throws Exception {
        storedLogin(Jobs.server(), "13900000103");
        // Port 9 on the loopback address gets no answer, so the profile request cannot succeed.
        System.setProperty("wm.host.url", "http://127.0.0.1:9/");
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        View banner = launcher.findViewById(R.id.ll_netcheck);
        assertTrue(Jobs.waitFor(() -> banner.getVisibility() == View.VISIBLE, 5000));
        // While the retry banner is shown, no next screen has been started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity());
    }
}
