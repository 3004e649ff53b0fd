/*
 * Button handler for the dialog that lady users see when one or two free visits remain. The first
 * button does nothing, and the second opens RealManActivity.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.view.my.RealManActivity

class LoadUserRealManOnlyListener internal constructor(private val activity: WMUserInfoActivity) : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {

    }

    override fun onClickBt2(i: Int) {
        activity.goToNewActivity(RealManActivity::class.java)
    }
}
