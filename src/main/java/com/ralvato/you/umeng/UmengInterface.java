/*
 * Wraps the Umeng social SDK for third-party login, de-authorization and link sharing. Instance
 * methods are bound to the Activity given in the constructor. They use a default auth listener
 * that toasts the result unless the caller passes its own. The host Activity must forward
 * onActivityResult through onResult so the SDK can deliver auth and share callbacks. Sharing is
 * static: each share uses one static listener, which reports the share to the server through
 * Netloading and refreshes the card counts in the UserInfoBean singleton.
 */
package com.ralvato.you.umeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.ShareAppAwardBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class UmengInterface {
    /**
     * All instance SDK calls use this Activity both as the UMShareAPI context and as the launch
     * context for platform screens.
     */
    private Activity mContext = null;

    public UmengInterface(Activity context){
        mContext = context;
    }
    //第三方登陆
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only shows a toast: the returned profile data is not stored. Callers that need the
            // uid or name must pass their own listener, for example turning the map into a Bundle
            // with getAuthBundle.
            Toast.makeText(mContext, "登录成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Message text comes from the Throwable as-is, and may be null.
            Toast.makeText( mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * A single static listener is shared by every startShare call, so shareType keeps its value
     * from one share to the next.
     */
    private static UMShareListener shareListener=new UMShareListener() {
        // Platform code sent with the share count: 1 for qq, 2 for wxtimeline. Any other platform
        // name leaves the previous value, or 0 before the first match.
        private int shareType;
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("qwer","name=="+share_media.getName());
            if (share_media.getName().equals("qq")) {
                shareType = 1;
            }else if(share_media.getName().equals("wxtimeline")){
                shareType = 2;
            }
            // The count request is sent in onStart, before the share's outcome is known. A share
            // the user cancels is still reported.
            Netloading.getInstance().shareNum(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    ShareAppAwardBean shareAppAwardBean = GsonUtils.fromJson(response.body(),ShareAppAwardBean.class);
                    // Status 0 means success. The reward's luck-card and privacy-card totals then
                    // replace the values held in the UserInfoBean singleton. Any other status only
                    // shows the server's message.
                    if (shareAppAwardBean.getStatus() == 0) {
                        UserInfoBean.getInstance().getData().setLuckCardNum(shareAppAwardBean.getData().getLuckCardNum());
                        UserInfoBean.getInstance().getData().setPrivacyCardNum(shareAppAwardBean.getData().getPrivacyCardNum());
                    } else {
                        WMToast.showToast(shareAppAwardBean.getMsg());

                    }
                }
            }, shareType);

        }

        @Override
        @SuppressLint("WrongConstant")
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i("qwer","err=="+throwable.getMessage());
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    /**
     *otherLoginBind 第三方登陆绑定
     *   SHARE_MEDIA 第三方登陆的类型
     */
    public void otherLoginBind(SHARE_MEDIA type){
        // Uses the toasting authListener, so no user data reaches the caller.
        otherLoginBind(type,authListener);
    }

    public void otherLoginBind(SHARE_MEDIA type,UMAuthListener listener){
        // The config must be applied before getPlatformInfo. isNeedAuthOnGetUserInfo(true) makes
        // the SDK authorize each time instead of reusing a stored session.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mContext).setShareConfig(config);
        UMShareAPI.get( mContext).getPlatformInfo(  mContext, type, listener);
    }

    /**
     * onResult 调取第三方平台后回调的Activity
     *  @param requestCode 请求码
     *  @param resultCode  结果码
     *  @param dat 返回的Intent
     *
     */
    public void onResult(int requestCode,int resultCode,Intent dat){
        // The SDK reports login and share results only after the host Activity passes its
        // onActivityResult arguments here. Without this call, listeners may never fire.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, dat);
    }


    /**
     * deleteQuauth 删除第三方授权登陆
     *    SHARE_MEDIA 第三方登陆的类型
     */
    public void deleteQuauth(SHARE_MEDIA type){
        deleteQuauth(type,authListener);
    }
    public void deleteQuauth(SHARE_MEDIA type ,UMAuthListener listener){
        // Revokes the SDK's stored authorization for the platform. The result goes to the
        // listener, which by default is the toasting authListener.
        UMShareAPI.get(mContext).deleteOauth(  mContext, type, listener);
    }

    public static void startShare(Activity activity,String Title,String text,String url){
        // Passes an empty image string. startShare checks it with CheckUtil.isEmpty before falling
        // back to the app logo.
        startShare(activity,"",Title,text,url);
    }
    public static void startShare(Activity activity,String shareImage,String Title,String text,String url){
        UMImage image ;
        // A non-empty shareImage goes straight to UMImage as a URL or path string, so an invalid
        // value surfaces only when the share panel loads it.
        if(CheckUtil.isEmpty(shareImage)){
            image= new UMImage(activity, R.mipmap.applogo);
        }else{
            image= new UMImage(activity, shareImage);
        }
        UMWeb web = new UMWeb(url, Title, text, image);
        // Opens the SDK's share board limited to WeChat Moments, WeChat, QQ and Weibo. Results go
        // to the static shareListener.
        new ShareAction(activity)
                .withMedia(web)
                //设置要分享到的平台
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.QQ
                        , SHARE_MEDIA.SINA
                )
                .setCallback(shareListener)
                .open();
    }

    public static Bundle getAuthBundle(Map<String, String > map){
        // Copies the uid, name, gender and iconurl entries into fixed Bundle keys for the binding
        // screen. Map.get returns null for a missing entry, so that key then holds null.
        Bundle bundleAuth = new Bundle();
        //把 map的内容添加入bundle中进行第三方登陆的绑定
        bundleAuth.putString("INTENT_AUTH_OPENID", map.get("uid"));
        bundleAuth.putString("INTENT_AUTH_NAME", map.get("name"));
        bundleAuth.putString("INTENT_AUTH_GENDER", map.get("gender"));
        bundleAuth.putString("INTENT_AUTH_ICONURL", map.get("iconurl"));
        return bundleAuth;
    }


}
