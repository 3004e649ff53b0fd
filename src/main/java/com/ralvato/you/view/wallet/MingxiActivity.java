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

public class MingxiActivity extends WMBaseActivity {


    private CommonTabLayout tab;
    private RuzhangFragment ruzhang;
    private ViewPager vp;
    private JiesuanFragment jiesuan;
    /**
     * Pages in tab order. The same list instance is handed to the adapter, so changes to it show
     * up in the pager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * One tab per entry; index 0 labels the first fragment added in initTab.
     */
    private String[] mTitle = {"入账记录", "结算记录"};
    private MyViewPagerAdapter myViewPagerAdapter;
    private ImageView backss;

    @Override
    protected int layoutId() {
        return R.layout.activity_mingxi;
    }

    @Override
    protected void todo() {
        initTab();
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


        // Fragments are added in the same order as mTitle, so tab 0 shows this one and tab 1 shows
        // jiesuan.
        ruzhang = new RuzhangFragment();
        mFragments.add(ruzhang);
        jiesuan = new JiesuanFragment();
        mFragments.add(jiesuan);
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
