/*
 * Shows VIP levels in a banner that starts on the user's current level, with three feature rows
 * whose visibility follows the level in view. initView sets up the banner and the nickname header,
 * then getData fetches the level list into vipBean and the banner adapter. Switching banner items
 * calls setShowVipStatus with the new position, which reads that level's flags from vipBean.
 * onVIPPay opens the wallet screen.
 */
package com.ralvato.you.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.banner.BannerLayout;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.NewVipBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.StatusBarUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * VIP界面
 */
public class VipActivity extends WMBaseActivity {

    private BannerLayout recycler_banner = null ;
    private ImageView img_top_be = null ;
    private TextView tv_vip_tip = null  ;
    /**
     * Starts at -1 so the first switch to any real position, including 0, passes the repeat check.
     */
    private int ichoose = -1 ;
    private VipBannerLoading bannerAdapter = null ;
    private NewVipBean vipBean = null ;

    private LinearLayout ll_read_fire ;
    private LinearLayout ll_user_talk ;
    private LinearLayout ll_user_s ;
    private TextView tv_vip_center ;

    @Override
    protected int layoutId() {
        // Sets the light status bar as a side effect each time the layout id is requested.
        StatusBarUtil.setStatusBarLightMode(this) ;
        return R.layout.activity_my_vip;
    }

    @Override
    protected void todo() {
        initView();
    }

    private void initView() {
        recycler_banner = (BannerLayout) findViewById(R.id.recycler_banner);
        img_top_be = (ImageView) findViewById(R.id.img_top_be) ;
        tv_vip_tip = (TextView) findViewById(R.id.tv_vip_tip) ;
        bannerAdapter = new VipBannerLoading(this) ;

        Glide.with(this).load(R.mipmap.bg_vip_yuan).into(img_top_be);
        recycler_banner.setAdapter(bannerAdapter) ;
        recycler_banner.setAutoPlaying(false);
        // Starts on the index equal to the user's VIP level, so level numbers are used directly as
        // banner positions.
        recycler_banner.setCurrentIndex(UserInfoBean.getInstance().getData().getVipLevel());
        recycler_banner.setOnSwitchItemListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selecting the same item again skips the visibility update.
                if (ichoose == position)
                    return;
                ichoose = position;
                setShowVipStatus(ichoose);
            }
        });
        ll_read_fire = (LinearLayout) findViewById(R.id.ll_read_fire);
        ll_user_talk = (LinearLayout) findViewById(R.id.ll_user_talk);
        ll_user_s = (LinearLayout) findViewById(R.id.ll_user_s) ;
        tv_vip_center = (TextView) findViewById(R.id.tv_vip_center) ;
        tv_vip_center.setText(UserInfoBean.getInstance().getData().getNickname());
        getData();
    }

    private void setShowVipStatus(int ichoose) {
        // Before the level list has loaded, vipBean is null and switching leaves the rows as they
        // are.
        if (!CheckUtil.isEmpty(vipBean) && !CheckUtil.isEmpty(vipBean.getData()) && !CheckUtil.isEmpty(vipBean.getData().get(ichoose))) {
            // Each row is shown only when its flag is exactly 1; any other value hides it.
            ll_read_fire.setVisibility(vipBean.getData().get(ichoose).getIsReadedDestroy()==1?View.VISIBLE:View.GONE);
            ll_user_talk.setVisibility(vipBean.getData().get(ichoose).getAppraiseWeight()==1?View.VISIBLE:View.GONE);
            ll_user_s.setVisibility(vipBean.getData().get(ichoose).getIsSpecial()==1?View.VISIBLE:View.GONE);
        }
    }

    //开通VIP
    public void onVIPPay(View view) {
        // The View parameter matches the signature Android requires of an android:onClick handler.
        WalletActivity.openActivity(this,false);
    }

    private void getData() {
        Netloading.getInstance().getVipList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                NewVipBean model = GsonUtils.fromJson(response.body(),NewVipBean.class);
                vipBean = model ;
                // The fetched levels are added to the adapter, and the adapter is set on the
                // banner again after its list grows.
                bannerAdapter.addList(model.getData());
                recycler_banner.setAdapter(bannerAdapter);
            }
        }) ;
    }

    public static void openActivity(Context context){
        context.startActivity(new Intent(context, NewVipActivity.class));
    }
}
