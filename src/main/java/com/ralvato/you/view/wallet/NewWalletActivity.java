/*
 * Two-tab wallet screen that pages a YoubiFragment and a ZuanshiFragment under the titles 柚币 and
 * 钻石. It opens on the page given by the "type" extra, which startNewWallerAct sets. The mx text
 * view doubles as a navigation button. Its label is switched whenever the page changes, and its
 * click handler picks the destination by comparing that label: MingxiActivity for 明细,
 * OrderListActivity otherwise. Activity results with code 1003 and non-null data move the pager to
 * the second page and are passed to both fragments.
 */
package com.ralvato.you.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvato.you.R;
import com.ralvato.you.alipay.PayBaseActivity;
import com.ralvato.you.bean.HomeTabEntity;
import com.ralvato.you.view.my.YoubiFragment;
import com.ralvato.you.view.my.ZuanshiFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class NewWalletActivity extends PayBaseActivity {


    private CommonTabLayout tab;
    private ViewPager vp;
    private ZuanshiFragment zuanshi;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page titles in the same order as mFragments: index 0 is youbi and index 1 is zuanshi.
     */
    private String[] mTitle = {"柚币", "钻石"};
    private MyViewPagerAdapter myViewPagerAdapter;
    private ImageView backss;
    /**
     * Label and click target both depend on the current page. Its text is set in onPageSelected
     * and read back in the click handler.
     */
    private TextView mx;
    private YoubiFragment youbi;

    @Override
    protected int layoutId() {
        return R.layout.activity_new_wallet;
    }

    @Override
    protected void todo() {
        initTab();
        // type is a zero-based page index, so 1 opens the zuanshi page. ViewPager clamps
        // out-of-range values.
        int type = getIntent().getIntExtra("type", 0);
        vp.setCurrentItem(type);
    }

    private void initVp() {
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // Page 0 shows 明细 and any other page shows 充值记录. The click handler tests for the
                // exact string 明细, so the two places must use identical text.
                if (position==0){
                    mx.setText("明细");
                }else{
                    mx.setText("充值记录");
                }
                // Keeps the tab highlight in step with a swiped page.
                tab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTab() {


        // Both fragments are kept in fields so onActivityResult can forward results to them
        // directly.
        youbi = YoubiFragment.getInstance(10);
        mFragments.add(youbi);
        zuanshi = ZuanshiFragment.getInstance();
        mFragments.add(zuanshi);
        backss = (ImageView) findViewById(R.id.backss);
        backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tab = (CommonTabLayout) findViewById(R.id.tab);
        mx = (TextView) findViewById(R.id.mx);
        mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the first page change, the label is whatever the layout sets, and any text
                // other than 明细 leads to OrderListActivity.
                if (mx.getText().toString().equals("明细")){
                    goToNewActivity(NewWalletActivity.this, MingxiActivity.class);
                }else{
                    goToNewActivity(NewWalletActivity.this, OrderListActivity.class);
                }
            }
        });
        vp = (ViewPager) findViewById(R.id.vp);
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        // Needs mTabEntities already filled by the loop above.
        initVp();

        // The adapter is set after the listeners are attached, and it shares this activity's
        // fragment list.
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        vp.setAdapter(myViewPagerAdapter);
    }

    public static void startNewWallerAct(int type, Context context) {
        Intent intent = new Intent(context, NewWalletActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result with code 1003 and data switches to the second
        // page. It is then passed to zuanshi first and youbi second.
        if(data!=null && 1003==resultCode){
            vp.setCurrentItem(1);
            zuanshi.onActivityResult(requestCode,resultCode,data);
            youbi.onActivityResult(requestCode, resultCode, data);
        }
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
