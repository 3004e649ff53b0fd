package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.WMInformationFragment;
import com.ralvato.you.view.home.activity.give.ChoosePeopleActivity;
import com.ralvato.you.view.home.circle.CircleActivityFragment;
import com.ralvato.you.view.home.sameCity.SearchTextActivity;
import com.ralvato.you.view.home.sameCity.TongchengFragment;
import com.ralvato.you.view.home.sameCity.WMSameCityAdapter;
import com.ralvato.you.view.home.sameCity.WMSameCityFragments;
import com.ralvato.you.view.login.WMLauncherActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.wallet.NewVipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

/**
 * J5: from the start a logged-in user lands on the same-city tab, whose same-city list is the
 * server's, nearest to the location setting first; the filter screen (another city) changes it;
 * search finds a stored user behind its gate; the home tabs switch.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /** Tianjin: the seed user Luna lives there, 桃子 in Langfang next, the Beijing ladies farther. */
    private static final String TIANJIN = "39.1256,117.1902,天津市,天津市,天津市河西区";

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    /** Logs in (stored login of a new server user), starts the launcher and opens the home it routes to. */
    static WMHomeActivity home(StandInServer server, Store.User me) throws Exception {
        WMLauncherActivity launcher = Robolectric.buildActivity(WMLauncherActivity.class).setup().get();
        Intent next = Jobs.nextStarted(launcher, 5000);
        assertNotNull("the launcher opened nothing", next);
        return (WMHomeActivity) Jobs.open(next);
    }

    static <T extends Fragment> T fragment(WMHomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Nicknames the same-city (同城) list shows. */
    @SuppressWarnings("unchecked")
    static List<String> sameCityNames(WMHomeActivity home) {
        TongchengFragment f = fragment(home, TongchengFragment.class);
        List<String> names = new ArrayList<>();
        if (f == null || f.getView() == null) {
            return names;
        }
        RecyclerView rv = f.getView().findViewById(R.id.recycler);
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            for (Object o : ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) {
                names.add(((UserListBean.UListBean) o).getNickname());
            }
        }
        return names;
    }

    static List<String> names(List<UserListBean.UListBean> list) {
        List<String> names = new ArrayList<>();
        for (UserListBean.UListBean u : list) {
            names.add(u.getNickname());
        }
        return names;
    }

    /** The view with this text in the tree under root (null if none). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String startedClass(Activity from) throws InterruptedException {
        Intent next = Jobs.nextStarted(from, 3000);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks the view and lets the main looper run what the click posted (fragment transactions). */
    static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        Jobs.waitFor(() -> true, 0);
    }

    @Test
    public void sameCityListFilterSearchAndTabs() throws Exception {
        System.setProperty("amap.location", TIANJIN);
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900000501");
        me.info.put("VipLevel", 1);
        WMHomeActivity home = home(server, me);

        // the home opens on the same-city tab; its 同城 page lists the server's ladies, nearest first
        assertEquals(0, home.getCurrentTab());
        WMSameCityFragments sameCity = fragment(home, WMSameCityFragments.class);
        assertTrue(sameCity.isVisible());
        com.flyco.tablayout.CommonTabLayout tab = home.findViewById(R.id.tab);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(Jobs.waitFor(() -> sameCityNames(home).size() == 5, 5000));
        assertEquals("Luna", sameCityNames(home).get(0));
        assertEquals("桃子", sameCityNames(home).get(1));
        assertEquals(1, sameCity.getVp().getCurrentItem());

        // the filter screen: another city (the hot city 北京市) narrows the list to Beijing
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        sameCity.getSysx().performClick();
        ShadowActivity.IntentForResult filter = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ChoosePeopleActivity.class.getName(), filter.intent.getComponent().getClassName());
        ChoosePeopleActivity choose = (ChoosePeopleActivity) Jobs.open(filter.intent);
        RecyclerView hot = choose.findViewById(R.id.hotcityrl);
        assertTrue(Jobs.waitFor(() -> withText(hot, "北京市") != null, 5000));
        withText(hot, "北京市").performClick();
        choose.findViewById(R.id.sure).performClick();
        assertTrue(choose.isFinishing());
        shadowOf(home).receiveResult(filter.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(Jobs.waitFor(() -> sameCityNames(home).size() == 2, 5000));
        assertTrue(sameCityNames(home).containsAll(List.of("小雨", "安琪")));

        // search by keyword (VIP level 1 passes the gate) finds a stored user
        sameCity.getLl_search().performClick();
        Intent search = Jobs.nextStarted(home, 3000);
        assertEquals(SearchTextActivity.class.getName(), search.getComponent().getClassName());
        SearchTextActivity searching = (SearchTextActivity) Jobs.open(search);
        ((TextView) searching.findViewById(R.id.et_search_text)).setText("Luna");
        searching.findViewById(R.id.ll_more_option).performClick();
        WMSameCityAdapter found = (WMSameCityAdapter) searching.recycler.getAdapter();
        assertTrue(Jobs.waitFor(() -> found.getItemCount() == 1, 5000));
        assertEquals("Luna", found.getAlist().get(0).getNickname());

        // the home tabs switch
        tap(home, R.id.tv_home_tab_circle);
        assertEquals(1, home.getCurrentTab());
        assertTrue(fragment(home, CircleActivityFragment.class).isVisible());
        assertTrue(sameCity.isHidden());
        tap(home, R.id.tv_home_tab_message);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_message).getVisibility());
        tap(home, R.id.tv_home_tab_mine);
        assertTrue(fragment(home, WMInformationFragment.class).isVisible());
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_message).getVisibility());
        tap(home, R.id.tv_home_tab_samecity);
        assertTrue(sameCity.isVisible());
    }
}
