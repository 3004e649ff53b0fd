package com.ralvato.you;

import static com.ralvato.you.Jobs.fragment;
import static com.ralvato.you.Jobs.lastToast;
import static com.ralvato.you.Jobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.WMInformationFragment;
import com.ralvato.you.view.home.activity.MapHomeActivity;
import com.ralvato.you.view.home.activity.give.ChoosePeopleActivity;
import com.ralvato.you.view.home.circle.CircleActivityFragment;
import com.ralvato.you.view.home.sameCity.SearchTextActivity;
import com.ralvato.you.view.home.sameCity.TongchengFragment;
import com.ralvato.you.view.home.sameCity.WMSameCityAdapter;
import com.ralvato.you.view.home.sameCity.WMSameCityFragments;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.wallet.NewVipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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

    /** The ladies of the server's seed users (a man's lists show ladies; other tests add more). */
    private static final List<String> SEED_LADIES = List.of("小雨", "Luna", "桃子", "安琪", "沫沫");

    /** Tianjin: the seed user Luna lives there, 桃子 in Langfang next, the Beijing ladies farther. */
    private static final String TIANJIN = "39.1256,117.1902,天津市,天津市,天津市河西区";

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    /** Starts the launcher (logged in) and opens the home it routes to. */
    static WMHomeActivity home() throws Exception {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens an earlier part of the test left started
        }
        return (WMHomeActivity) Jobs.start();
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app runs (AppStart): its window shows, so its views' timers run
    @SuppressWarnings("unchecked")
    public void sameCityListFilterSearchAndTabs() throws Exception {
        System.setProperty("amap.location", TIANJIN);
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900000501", 1);
        me.info.put("VipLevel", 1);
        WMHomeActivity home = home();

        // the home opens on the same-city tab; its 同城 page lists the server's ladies, nearest first
        assertEquals(0, home.getCurrentTab());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_home_unread)).getText().toString()); // the welcome notice
        WMSameCityFragments sameCity = fragment(home, WMSameCityFragments.class);
        assertTrue(sameCity.isVisible());
        // its first page (推荐) recommends the server's users
        RecyclerView recommended = fragment(home, com.ralvato.you.view.home.sameCity.TuijianFragment.class).getView().findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> recommended.getAdapter() != null
                && names(((BaseQuickAdapter<UserListBean.UListBean, ?>) recommended.getAdapter()).getData()).containsAll(SEED_LADIES), 5000));
        com.flyco.tablayout.CommonTabLayout tab = home.findViewById(R.id.tab);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(Jobs.waitFor(() -> sameCityNames(home).containsAll(SEED_LADIES), 5000));
        List<String> seeds = new ArrayList<>(sameCityNames(home));
        seeds.retainAll(SEED_LADIES);
        assertEquals(List.of("Luna", "桃子", "小雨", "安琪", "沫沫"), seeds);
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
        assertTrue(Jobs.waitFor(() -> !sameCityNames(home).contains("Luna"), 5000));
        assertTrue(sameCityNames(home).containsAll(List.of("小雨", "安琪")));
        for (UserListBean.UListBean u : sameCityRows(home)) {
            assertEquals("北京市", u.getLbsCityName());
        }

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

        // the home stays open and working for 10 s of its clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(!home.isFinishing() && sameCity.isVisible());
    }

    /** The same-city (同城) list's rows as the beans it shows. */
    @SuppressWarnings("unchecked")
    static List<UserListBean.UListBean> sameCityRows(WMHomeActivity home) {
        RecyclerView rv = fragment(home, TongchengFragment.class).getView().findViewById(R.id.recycler);
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<UserListBean.UListBean, ?>) rv.getAdapter()).getData();
    }

    static UserListBean.UListBean row(WMHomeActivity home, String nickname) {
        for (UserListBean.UListBean u : sameCityRows(home)) {
            if (nickname.equals(u.getNickname())) {
                return u;
            }
        }
        return null;
    }

    /** Opens the row's menu (PeopleBottom) of the user in the same-city list; returns the sheet. */
    static View openMenu(WMHomeActivity home, String nickname) throws InterruptedException {
        RecyclerView rv = fragment(home, TongchengFragment.class).getView().findViewById(R.id.recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        int position = sameCityRows(home).indexOf(row(home, nickname));
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.more).performClick();
        Jobs.waitFor(() -> true, 0);
        return home.getWindow().getDecorView();
    }

    /** Pulls the same-city list to refresh and waits for the new answer. */
    static void refreshSameCity(WMHomeActivity home) throws InterruptedException {
        List<UserListBean.UListBean> before = sameCityRows(home);
        ((com.liaoinstan.springview.widget.SpringView) fragment(home, TongchengFragment.class).getView()
                .findViewById(R.id.springrecycler)).callFresh();
        assertTrue(Jobs.waitFor(() -> sameCityRows(home) != before, 5000));
    }

    /** A full first page (20 rows) scrolled to its end asks for the next; an empty one ends paging. */
    @Test
    public void anEmptyNextPageEndsPaging() throws Exception {
        StandInServer server = Jobs.server();
        MyTabJobTest.login(server, "13900000509", 1);
        while (server.store.users.values().stream().filter(u -> u.intOf("Sex") == 2).count() < 20) {
            server.store.addUser("1390000061" + server.store.users.size(), "secret1", 2).info.put("Nickname", "翻页");
        }
        WMHomeActivity home = home();
        assertTrue(Jobs.waitFor(() -> sameCityRows(home).size() == 20, 5000));
        View list = laidOut(fragment(home, TongchengFragment.class).getView().findViewById(R.id.recycler));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)); // load-more waits 1 s
        assertTrue("the footer still loads", Jobs.waitFor(() -> withText(laidOut(list), "没有更多数据了") != null, 3000));
        assertEquals(20, sameCityRows(home).size());
    }

    /** The row menu: follow, mark as goddess (VIP level above 3), block (after the confirm) and report. */
    @Test
    public void sameCityMenuFollowsMarksBlocksAndReports() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900000502", 1);
        me.info.put("VipLevel", 5);
        WMHomeActivity home = home();
        assertTrue(Jobs.waitFor(() -> row(home, "Luna") != null, 5000));

        View menu = openMenu(home, "Luna");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ns).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.hp).getVisibility());
        menu.findViewById(R.id.gz).performClick();
        Jobs.waitFor(() -> false, 500);
        openMenu(home, "Luna").findViewById(R.id.ns).performClick();
        Jobs.waitFor(() -> false, 500);
        refreshSameCity(home);
        assertEquals(1, row(home, "Luna").getIsFavourite());
        assertEquals(1, row(home, "Luna").getIsGoddess());

        openMenu(home, "Luna").findViewById(R.id.jb).performClick();
        Intent report = Jobs.nextStarted(home, 2000);
        assertEquals(com.ralvato.you.view.user.ReportUserAcitvity.class.getName(), report.getComponent().getClassName());

        int before = sameCityRows(home).size();
        View decor = openMenu(home, "Luna");
        decor.findViewById(R.id.lh).performClick();
        Jobs.waitFor(() -> true, 0);
        decor.findViewById(R.id.lay_bt2).performClick(); // 确定拉黑
        Jobs.waitFor(() -> false, 500);
        refreshSameCity(home);
        assertEquals(null, row(home, "Luna"));
        assertEquals(before - 1, sameCityRows(home).size());
    }

    /** Search is for verified ladies and VIP men: the others get the gate's dialog, whose button opens its screen. */
    @Test
    public void searchGateSendsToVipOrVerification() throws Exception {
        StandInServer server = Jobs.server();
        MyTabJobTest.login(server, "13900000503", 1);
        assertEquals(NewVipActivity.class.getName(), searchThroughGate());

        MyTabJobTest.login(server, "13900000504", 2);
        assertEquals(RealManActivity.class.getName(), searchThroughGate());
    }

    /** Searches "Luna" from the home's search; expects the gate: nothing found, the dialog's button opens a screen. */
    private static String searchThroughGate() throws Exception {
        WMHomeActivity home = home();
        fragment(home, WMSameCityFragments.class).getLl_search().performClick();
        SearchTextActivity searching = (SearchTextActivity) Jobs.open(Jobs.nextStarted(home, 3000));
        ((TextView) searching.findViewById(R.id.et_search_text)).setText("Luna");
        searching.findViewById(R.id.ll_more_option).performClick();
        Jobs.waitFor(() -> false, 500);
        assertEquals(0, searching.recycler.getAdapter().getItemCount());
        searching.getWindow().getDecorView().findViewById(R.id.lay_bt2).performClick();
        return startedClass(searching);
    }

    /** The map of users (from the same-city tab): markers of the server's users; a dragged and saved point is stored. */
    @Test
    public void mapShowsTheUsersAndSavesMyPoint() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900000505", 1);
        WMHomeActivity home = home();
        fragment(home, WMSameCityFragments.class).getView_title_bg_2().performClick();
        Activity mapScreen = Jobs.open(Jobs.nextStarted(home, 3000));
        assertEquals(MapHomeActivity.class, mapScreen.getClass());
        MapView mapView = mapScreen.findViewById(R.id.bmapView);
        AMap map = mapView.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.4, 116.4), 6f)); // zoomed out over Beijing, Tianjin and Baoding
        List<String> shown = new ArrayList<>();
        assertTrue(Jobs.waitFor(() -> {
            shown.clear();
            for (Marker m : map.getMapScreenMarkers()) {
                if (m.getObject() instanceof UserListBean.UListBean) {
                    shown.add(((UserListBean.UListBean) m.getObject()).getNickname());
                }
            }
            return shown.containsAll(SEED_LADIES);
        }, 5000));

        TextView button = mapScreen.findViewById(R.id.tv_map_bt);
        button.performClick(); // 编辑位置
        assertEquals(mapScreen.getString(R.string.map_save_address), button.getText().toString());
        drag(mapView, 200, 0);
        Jobs.waitFor(() -> false, 300);
        LatLng target = map.getCameraPosition().target;
        button.performClick(); // 保存位置
        assertEquals(mapScreen.getString(R.string.map_edit_address), button.getText().toString());
        assertTrue(Jobs.waitFor(() -> me.info.get("MapLat") != null, 5000));
        assertEquals(target.latitude, Double.parseDouble((String) me.info.get("MapLat")), 1e-9);
        assertEquals(target.longitude, Double.parseDouble((String) me.info.get("MapLng")), 1e-9);
    }

    /** A finger moved across the view by dx, dy pixels. */
    static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The list laid out tall enough for all its rows. */
    static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    /** Opens the filter screen from the same-city tab (location granted); returns how it was started. */
    static ShadowActivity.IntentForResult openFilter(WMHomeActivity home) throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        fragment(home, WMSameCityFragments.class).getSysx().performClick();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /**
     * Precise search is for VIP men: below level 1 the city chooser offers the VIP screen (a VIP
     * picks a city in it); the
     * filter's own age range needs level 4 (and is then sent as chosen), its "not
     * contacted" switch level 4.
     */
    @Test
    public void preciseSearchAndFilterFollowTheVipLevel() throws Exception {
        StandInServer server = Jobs.server();
        MyTabJobTest.login(server, "13900000506", 1);
        WMHomeActivity home = home();
        WMSameCityFragments sameCity = fragment(home, WMSameCityFragments.class);
        sameCity.getTv_nearby().performClick();
        View decor = home.getWindow().getDecorView();
        assertEquals("升级为青铜VIP才可使用精准搜索", ((TextView) decor.findViewById(R.id.tv_tip_msg)).getText().toString());
        decor.findViewById(R.id.lay_bt2).performClick();
        assertEquals(com.ralvato.you.view.wallet.VipActivity.class.getName(), startedClass(home));

        ChoosePeopleActivity filter = (ChoosePeopleActivity) Jobs.open(openFilter(home).intent);
        android.widget.Switch contacted = filter.findViewById(R.id.sw_button);
        contacted.setChecked(true);
        assertTrue(!contacted.isChecked());
        assertEquals("该功能只提供给钻石VIP以上用户", lastToast());
        com.jaygoo.widget.RangeSeekBar range = filter.findViewById(R.id.sb_range);
        range.setProgress(22, 30);
        filter.findViewById(R.id.sure).performClick();
        assertEquals("您当前VIP权限不足,去升级VIP权限吧", lastToast());
        assertTrue(!filter.isFinishing());

        Store.User vip = MyTabJobTest.login(server, "13900000507", 1);
        vip.info.put("VipLevel", 5);
        WMHomeActivity vipHome = home();
        // a VIP passes the city chooser's gate: 天津市 picked in the chooser names the filter
        WMSameCityFragments vipSameCity = fragment(vipHome, WMSameCityFragments.class);
        assertTrue(Jobs.waitFor(() -> sameCityNames(vipHome).contains("小雨"), 5000));
        vipSameCity.getTv_nearby().performClick();
        Jobs.waitFor(() -> true, 0);
        View chooser = vipHome.getWindow().getDecorView();
        ((View) withText(laidOut(chooser.findViewById(R.id.recycle_prov)), "天津市").getParent()).performClick();
        Jobs.waitFor(() -> true, 0);
        ((View) withText(laidOut(chooser.findViewById(R.id.recycle_city)), "天津市").getParent()).performClick();
        chooser.findViewById(R.id.ll_ok).performClick();
        assertEquals("天津市", vipSameCity.getTv_nearby().getText().toString());
        assertTrue(Jobs.waitFor(() -> sameCityNames(vipHome).contains("Luna") && !sameCityNames(vipHome).contains("小雨"), 5000));
        ShadowActivity.IntentForResult started = openFilter(vipHome);
        filter = (ChoosePeopleActivity) Jobs.open(started.intent);
        ((com.jaygoo.widget.RangeSeekBar) filter.findViewById(R.id.sb_range)).setProgress(26, 30);
        filter.findViewById(R.id.sure).performClick();
        assertTrue(filter.isFinishing());
        com.ralvato.you.bean.PreparationBean chosen = (com.ralvato.you.bean.PreparationBean)
                shadowOf(filter).getResultIntent().getSerializableExtra("bean");
        assertEquals("26,30", chosen.getAgeRange());
        shadowOf(vipHome).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertTrue(Jobs.waitFor(() -> sameCityNames(vipHome).contains("小雨") && !sameCityNames(vipHome).contains("安琪"), 5000));
        for (UserListBean.UListBean u : sameCityRows(vipHome)) {
            int age = Integer.parseInt(u.getAge());
            assertTrue(u.getNickname() + " " + age, age >= 26 && age <= 30);
        }
        // a VIP level 4 man, whom the sure button lets through, sends his range as chosen too
        MyTabJobTest.login(server, "13900000508", 1).info.put("VipLevel", 4);
        filter = (ChoosePeopleActivity) Jobs.open(openFilter(home()).intent);
        ((com.jaygoo.widget.RangeSeekBar) filter.findViewById(R.id.sb_range)).setProgress(26, 30);
        filter.findViewById(R.id.sure).performClick();
        assertEquals("26,30", ((com.ralvato.you.bean.PreparationBean) shadowOf(filter).getResultIntent().getSerializableExtra("bean")).getAgeRange());
    }
}
