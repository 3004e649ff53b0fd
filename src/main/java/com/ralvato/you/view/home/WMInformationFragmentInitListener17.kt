/*
 * Click handler for photo recovery. It sends a recover request only when the user data shows a
 * positive destroyPhotoCount. A parsed status of 0 shows a success toast and sets the fragment's
 * fknum label to a fixed text. Any other status, or a body that does not parse, shows a failure
 * toast.
 */
package com.ralvato.you.view.home

import android.view.View

import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.DefaultBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

internal class WMInformationFragmentInitListener17(private val fragment: WMInformationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // A count of zero or below means there is nothing to recover, so no request is made.
        if (UserInfoBean.getInstance().data.destroyPhotoCount <= 0) {
            return
        }
        Netloading.getInstance().recoverPhoto(object : StringCallback() {
            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
            }

            override fun onSuccess(response: Response<String>) {
                val defaultBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean::class.java, response.body())
                if (!CheckUtil.isEmpty(defaultBean)) {
                    if (defaultBean.status == 0) {
                        WMToast.showToast(WMApplication.getInstance(), "恢复成功！")
                        fragment.fknum.text = "暂无"
                    } else {
                        WMToast.showToast(WMApplication.getInstance(), "恢复失败！稍候重试")
                    }
                } else {
                    WMToast.showToast(WMApplication.getInstance(), "恢复失败！稍候重试")
                }
                // fragment.getMydata(false) runs after every successful HTTP response, whether
                // recovery succeeded or failed.
                fragment.getMydata(false)
            }
        })
    }
}
