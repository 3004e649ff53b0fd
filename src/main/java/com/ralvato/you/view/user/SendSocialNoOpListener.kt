/*
 * Dialog button listener whose two click handlers are both empty, so neither button triggers any
 * action.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow

internal class SendSocialNoOpListener : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {

    }

    override fun onClickBt2(i: Int) {

    }
}
