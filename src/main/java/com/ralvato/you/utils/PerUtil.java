package com.ralvato.you.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.UserInfoWindow;

import java.util.List;

/**
 * Permission gates: tourist logins, the verification tag, runtime permissions and installed apps.
 */
public class PerUtil {

    /**
     * True for a tourist login (registered without opening membership, WMConfig.IsTourist). The
     * user is then told that the action needs a membership, so callers only drop the action.
     */
    public static boolean IsTouristLogin(Context context) {
        if (!SPUtils.getInstance().getBoolean(WMConfig.IsTourist, false)) {
            return false;
        }
        String tip = "开通会员后才能使用此功能哦~";
        if (context instanceof Activity) {
            UserInfoWindow.openSafeDialog(context, tip);
        } else {
            WMToast.showToast(context, tip);
        }
        return true;
    }

    /**
     * True when the logged-in user has the verification tag. Otherwise the verify prompt with
     * content as its message opens (its button leads to RealManActivity) and false comes back.
     */
    public static boolean HasVerifyTag(Context context, String content) {
        UserInfoBean data = UserInfoBean.getInstance().getData();
        if (data != null && data.getIsHasVerifyTag() == 1) {
            return true;
        }
        UserInfoWindow.GoRealAct(context, content);
        return false;
    }

    /**
     * Asks for the camera and storage permissions, then opens the multi-image picker for fragment
     * with request code 188. canChooseType lets the user pick the photo type (burn, favorability)
     * in the picker; only users with the verification tag may.
     */
    public static void getPermiss(Context context, Fragment fragment, boolean canChooseType) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        XXPermissions.with(activity)
                .permission(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                                        .needCamera(R.mipmap.ic_boxing_camera_white)
                                        .withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image))
                                .withIntent(activity, BoxingActivity.class)
                                .start(fragment, 188, 0, canChooseType, false);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        WMToast.showToast(context, "请您在设置中打开相机和存储权限,再选择照片");
                    }
                });
    }

    /**
     * 判断手机是否安装了某个应用（高德、百度地图）
     */
    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || CheckUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
