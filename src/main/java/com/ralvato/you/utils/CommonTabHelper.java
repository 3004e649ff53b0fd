/*
 * Wires a two-entry tab bar to a two-page ViewPager. Titles come from TITLES and pages from the
 * two fragments, in the same order, so index i in TITLES must belong to index i in fragments. Each
 * side's selection listener moves the other: a tap sets the pager, and the pager's page change
 * then sets the tab to that same index.
 */
package com.ralvato.you.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralvato.you.bean.HomeTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page tab bar of the same-city home tab: 推荐 (recommended) and 同城 (same city), a
 * CommonTabLayout kept in step with a ViewPager.
 */
public class CommonTabHelper {

    private static final String[] TITLES = {"推荐", "同城"};

    public static void tabHelp(final CommonTabLayout tab, final ViewPager vp, FragmentActivity activity,
                               Fragment first, Fragment second) {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(first);
        fragments.add(second);

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String title : TITLES) {
            entities.add(new HomeTabEntity(title, 0, 0));
        }
        tab.setTabData(entities);

        FragmentManager fm = activity.getSupportFragmentManager();
        // FragmentPagerAdapter asks getItem only when the fragment manager holds no fragment for
        // that position yet. The two instances passed in are therefore handed out at most once
        // each.
        vp.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which sets the tab back to the index it
                // already shows.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when the user swipes the pager instead of tapping a tab.
                tab.setCurrentTab(position);
            }
        });
        // Makes 推荐, index 0, the first page shown.
        vp.setCurrentItem(0);
    }
}
