/*
 * An invite-friends screen. On creation it loads the user's share-award image and wires the back,
 * reward-list and share buttons. Each share tap fetches the share details into baseBean; on status
 * 0, openShare reports an OpenInstall effect point and hands the icon, title, subtitle and URL to
 * the Umeng share panel. Activity results are forwarded to UMShareAPI.
 */
package com.ralvato.you.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.ShareBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.umeng.UmengInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.StatusBarUtil;
import com.coorchice.library.SuperTextView;
import com.fm.openinstall.OpenInstall;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;

/**
 * 设置-邀请好友页面
 */
public class ShareToFriendActivity extends AppCompatActivity {

    private ImageView img_back = null;
    private SuperTextView btn_to_pay = null;
    private SuperTextView jljl = null;
    private ImageView yqhy_bg = null;
    private ImageView subimage = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_share_to_friend);
        btn_to_pay = findViewById(R.id.btn_to_pay);
        jljl = findViewById(R.id.jljl);
        subimage = findViewById(R.id.subimage);
        // subimage is assigned before this call because the asynchronous callback loads the award
        // image into it.
        initSub();// 更新图片！
        yqhy_bg = findViewById(R.id.yqhy_bg);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jljl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ShareToFriendActivity.this,AwardListActivity.class));
            }
        });

        btn_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Share info is fetched fresh on every tap. openShare runs only when the
                    // parsed bean is non-empty and Status is 0; otherwise the tap does nothing
                    // visible.
                    Netloading.getInstance().getShareInfo(0, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            baseBean = ShareBean.getGsonObj(WMApplication.getInstance(),ShareBean.class,response.body());
                            if(!CheckUtil.isEmpty(baseBean) && baseBean.Status == 0){
                                openShare();
                            }
                        }
                    });
            }
        });

    }


    private void initSub(){
        // Posts to the user-info endpoint with the common public-key parameters. Any exception
        // while parsing or reading the data is swallowed, which leaves subimage unchanged.
        WMHttpHelper.post("api/mycenter/getuserinfo", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    UserInfoBean bean = BaseBean.getGsonToObj(ShareToFriendActivity.this, UserInfoBean.class, response.body());
                    Glide.with(ShareToFriendActivity.this).load(bean.getData().getShareAwardImage()).into(subimage);
                }catch (Exception e){}
            }
        });
    }


    /**
     * Set only by the share callback. openShare reads its data without checks, so it must be
     * called only after a successful parse.
     */
    private ShareBean baseBean;
    void openShare(){
        // Reports a "share" effect point with count 1 before the share panel opens, so the report
        // is sent even if the user then cancels.
        OpenInstall.reportEffectPoint("share", 1L);
        UmengInterface.startShare(this,
                baseBean.getData().getShareIcon(),
                baseBean.getData().getShareTitle(),
                baseBean.getData().getShareSubtitle(),
                baseBean.getData().getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to UMShareAPI so the share SDK can complete its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
