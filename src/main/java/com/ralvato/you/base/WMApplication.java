package com.ralvato.you.base;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.WMPicturePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.ralvato.you.base.manager.WMActivityManager;
import com.ralvato.you.bean.ProtocolBean;
import com.ralvato.you.bean.PushConfigBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. It starts the SDKs the app needs at launch, keeps the activity stack through
 * WMActivityManager, and loads the logged-in user's base data (IM login, protocol urls, profile).
 * Code everywhere uses getInstance() as the application Context.
 */
public class WMApplication extends Application {

    private static final String TAG = "WMApplication";

    private static WMApplication instance;

    public static WMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every activity is put on the stack when created, so BaseBean (status 304) and logout can
        // close them all.
        registerActivityLifecycleCallbacks(WMActivityManager.getInstance());
        // 网络请求
        OkGo.getInstance().init(this);
        saveDeviceInfo();
        // 腾讯IM
        TUIKit.init(this, WMConfig.IM_SDK_APPID);
        // OpenInstall: the install data is kept as the channel json that every request sends.
        OpenInstall.init(this);
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                if (appData != null && !CheckUtil.isEmpty(appData.getData())) {
                    SPUtils.getInstance().put("openisnsall", appData.getData());
                }
            }
        });
        // A saved login is restored: log in to IM again and load the base data.
        if (UserInfoBean.isLogin()) {
            initBaseData();
        }
    }

    /**
     * Device fields that Netloading.addPublicKey sends with every request.
     */
    private void saveDeviceInfo() {
        SPUtils.getInstance().put("BrandMachineName", Build.BRAND + " " + Build.MODEL);
        SPUtils.getInstance().put("SystemVersion", Build.VERSION.RELEASE);
    }

    /**
     * Runs after a login is stored (UserInfoBean.userLogin) and at launch when a login is saved:
     * logs in to IM with the stored user id and ImSign, and loads the protocol urls, the
     * user's profile and the push settings (which the push settings screen shows) if they are not
     * loaded yet.
     */
    public void initBaseData() {
        UserInfoBean user = UserInfoBean.getInstance();
        if (CheckUtil.isEmpty(user.getUserToken())) {
            return;
        }
        if (!CheckUtil.isEmpty(user.getUserId())) {
            TUIKit.login(user.getUserId(), user.getImSign(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i(TAG, "IM login ok");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.w(TAG, "IM login failed: " + errCode + " " + errMsg);
                }
            });
        }
        ProtocolBean.getInstance().CheckData();
        user.checkData();
        PushConfigBean.getInstance();
    }

    /**
     * Starts cls from the application context, so it gets a new task.
     */
    public void goToNewActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static void goToNewActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 查看单张照片（聊天图片）. Works like BaseRecycleActivity.openPhotoGrid: preview mode, isOwner
     * goes to PictureSelector.iFriends, and the result comes back to the fragment with request code
     * 609.
     */
    public static void openPhotoGrid(Fragment fragment, int position, int isOwner, PhotoListBean bean) {
        PictureSelector.isPreview = true;
        PictureSelector.isFromEdit = false;
        PictureSelector.iFriends = isOwner;
        List<PhotoListBean> list = new ArrayList<>();
        list.add(bean);
        WMPicturePreviewActivity.openPreview(position, fragment, list, false, false);
    }

    /**
     * 查看用户相册（九宫格）. isMember 1 opens the preview with the member controls; type, headImg,
     * isSelf and positions go to the preview as Hbtype, userTx, isSelfss and positions. The caller
     * sets PictureSelector's flags. Request code 609.
     */
    public static void nineopenPhotoGrid(Activity activity, int position, int isMember, List<PhotoListBean> photoList,
                                         int type, String headImg, boolean isSelf, int positions) {
        List<LocalMedia> medias = LocalMedia.getLocalPoto(photoList);
        WMPicturePreviewActivity.openPreview2(activity, position, 609, medias, isMember == 1, type, headImg, isSelf, positions);
    }

    /**
     * 打开用户详情页
     */
    public static void openUserInfo(Context context, String userId) {
        Intent intent = new Intent(context, WMUserInfoActivity.class);
        intent.putExtra(WMConfig.USER_ID, userId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 复制文字到剪贴板. The callers show their own toast.
     */
    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
