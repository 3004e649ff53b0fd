/*
 * Callback for the user info dialog whose two button handlers are both empty.
 */
package com.ralvato.you.view.home

import com.ralvato.you.common.dialog.UserInfoWindow

internal class WMInformationFragmentInitListener81 : UserInfoWindow.PayMsgInterface {
    override fun onClickBt1(item: Int) {
    }

    override fun onClickBt2(item: Int) {
    }
}
