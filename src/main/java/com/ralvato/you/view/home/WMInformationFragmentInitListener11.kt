/*
 * Click handler that opens the invite dialog with true as its mode flag. The second button
 * requests an invite code from the server. When a successful response arrives, the handler opens
 * the dialog again with false and no callback. The first button does nothing.
 */
package com.ralvato.you.view.home

import android.view.View

import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.DefaultBean
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.utils.CheckUtil
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

internal class WMInformationFragmentInitListener11(private val fragment: WMInformationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        UserInfoWindow.openInvideDialog(fragment.getMyActivity(), true, object : UserInfoWindow.PayMsgInterface {
            override fun onClickBt1(item: Int) {

            }

            override fun onClickBt2(item: Int) {
                Netloading.getInstance().getApplyInvitecode(fragment.getMyActivity(), object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val applyInvitecodebean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean::class.java, response.body())
                        if (!CheckUtil.isEmpty(applyInvitecodebean)) {
                            val type = applyInvitecodebean.status
                        }
                        // The dialog reopens after every successful response, whether or not the
                        // body parsed into a bean.
                        UserInfoWindow.openInvideDialog(fragment.getMyActivity(), false, null)
                    }
                })
            }
        })
    }
}
