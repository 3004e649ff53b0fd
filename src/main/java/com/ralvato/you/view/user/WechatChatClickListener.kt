/*
 * Click handler for the WeChat contact action, which does nothing when PerUtil.IsTouristLogin is
 * true. Otherwise, a WeChat flag other than 2 calls onClickIMmsg with type 1, while the QQ handler
 * uses type 2. A flag of 2 opens the find dialog labelled 微信 with WechatTalkListener.
 */
package com.ralvato.you.view.user

import android.view.View
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.utils.PerUtil

class WechatChatClickListener internal constructor(private val activity: WMUserInfoActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!PerUtil.IsTouristLogin(activity)) {
            if (2 != activity.infoBean.getWechat()) {
                activity.onClickIMmsg(view!!, 1)
            } else {
                UserInfoWindow.TalkFindWxDialog(activity, WechatTalkListener(activity, view), "微信")
            }

        }
    }
}
