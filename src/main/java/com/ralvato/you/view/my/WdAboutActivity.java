/*
 * Shows four list pages (following, fans, protected and blacklist) in a ViewPager driven by a
 * CommonTabLayout. Tab taps move the pager and pager changes move the tab, so the two stay in
 * step. The fans tab is gated: a man who is not a member is sent to AccountActivity, a user who is
 * not a man and not verified is sent to RealManActivity, and in both cases the tab snaps back to
 * 0.
 */
package com.ralvato.you.view.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.bean.HomeTabEntity;
import com.ralvato.you.bean.UserInfoBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 关注 粉丝 保护 黑名单
 */
public class WdAboutActivity extends WMBaseActivity {

    private ImageView backs;
    private MyViewPagerAdapter myViewPagerAdapter;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Position i here must match title i in mTitle; initTab adds the fragments in that order.
     */
    private ArrayList<Fragment> mFragments =new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities=new ArrayList<>();
    private String[] mTitle = {"关注", "粉丝", "保护", "黑名单"};
    @Override
    protected int layoutId() {
        return R.layout.activity_wd_about;
    }

    @Override
    protected void todo() {
        // Binding runs before initTab because initVp uses tab straight away.
        ButterKnife.bind(this);
        initTab();


    }

    private void initTab() {
        GuanzhuFragment guanzhuFragment = new GuanzhuFragment();
        mFragments.add(guanzhuFragment);
        BeiguanzhuFragment beiguanzhuFragment = new BeiguanzhuFragment();
        mFragments.add(beiguanzhuFragment);
        BaohuFragment baohuFragment = new BaohuFragment();
        mFragments.add(baohuFragment);
        HeimingdanFragment heimingdanFragment = new HeimingdanFragment();
        mFragments.add(heimingdanFragment);
        backs=findViewById(R.id.backs);
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Looks up the same ids again, so these fields hold the same views that ButterKnife bound.
        tab=findViewById(R.id.tab);
        vp=findViewById(R.id.vp);
        for (int i = 0; i < mTitle.length; i++) {
            // One entry per title, with both numeric arguments 0.
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }

        // Tab data and both listeners are set up before the pager gets its adapter.
        initVp();
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), WdAboutActivity.this, mFragments);
        vp.setAdapter(myViewPagerAdapter);
    }

    private void initVp() {
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 1 is gated; every other tab moves the pager directly.
                if (position==1){
                    if (UserInfoBean.getInstance().getData().isMan()&&UserInfoBean.getInstance().getData().getIsMember()!=1 ){
                        Intent intent =new Intent(WdAboutActivity.this, AccountActivity.class);
                        startActivity(intent);
                        // Only the tab is reset; the pager stays on whatever page it was on.
                        tab.setCurrentTab(0);
                    }else if (!UserInfoBean.getInstance().getData().isMan()&&UserInfoBean.getInstance().getData().getIsVerify()!=1 ){
                        Intent intent =new Intent(WdAboutActivity.this, RealManActivity.class);
                        startActivity(intent);
                        tab.setCurrentTab(0);
                    }else {
                        vp.setCurrentItem(position);
                    }
                }else {
                    vp.setCurrentItem(position);
                }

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
                // Keeps the tab in step when the user swipes between pages.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Holds the list it is given rather than a copy, so setClearData also empties the activity's
     * mFragments.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            this.mContext = context;
            this.mFragments = fragments;
        }

        /**
         * This constructor leaves mFragments null, which is why setClearData checks for null.
         */
        public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        //清除集合内容 更新fragment
        public void setClearData(){
            if (mFragments!=null){
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int i) {
            return  mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
