/*
 * Button handler for the dialog that non-lady users see when few free visits remain. The first
 * button redraws the profile through resetData, and the second opens AccountActivity.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.view.my.AccountActivity

internal class LoadUserAccountResetListener constructor(private val activity: WMUserInfoActivity) : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {
        // Redraws only when infoBean holds data, so resetData never runs on an unloaded profile.
        if (!CheckUtil.isEmpty(activity.infoBean)) {
            activity.resetData()
        }
    }

    override fun onClickBt2(i: Int) {
        activity.goToNewActivity(AccountActivity::class.java)

    }
}
