package com.ralvato.you.view.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;

public class RankActivity extends BaseHeadActivity implements ViewPager.OnPageChangeListener {
    private static String INTENT_CHOOSE_PAGE_RANK_0 = "INTENT_CHOOSE_PAGE_RANK_0";
    private ViewPager rank_viewpager = null;
    /**
     * The page to show first; 0 when the extra is absent.
     */
    private int idefault = 0;

    /**
     * Each page is created the first time it is instantiated and kept after destroyItem, so a page
     * re-added to the pager is the same view with its state.
     */
    private RankListView rankListView1 = null;
    private RankListView rankListView2 = null;

    @Override
    protected int layoutId() {
        // requestFeature only takes effect before content is set, which is why it runs here with
        // the window setup.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_rank;
    }

    @Override
    protected void todo() {
        initHead("", -1);
        setLeftImgWhite();
        setLineShow(false);

        idefault = getIntent().getIntExtra(INTENT_CHOOSE_PAGE_RANK_0, 0);

        rank_viewpager = findViewById(R.id.rank_viewpager);

        rank_viewpager.addOnPageChangeListener(this);
        rank_viewpager.setAdapter(new RankPageAdapter());
        // The listener is attached before the adapter and the first page is selected after it.
        rank_viewpager.setCurrentItem(idefault);
    }

    // 打开排行榜
    public static void open(Context context) {
        // Opens on the first page.
        open(context, 0);
    }

    // 打开排行榜，指定初始页
    public static void open(Context context, int ipage) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra(INTENT_CHOOSE_PAGE_RANK_0, ipage);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Always two pages; it also acts as the callback each page gets for switching pages.
     */
    public class RankPageAdapter extends PagerAdapter implements CallBackInterface.IntegerCallBack {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page objects are the views themselves, so identity marks a match.
            return view == object;
        }

        @Override
        public void onCallBack(int i) {
            // Switches with smooth scrolling, and does nothing while the pager field is still
            // unset.
            if (!CheckUtil.isEmpty(rank_viewpager)) {
                rank_viewpager.setCurrentItem(i, true);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the cached field still holds it for reuse.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // Position 0 builds a list with value 1 and position 1 one with value 2; getCount
            // keeps the pager from asking for other positions.
            if (position == 0) {

                if (rankListView1 == null) {
                    rankListView1 = new RankListView(RankActivity.this, null, 1, this);
                }
                view = rankListView1;

            } else if (position == 1) {

                if (rankListView2 == null) {
                    rankListView2 = new RankListView(RankActivity.this, null, 2, this);
                }
                view = rankListView2;
            }

            // addView fails if the view still has a parent, and destroyItem removing it first is
            // what allows the cached view to be added again.
            container.addView(view);

            return view;
        }
    }
}
