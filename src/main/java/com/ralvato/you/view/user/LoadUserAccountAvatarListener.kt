/*
 * Button handler for the dialog that non-lady users see when the profile load returns status 203.
 * The first button calls onTitleBackClick with the avatar view, and the second opens
 * AccountActivity.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.view.my.AccountActivity

internal class LoadUserAccountAvatarListener constructor(private val activity: WMUserInfoActivity) : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {
        activity.onTitleBackClick(activity.iv_avatar)
    }

    override fun onClickBt2(i: Int) {
        activity.goToNewActivity(AccountActivity::class.java)
    }
}
