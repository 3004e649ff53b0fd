package com.ralvato.you.view.user

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.DefaultBean
import com.ralvato.you.bean.DynamicListBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.my.AccountActivity
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sz.widget.image.RoundImageView
import jp.wasabeef.glide.transformations.BlurTransformation

class WMUserInfoActivity : BaseMediaActivity(){

    lateinit var infoBean: UserInfoBean

    lateinit var manager:ViewPagerLayoutManager//照片管理类

    lateinit var dynamicListBean: DynamicListBean

    lateinit var ll_photo_lock: LinearLayout

    lateinit var img_dynamicpic_0: RoundImageView
    lateinit var img_dynamicpic_1: RoundImageView
    lateinit var img_dynamicpic_2: RoundImageView

    lateinit var tv_dyan_hint:TextView


    /**
     * Loads the user's dynamics and stores the result only when the status is 0 and Data is
     * non-empty; any other reply leaves the "no dynamics" hint showing.
     */
    private fun getDynamicMsg(){
        Netloading.getInstance().getUserDynamicList(this,infoBean.UserId,1,object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var bean = BaseBean.getGsonObj(this@WMUserInfoActivity,DynamicListBean::class.java,response.body())
                if(!CheckUtil.isEmpty(bean)){
                    if(bean.status == 0){
                        if(!CheckUtil.isEmpty(bean.Data)){
                            dynamicListBean = bean
                            setDynamic()
                            return
                        }
                    }
                }
                tv_dyan_hint.text = "TA暂无动态！"

            }
        })
    }


    private fun initDynamic(){
        tv_dyan_hint = findViewById(R.id.tv_dyan_hint)
        img_dynamicpic_0 = findViewById(R.id.img_dynamicpic_0)
        img_dynamicpic_1 = findViewById(R.id.img_dynamicpic_1)
        img_dynamicpic_2 = findViewById(R.id.img_dynamicpic_2)
    }

    /**
     * Shows up to three thumbnails, each blurred with radius 15. A slot whose image URL is empty
     * stays hidden.
     */
    private fun setDynamic(){
        if(!CheckUtil.isEmpty(dynamicListBean.data)){
            // Every view is reset to GONE first, so slots shown by an earlier load don't stay
            // visible when the new list has fewer images.
            tv_dyan_hint.visibility = View.GONE
            img_dynamicpic_0.visibility = View.GONE
            img_dynamicpic_1.visibility = View.GONE
            img_dynamicpic_2.visibility = View.GONE

            if (!CheckUtil.isEmpty(dynamicListBean.getItemImgUrl(0))) {
                img_dynamicpic_0.visibility = View.VISIBLE
                Glide.with(this).load(dynamicListBean.getItemImgUrl(0)).apply(RequestOptions.bitmapTransform(BlurTransformation(15))).into(img_dynamicpic_0)
            }else{
                img_dynamicpic_0.visibility = View.GONE
            }

            if (!CheckUtil.isEmpty(dynamicListBean.getItemImgUrl(1))) {
                img_dynamicpic_1.visibility = View.VISIBLE
                Glide.with(this).load(dynamicListBean.getItemImgUrl(1)).apply(RequestOptions.bitmapTransform(BlurTransformation(15))).into(img_dynamicpic_1)
            }else{
                img_dynamicpic_1.visibility = View.GONE
            }

            if (!CheckUtil.isEmpty(dynamicListBean.getItemImgUrl(2))) {
                img_dynamicpic_2.visibility = View.VISIBLE
                Glide.with(this).load(dynamicListBean.getItemImgUrl(2)).apply(RequestOptions.bitmapTransform(BlurTransformation(15))).into(img_dynamicpic_2)
            }else{
                img_dynamicpic_2.visibility = View.GONE
            }

        }else{
            tv_dyan_hint.visibility = View.VISIBLE
            img_dynamicpic_0.visibility = View.GONE
            img_dynamicpic_1.visibility = View.GONE
            img_dynamicpic_2.visibility = View.GONE
            tv_dyan_hint.text = "TA暂无动态！"
        }
    }

    fun onOpenPhoto(type:Int){
        //判断是否是女士  直接看照片
        if(UserInfoBean.getInstance().isLady()){
            // A value of 1 means the viewer has uploaded their own photo, which lifts the photo
            // lock without any charge.
            if(UserInfoBean.getInstance().getData().isUploadSelfPhoto == 1){
                ll_photo_lock.visibility = View.GONE
            }else{
                UserInfoWindow.NeedUploadPhoto(this,object : UserInfoWindow.PayMsgInterface{
                    override fun onClickBt2(item: Int) {
                    }
                    override fun onClickBt1(item: Int) {
                    }
                })
            }
            // Returns on both branches, so the lock check and the payment dialogs below never run
            // for this account type.
            return
        }
        //判断是否是加锁用户
        if(!infoBean.isPhotoLock){
            ll_photo_lock.visibility = View.GONE
            return
        }

        //--检验是否需要付费
         var isMember = UserInfoBean.getInstance().getData().isMembers()


        // Non-members always get the same dialog with or without a free chance: button 1 pays and
        // button 2 opens AccountActivity.
        if(!isMember){
            //不是会员
            if(infoBean.isExpendFreeChance == true){
                //有免费次数
                var isMember = UserInfoBean.getInstance().getData().isMembers()
                UserInfoWindow.openSeePhotoDialog(this, isMember,infoBean.getChargePhotoPrice(),object : UserInfoWindow.PayMsgInterface{
                    override fun onClickBt2(item: Int) {
                        goToNewActivity(AccountActivity::class.java)
                    }
                    override fun onClickBt1(item: Int) {
                        payUserPhoto()
                    }
                })

            }else{
                //没有免费次数
                var isMember = UserInfoBean.getInstance().getData().isMembers()
                UserInfoWindow.openSeePhotoDialog(this, isMember,infoBean.getChargePhotoPrice(), object : UserInfoWindow.PayMsgInterface{
                    override fun onClickBt2(item: Int) {
                        goToNewActivity(AccountActivity::class.java)
                    }
                    override fun onClickBt1(item: Int) {
                        payUserPhoto()
                    }
                })
            }

        }else{
            //会员

            UserInfoWindow.openPhotoMemberDialog(this ,infoBean.getTodayFreeChargePhotoTimes(),object : UserInfoWindow.PayMsgInterface{
                // For members the buttons are reversed: button 2 triggers the payment.
                override fun onClickBt2(item: Int) {
                    payUserPhoto()
                }

                override fun onClickBt1(item: Int) {

                }

            })
        }
    }

    fun payUserPhoto(){
        Netloading.getInstance().getUserPhoto(infoBean.getUserId(),object : StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                var bean = DefaultBean.getGsonToObj(WMApplication.getInstance(),DefaultBean::class.java,response!!.body())

                // Status 201 leaves the lock as it is and shows the insufficient-balance path
                // instead of refreshing the user data.
                if(bean!!.Status == 201){
                    NoHaveMoney()
                    return
                }

                // The lock is hidden only for status 0. An empty bean or any other status keeps it
                // visible.
                ll_photo_lock.visibility = if(CheckUtil.isEmpty(bean))  View.VISIBLE else if(bean.status == 0) View.GONE else View.VISIBLE
                // Reloads the user data so the other photo fields match the server after the
                // purchase attempt.
                loadUserData(false)
            }
        })
    }


    fun openUserInfo(type:Int){
        // While an apply is pending, the dialog is skipped and the data is reloaded so a
        // confirmation from the other side can show up.
        if(infoBean.isApplyLookDetail){
            WMToast.showToast("信息查看申请中，请等待对方确认！")
            loadUserData(false)
            return
        }
        UserInfoWindow.openUserInofDialog(this, infoBean.todayFreeChatTimes,object : UserInfoWindow.PayMsgInterface{
            override fun onClickBt2(item: Int) {
                // Opens a single-image picker. Request code 188 identifies this pick when the
                // result comes back to the activity.
                Boxing.of(BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image))
                        .withIntent(this@WMUserInfoActivity, BoxingActivity::class.java)
                        .start(this@WMUserInfoActivity, 188,0,false,false)
            }
            override fun onClickBt1(item: Int) {

            }

        })
    }



    fun upUserLock(lockimg:String){
        Netloading.getInstance().getUserinfoLock(infoBean.getUserId(),lockimg,object : StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                var bean = DefaultBean.getGsonToObj(WMApplication.getInstance(),DefaultBean::class.java,response!!.body())
                if(bean.status == 0){
                    WMToast.showToast("查看信息申请已发出，请等待对方确认")
                }
                // The pending flag is set whatever the status is, so the next openUserInfo call
                // shows the waiting toast instead of the dialog.
                infoBean.setIsApplyLookDetail(1)
                loadUserData(false)
            }
        })
    }


}
