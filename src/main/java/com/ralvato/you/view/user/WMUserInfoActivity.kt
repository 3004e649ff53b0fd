package com.ralvato.you.view.user

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.bean.DynamicListBean
import com.ralvato.you.bean.NewUserInfoMoudle
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.view.DefaultTextLayout
import com.ralvato.you.common.view.TagVerticalLayout
import com.ralvato.you.common.view.TextSocialLayout
import com.ralvato.you.common.view.UserAppraiseLayout
import com.ralvato.you.common.view.UserInfoPhotoAdapter
import com.ralvato.you.common.view.timer.CountDownBgTextView
import com.ralvato.you.picture.PhotoListBean
import com.ralvato.you.utils.InitAd
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager
import com.sz.widget.image.RoundImageView

/**
 * Views and data beans are lateinit because they can only be set after the activity exists.
 * Reading any of them before it is assigned throws UninitializedPropertyAccessException.
 */
class WMUserInfoActivity : BaseMediaActivity() {

    lateinit var hyxylist: List<UserInfoBean.UserImpressAppraiseBean>
    lateinit var hypfAdapterUtil: HypfAdapterUtil
    lateinit var ual_ratings: UserAppraiseLayout
    /**
     * Kotlin does not allow lateinit on Boolean or Int, so flags and indexes like this one need an
     * explicit starting value.
     */
    private var IsSystemNewsUserChat: Boolean = false
    lateinit var bt_photo_lock: Button
    lateinit var view_hgd_bg: LinearLayout
    lateinit var tv_juli: TextView
    lateinit var dtv_height: DefaultTextLayout
    lateinit var dtv_weight: DefaultTextLayout
    lateinit var dtv_dreamlove: DefaultTextLayout
    lateinit var dtv_lovenum: DefaultTextLayout
    lateinit var dtv_introduction: DefaultTextLayout
    lateinit var dtv_weixin: TextSocialLayout
    lateinit var dtv_showqq: TextSocialLayout
    lateinit var tv_dyan_hint: TextView
    lateinit var img_dynamicpic_0: RoundImageView
    lateinit var img_dynamicpic_1: RoundImageView
    lateinit var img_dynamicpic_2: RoundImageView
    lateinit var llay_user_info: LinearLayout
    lateinit var hyxyrl: RecyclerView
    lateinit var smallmanager: LinearLayoutManager
    lateinit var manager: ViewPagerLayoutManager
    /**
     * Starts at 0, which is also a valid first list index, so 0 does not mean "nothing chosen
     * yet".
     */
    private var position: Int = 0
    private var chooseItem: Int = 0
    private var bShowInfoDialog: Boolean = false


    private var ass = true

    lateinit var add: TextView

    lateinit var initad: InitAd
    /**
     * These hold data, not views. A read before the first assignment throws, just as it does for
     * the view fields.
     */
    lateinit var infoBean: UserInfoBean
    lateinit var dynamicListBean: DynamicListBean
    lateinit var userInfomoudle: NewUserInfoMoudle
    lateinit var countdown_tv: CountDownBgTextView
    lateinit var ll_protected: LinearLayout
    lateinit var iv_protect_her: ImageView
    lateinit var tv_protect_her: TextView
    lateinit var ry_upimglist: RecyclerView
    lateinit var photoAdapter: UserInfoPhotoAdapter
    lateinit var smalllist: List<PhotoListBean>
    lateinit var tv_nickName: TextView
    lateinit var tv_user_status: TextView
    lateinit var tv_city: TextView
    lateinit var tv_photo_lock: TextView
    lateinit var backs: ImageView
    lateinit var title: TextView
    lateinit var tv_birthday: TextView
    lateinit var lay_tag: TagVerticalLayout
    lateinit var tv_user_id: TextView
    lateinit var view_44: LinearLayout
    lateinit var view_33: LinearLayout
    lateinit var seticon: ImageView
    lateinit var smallrl: RecyclerView
    lateinit var countdown_tv_tip: TextView
    /**
     * Starts true and is public, so code outside this class can read or reset it.
     */
    var isFirstEnter: Boolean = true

    lateinit var bt_userinfo_lock: Button
    lateinit var my_dynamic: LinearLayout
    lateinit var iv_avatar: ImageView
    lateinit var cstl_bg: LinearLayout
    lateinit var ll_photo_lock: LinearLayout
    lateinit var ll_userinfo_lock: LinearLayout
    lateinit var tv_liking: TextView
    lateinit var view_ta_photo: LinearLayout
    lateinit var tv_professional: TextView
    lateinit var tv_add_ratings: TextView
    lateinit var iv_video_call: ImageView
    lateinit var iv_private_chat: ImageView
    lateinit var tv_private_chat: TextView
    lateinit var tv_video_call: TextView
}
