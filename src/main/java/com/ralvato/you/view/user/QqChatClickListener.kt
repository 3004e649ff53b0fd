/*
 * Click handler for the QQ contact action. When the profile's QQ flag is anything but 2, it calls
 * onClickIMmsg with type 2. When the flag is 2, it opens the find dialog labelled QQ with
 * QqTalkListener.
 */
package com.ralvato.you.view.user

import android.view.View
import com.ralvato.you.common.dialog.UserInfoWindow

class QqChatClickListener internal constructor(private val activity: WMUserInfoActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.infoBean.getQQ() != 2) {
            activity.onClickIMmsg(view!!, 2)

        } else {
            UserInfoWindow.TalkFindWxDialog(activity, QqTalkListener(activity, view), "QQ")
        }
    }
}
