package com.ralvato.you.view.user

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.utils.UserViewUtils
import com.ralvato.you.common.view.DefaultTextLayout
import com.ralvato.you.common.view.TagVerticalLayout
import com.ralvato.you.common.view.TextSocialLayout
import com.ralvato.you.common.view.UserInfoPhotoAdapter
import com.ralvato.you.picture.PhotoListBean
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.InitAd
import com.ralvato.you.utils.TextUtil
import com.muddzdev.styleabletoast.StyleableToast

/**
 * User detail screen. resetData fills it from the loaded user info
 * (photos, avatar, tags, lock states, labels and ratings).
 */
class WMUserInfoActivity : BaseMediaActivity() {


    lateinit var iv_avatar: ImageView
    lateinit var tv_nickName: TextView
    lateinit var add: TextView
    lateinit var tv_city: TextView
    lateinit var tv_birthday: TextView
    lateinit var tv_professional: TextView
    lateinit var photoAdapter: UserInfoPhotoAdapter
    lateinit var dtv_height: DefaultTextLayout
    lateinit var dtv_weight: DefaultTextLayout
    lateinit var dtv_lovenum: DefaultTextLayout
    lateinit var dtv_dreamlove: DefaultTextLayout
    lateinit var dtv_weixin: TextSocialLayout
    lateinit var dtv_showqq: TextSocialLayout
    lateinit var dtv_introduction: DefaultTextLayout
    lateinit var lay_tag: TagVerticalLayout
    lateinit var tv_user_id: TextView
    lateinit var tv_user_status: TextView
    lateinit var tv_protect_her: TextView
    lateinit var tv_private_chat: TextView
    lateinit var tv_video_call: TextView
    lateinit var infoBean: UserInfoBean
    lateinit var tv_juli:TextView
    lateinit var title: TextView
    lateinit var tv_liking: TextView
    lateinit var hypfAdapterUtil: HypfAdapterUtil
    lateinit var smalllist: List<PhotoListBean>
    lateinit var smallrl: RecyclerView
    lateinit var initad: InitAd
    lateinit var hyxylist: List<UserInfoBean.UserImpressAppraiseBean>
    lateinit var hyxyrl: RecyclerView
    lateinit var view_ta_photo: LinearLayout
    lateinit var tv_add_ratings: TextView
    lateinit var bt_photo_lock: Button
    lateinit var ll_photo_lock: LinearLayout
    lateinit var llay_user_info: LinearLayout
    lateinit var ll_userinfo_lock: LinearLayout
    lateinit var tv_photo_lock: TextView
    private var isFirstEnter = true

    /**
     * Lollipop is required for transitionName on the avatar.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun resetData() {
        //同性别不能查看详情页
        if (UserInfoBean.getInstance().data.Sex == infoBean.sex) {
            // finish() does not return here, so the toast below and the rest of the binding still
            // run for a same-sex profile.
            finish()
            StyleableToast.makeText(
                this@WMUserInfoActivity,
                "同性别不能偷窥他的详情页呦~",
                Toast.LENGTH_SHORT,
                R.style.mytoast
            ).show()

        }



        if (CheckUtil.isEmpty(infoBean.photoList)) {
            view_ta_photo.visibility = View.GONE
        } else {
            view_ta_photo.visibility = View.VISIBLE
        }

        photoAdapter.resetMedioList(infoBean.photoList)

        // The thumbnail strip holds at most the first 8 photos. subList gives a view over
        // photoList, not a copy. With 12 photos, indices 0 to 7 are shown.
        if (infoBean.photoList.size <= 8) {
            smalllist = infoBean.photoList
        } else {
            smalllist = infoBean.photoList.subList(0,8)
        }

        // Only the first call builds the thumbnail strip. Later calls keep the InitAd created from
        // the first smalllist.
        if (isFirstEnter) {
            isFirstEnter = false
            initad = InitAd( smalllist, smallrl, this@WMUserInfoActivity, object : InitAd.smallclickListener {
                override fun clicks(pos: Int) {
                    // smalllist is a prefix of photoList, so a thumbnail index is also its
                    // position in the main photo list.
                    manager.scrollToPosition(pos)
                }

            })
            initad.smallAdapter()
        }

        hyxylist = infoBean.UserImpressAppraise
        hypfAdapterUtil = HypfAdapterUtil(hyxyrl, hyxylist, this)
        hypfAdapterUtil.initHypfAd(false)
        photoAdapter.setiFavorability(infoBean.favorability)
        tv_nickName.text = infoBean.Nickname
        title.text = infoBean.Nickname
        tv_user_id.text = "ID:${infoBean.userId}"

        // The avatar URL doubles as the shared-element transition name, so the opening screen must
        // use the same string.
        iv_avatar.transitionName = infoBean.avatar

        Glide.with(iv_avatar.context)
            .load(infoBean.avatar)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                    iv_avatar.setImageDrawable(resource)
                    // The enter transition is started whether the avatar loads or fails, so the
                    // screen never stays waiting on it.
                    supportStartPostponedEnterTransition()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    supportStartPostponedEnterTransition()

                }

            })




        // For men the tag row shows only with a positive VIP level, and "vip" is appended to the
        // tag list first. Women show their tags whenever any exist.
        if (infoBean.isMan){
            if (infoBean.VipLevel>0){
                lay_tag.visibility= View.VISIBLE
                infoBean.tags.add("vip")
                lay_tag.setiVipLevel(infoBean.vipLevel)
                lay_tag.setVipTag(infoBean.vipTag)
                lay_tag.setTags(infoBean.tags)
            }else{
                lay_tag.visibility= View.GONE
            }
        }else{
            if (CheckUtil.isEmpty(infoBean.tags)) {
                lay_tag.visibility = View.GONE
            } else {
                lay_tag.visibility = View.VISIBLE
                lay_tag.setTags(infoBean.tags)
            }
        }


        // The grey colour marks the video call as unavailable. That happens while a look request
        // is pending or the mic is not allowed.
        if (infoBean.isApplyLook || !infoBean.isAllowMic) {
            tv_video_call.setTextColor(resources.getColor(R.color.c8c8c9))
        } else {
            tv_video_call.setTextColor(resources.getColor(R.color.b2c4447))
        }


        // Protect is greyed while a look request is pending or protectInfo already has content.
        if (infoBean.isApplyLook || !CheckUtil.isEmpty(infoBean.protectInfo)) {
            tv_protect_her.setTextColor(resources.getColor(R.color.c8c8c9))
        } else {
            tv_protect_her.setTextColor(resources.getColor(R.color.b2c4447))
        }


        if (infoBean.isApplyLook) {
            tv_private_chat.setTextColor(resources.getColor(R.color.c8c8c9))
        } else {
            tv_private_chat.setTextColor(resources.getColor(R.color.b2c4447))
        }



        tv_juli.text = infoBean.Distance
        UserViewUtils.setLineStatus(tv_user_status,infoBean.onlineStatus,infoBean.offlineDuration)
		var credibleScore = infoBean.credibleScore
        TextUtil.setTextStringNum("可信度",credibleScore,tv_liking)
        setCountDown()
        dtv_height.setValue(getString(R.string.man_height), infoBean.HeightName)
        dtv_weight.setValue(getString(R.string.man_weight), infoBean.WeightName)
        dtv_lovenum.setValue(getString(R.string.emotional_history), infoBean.LoveNumName)
        dtv_dreamlove.setValue(getString(R.string.expect_object), infoBean.dreamloverName)
        dtv_weixin.setInType(
            infoBean.wechat, getString(R.string.wx),
            if (CheckUtil.isEmpty(infoBean.qqNumber)) "" else infoBean.qqNumber, infoBean.checkWechatStatus
        )
        dtv_showqq.setInType(
            infoBean.qq, getString(R.string.qq), if (CheckUtil.isEmpty(infoBean.wechatNumber)) "" else infoBean.wechatNumber,
            infoBean.checkWechatStatus
        )
        dtv_introduction.setValue(getString(R.string.introduce_myself), infoBean.introduction)

        TextUtil.setTextOrGone(infoBean.lbsCityName,tv_city)
        TextUtil.setTextOrGoneAgeS(infoBean.age,infoBean.constellation,tv_birthday)
        TextUtil.setTextOrGone(infoBean.occupationName,tv_professional)

        // Auth type 1 locks only the photos and shows the count and diamond price. Type 2 hides
        // the whole info block behind its lock. Any other value shows everything unlocked.
        if (1==infoBean.userDetailAuthType){
            tv_photo_lock.setText("共有"+infoBean.photoList.size+"张图片")
            bt_photo_lock.setText("解锁TA的相册("+infoBean.chargePhotoPrice+"钻石)，会员免费")
            ll_photo_lock.visibility=View.VISIBLE
        }else{
            ll_photo_lock.visibility=View.GONE
        }

        if (2==infoBean.userDetailAuthType){
            ll_userinfo_lock.visibility=View.VISIBLE
            llay_user_info.visibility=View.GONE
        }else{
            ll_userinfo_lock.visibility=View.GONE
            llay_user_info.visibility=View.VISIBLE
        }


        // 1 marks the rating as done and drops the click handler. 3 hides the button but keeps its
        // space. Any other value leaves the view unchanged.
        if (infoBean.isAppraise==1){
            tv_add_ratings.setText("已评价")
            tv_add_ratings.setOnClickListener(null)
        }else if (infoBean.isAppraise ==3){
            tv_add_ratings.visibility= View.INVISIBLE
        }


    }



}
