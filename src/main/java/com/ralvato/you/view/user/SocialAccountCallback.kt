/*
 * Handles the reply to a social-account request by branching on the parsed status. Status 0 parses
 * a SocialBean, calls setFree, and shows the account in a dialog of the given type; that dialog's
 * second button calls sendSocialAccount. Status 201 opens the wallet through NewWalletActivity.
 * Status 1110 shows the message as a toast and then calls onClickSendGift with cstl_bg. Any other
 * status only shows the message as a toast.
 */
package com.ralvato.you.view.user

import com.blankj.utilcode.util.GsonUtils
import com.ralvato.you.base.WMApplication
import com.ralvato.you.bean.DefaultModle
import com.ralvato.you.bean.SocialBean
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.view.wallet.NewWalletActivity
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class SocialAccountCallback internal constructor(private val activity: WMUserInfoActivity, private val type: Int) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {

        var modle: DefaultModle = GsonUtils.fromJson(response!!.body(), DefaultModle::class.java)

        if (0 == modle.status) {

            // Parses the body again as SocialBean to reach data.socialAccount, using the
            // application rather than the activity as context.
            val gsonToObj = SocialBean.getGsonToObj(WMApplication.getInstance(), SocialBean::class.java, response.body())

            activity.setFree()

            UserInfoWindow.openSocilaDialog(activity, type, gsonToObj.data.socialAccount, SocialAccountPayListener(activity))

        }else if (modle.status == 201) {
            NewWalletActivity.startNewWallerAct(1, activity)

        }else if (modle.status == 1110) {
            activity.showToast(modle.msg)
            activity.onClickSendGift(activity.cstl_bg)

        } else {
            activity.showToast(modle.msg)
        }
    }
}
