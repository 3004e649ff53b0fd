/*
 * Handles the reply to a protect application. On status 0, it reloads the viewed profile,
 * refreshes the user's own info through Netloading, and shows a toast saying the application is
 * waiting for the other party to accept.
 */
package com.ralvato.you.view.user

import com.blankj.utilcode.util.GsonUtils
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.DefaultModle
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

internal class ProtectApplyCallback constructor(private val activity: WMUserInfoActivity) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {

        val modle: DefaultModle? = GsonUtils.fromJson(response!!.body(), DefaultModle::class.java)

        // Any other status, including a null parse result, goes to NoHaveMoney.
        if (!CheckUtil.isEmpty(modle) && 0 == modle!!.status) {
            activity.loadUserData(true)
            Netloading.getInstance().getMyInfo(activity, null)
            WMToast.showToast(activity, "保护申请中，请等待对方接受!")

        } else {
            activity.NoHaveMoney()
        }
    }
}
