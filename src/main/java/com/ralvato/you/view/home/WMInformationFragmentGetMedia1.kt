/*
 * Handles an image upload that reports a key. On success it resends the user's profile through
 * sendEditUser, taking sex, nickname, city code and birthday from UserInfoBean.getInstance() so
 * that only the image key is new. When the server call succeeds, it loads the first picked media
 * item into the fragment's avatar view with Glide.
 */
package com.ralvato.you.view.home

import com.bumptech.glide.Glide
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.UserInfoBean
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

internal class WMInformationFragmentGetMedia1(
    private val fragment: WMInformationFragment,
    private val list: List<LocalMedia>?
) : Netloading.QiNiuImgKeyInterface {

    override fun onSuccess(item: Int, imageKey: String, index: Int) {
        Netloading.getInstance().sendEditUser(fragment.getMyActivity(), UserInfoBean.getInstance().Sex,
            UserInfoBean.getInstance().nickname, UserInfoBean.getInstance().CityCode, UserInfoBean.getInstance().birthday,
            imageKey, object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // A null or empty list throws here. The catch only prints the stack trace, and
                    // the avatar view keeps its old image.
                    try {
                        Glide.with(fragment.v.context).load(list!![0].path).into(fragment.iv_avatar)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
    override fun progress(item: Int, key: String?, percent: Double) {

    }
}
