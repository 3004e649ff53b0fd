/*
 * Dialog button listener that ignores both button callbacks, whatever index they receive.
 */
package com.ralvato.you.view.user

import com.ralvato.you.common.dialog.UserInfoWindow

internal class OpenPhotoNoOpListener : UserInfoWindow.PayMsgInterface {

    override fun onClickBt1(i: Int) {

    }

    override fun onClickBt2(i: Int) {

    }
}
