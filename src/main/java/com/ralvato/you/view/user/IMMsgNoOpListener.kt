/*
 * Dialog button listener whose two click handlers both do nothing, for dialogs that need no
 * follow-up action.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow

class IMMsgNoOpListener internal constructor() : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {

    }

    override fun onClickBt2(i: Int) {

    }
}
