/*
 * Button handler for the social-account dialog. The second button calls sendSocialAccount, and the
 * first does nothing.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow

class SocialAccountPayListener internal constructor(private val activity: WMUserInfoActivity) : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {

    }

    override fun onClickBt2(i: Int) {
        activity.sendSocialAccount()
    }
}
