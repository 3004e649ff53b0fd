/*
 * Parses the profile-load response, then picks a branch from UserInfoBean.getInstance().isLady()
 * and the response status. The body is parsed twice: once into the activity's userInfomoudle, and
 * once into a UserInfoBean wrapper whose status and data drive the branches. Status 203 opens a
 * limited-visits dialog with -2 as the count. Status 0 with data stores that data in
 * activity.infoBean and calls resetData. Before that, it opens a dialog when one or two free
 * visits remain.
 */
package com.ralvato.you.view.user

import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.GsonUtils
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.NewUserInfoMoudle
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.utils.CheckUtil
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

internal class LoadUserDataCallback constructor(private val activity: WMUserInfoActivity) : StringCallback() {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onSuccess(response: Response<String>?) {

        activity.userInfomoudle = GsonUtils.fromJson(response!!.body(), NewUserInfoMoudle::class.java)
        val `object` = BaseBean.getGsonToObj(activity, UserInfoBean::class.java, response.body())

        // The lady branch does not check bShowInfoDialog, so its dialogs can open on every load.
        if (UserInfoBean.getInstance().isLady()) {
            if (`object`.Status == 203) {
                UserInfoWindow.openWomenUserInfoDialog(activity, `object`.data.todayGeneralCanVisitorTimes,
                        -2, LoadUserRealManDialogListener(activity))
            }

            if (`object`.getStatus() == 0 && !CheckUtil.isEmpty(`object`.data)) {
                activity.infoBean = `object`.data
                // Only counts of 1 or 2 open the dialog, and the count is passed unchanged. For
                // example, 2 shows 2, while 0 or 3 open nothing.
                if (`object`.data.todayFreeAccessTimes <= 2 && `object`.data.todayFreeAccessTimes > 0) {
                    UserInfoWindow.openWomenUserInfoDialog(activity, `object`.data.todayGeneralCanVisitorTimes,
                            `object`.data.todayFreeAccessTimes, LoadUserRealManOnlyListener(activity))
                }

                // Runs whether or not the dialog opened, so the profile fills in behind it.
                activity.resetData()
            }

        } else if (!CheckUtil.isEmpty(`object`)) {
            if (203 == `object`.getStatus()) {
                // The flag is set before the dialog opens, so later reloads, such as the one after
                // a protect application, do not open it again on this activity.
                if (!activity.bShowInfoDialog) {
                    activity.bShowInfoDialog = true
                    UserInfoWindow.openUserInfoDialog(activity, `object`.data.todayGeneralCanVisitorTimes,
                            -2, LoadUserAccountAvatarListener(activity))
                }

            } else if (`object`.getStatus() == 0 && !CheckUtil.isEmpty(`object`.data)) {
                activity.infoBean = `object`.data

                // The non-lady path passes the count minus one. For example, todayFreeAccessTimes
                // 2 opens the dialog with 1, and 1 opens it with 0.
                if (!activity.bShowInfoDialog &&
                        -1 != activity.infoBean.todayFreeAccessTimes &&
                        activity.infoBean.todayFreeAccessTimes <= 2 &&
                        activity.infoBean.todayFreeAccessTimes >= 1) {

                    activity.bShowInfoDialog = true
                    UserInfoWindow.openUserInfoDialog(activity, activity.infoBean.todayGeneralCanVisitorTimes,
                            activity.infoBean.todayFreeAccessTimes - 1, LoadUserAccountResetListener(activity))
                }

                activity.resetData()
            }
        }
    }
}
