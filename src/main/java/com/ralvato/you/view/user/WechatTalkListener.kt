/*
 * Button handler for the WeChat find dialog. The second button calls onTalkWithOther with the view
 * that was clicked and 0, and the first does nothing.
 */
package com.ralvato.you.view.user

import android.view.View
import com.ralvato.you.common.dialog.UserInfoWindow

class WechatTalkListener internal constructor(private val activity: WMUserInfoActivity, private val view: View?) : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {

    }

    override fun onClickBt2(i: Int) {
        activity.onTalkWithOther(view!!, 0)
    }
}
