package com.ralvato.you.view.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.bean.HomeTabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class NewVipActivity extends WMBaseActivity {

    private CommonTabLayout tab;
    private ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Six titles, and initTab creates one fragment per title, so both lists stay the same length.
     */
    private String[] mTitle = {"青铜", "白银", "黄金", "钻石","黑金","至尊"};
    private MyViewPagerAdapter myViewPagerAdapter;
    private ImageView backss;

    @Override
    protected int layoutId() {
        return R.layout.activity_new_vip;
    }

    @Override
    protected void todo() {
        initTab();
        // type is a zero-based page index. For example, type 2 opens the third page, whose
        // fragment was built with tier 3. ViewPager clamps out-of-range values to the first or
        // last page.
        int type = getIntent().getIntExtra("type", 0);
        vp.setCurrentItem(type);
    }

    private void initVp() {
        // Needs mTabEntities already filled, which initTab does before calling this.
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager in step with the tapped tab.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with a swiped page.
                tab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTab() {



        for (int i=0;i<mTitle.length;i++){
            // Tier numbers are one-based: index 0 gets 1 and index 5 gets 6.
            VipFragment instance = VipFragment.getInstance(i + 1);
            mFragments.add(instance);

        }
        backss = (ImageView) findViewById(R.id.backss);
        backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tab = (CommonTabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        initVp();

        // The adapter is set after the listeners are attached, and it shares this activity's
        // fragment list.
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        vp.setAdapter(myViewPagerAdapter);
        // With six pages there are at most five others beside any page, so a limit of 6 keeps
        // every VipFragment attached instead of destroying it when swiped away.
        vp.setOffscreenPageLimit(6);
    }

    /**
     * Serves pages straight from the given fragment list, and its page count follows that list's
     * size.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> mFragments;
        Context mContext;

        /**
         * Leaves mFragments unset; only the three-argument constructor supplies the list.
         */
        public MyViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public MyViewPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.mContext = context;
            this.mFragments = fragments;
        }

        /**
         * Empties the shared list, which is also the activity's mFragments, then tells the pager
         * the count changed.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
