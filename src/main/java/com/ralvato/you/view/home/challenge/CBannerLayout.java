/*
 * Compound layout that inflates a challenge header with a banner carousel and a rank bar, opening
 * a web page when a banner slide is tapped and passing the rank bar's integer clicks to an
 * optional outer callback. Both constructors inflate first, so banner and ll_charm_rank are set
 * before setData or any click. The rank bar's resources are released when the view leaves the
 * window.
 */
package com.ralvato.you.view.home.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.banner.RecyclerViewBannerBase;
import com.ralvato.you.banner.RecyclerViewBannerNormal;
import com.ralvato.you.bean.BannerBean;
import com.ralvato.you.bean.BannerData;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.view.webview.WebViewAcitvity;

public class CBannerLayout extends LinearLayout {

    private RecyclerViewBannerNormal banner = null;
    private CallBackInterface.IntegerCallBack integerCallBack = null;
    private RankBarView ll_charm_rank = null;

    private BannerBean bannerBean=new BannerBean();

    public CBannerLayout(Context context) {
        super(context);
        initView(context);
    }

    public CBannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The held bean is replaced and the banner rebuilt from its URL list; a tapped position later
     * indexes the bean's data list, so that list must line up with the URL list and hold
     * BannerData items.
     */
    public void setData(BannerBean bannerBean2){
        bannerBean=bannerBean2;
        banner.initBannerImageView(bannerBean.getBannerUrl(), new RecyclerViewBannerBase.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WebViewAcitvity.startWebView(getContext(),((BannerData) bannerBean.getData().get(position)).getUrl());
            }
        });
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.item_challenge_center, this);
        banner = (RecyclerViewBannerNormal)findViewById(R.id.banner);
        ll_charm_rank = (RankBarView)findViewById(R.id.ll_charm_rank);
        // The relay is registered once at inflate time and reads integerCallBack at click time, so
        // the callback can be set or replaced later; with none set, clicks are dropped.
        ll_charm_rank.setOnClickT(new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int iba) {
                if(integerCallBack!=null){
                    integerCallBack.onCallBack(iba);
                }
            }
        });
    }

    public void setData(){

    }

    public CallBackInterface.IntegerCallBack getIntegerCallBack() {
        return integerCallBack;
    }

    public void setIntegerCallBack(CallBackInterface.IntegerCallBack integerCallBack) {
        this.integerCallBack = integerCallBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ll_charm_rank.releaseResources();
    }

}
