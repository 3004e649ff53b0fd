package com.ralvato.you.view.user

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.base.WMConfig
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.KxdCenterDialog
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.dialog.WsInformationDialog
import com.ralvato.you.common.utils.SysUtils
import com.ralvato.you.common.view.DefaultTextLayout
import com.ralvato.you.common.view.TagVerticalLayout
import com.ralvato.you.common.view.TextSocialLayout
import com.ralvato.you.common.view.UserAppraiseLayout
import com.ralvato.you.common.view.UserInfoPhotoAdapter
import com.ralvato.you.picture.PhotoListBean
import com.ralvato.you.utils.PerUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.home.HypfDialog
import com.ralvato.you.view.my.DynamicActivity
import com.ralvato.you.view.photo.PictureVideoPlayActivity
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager
import com.luck.picture.lib.PictureSelector
import com.lxj.xpopup.XPopup
import com.muddzdev.styleabletoast.StyleableToast

/**
 * Profile screen for another user, identified by the USER_ID extra, with a photo gallery, profile
 * fields, ratings and contact actions.
 */
class WMUserInfoActivity : BaseMediaActivity() {

    private var position = 0
    lateinit var infoBean: UserInfoBean
    lateinit var backs: ImageView
    lateinit var title: TextView
    lateinit var smallrl: RecyclerView
    lateinit var smallmanager: LinearLayoutManager
    lateinit var ry_upimglist: RecyclerView
    lateinit var manager: ViewPagerLayoutManager
    lateinit var photoAdapter: UserInfoPhotoAdapter
    lateinit var seticon: ImageView
    lateinit var hyxyrl: RecyclerView
    lateinit var my_dynamic: LinearLayout
    lateinit var add: TextView
    lateinit var llay_user_info: LinearLayout
    lateinit var ll_userinfo_lock: LinearLayout
    lateinit var bt_userinfo_lock: Button
    lateinit var view_ta_photo: LinearLayout
    lateinit var ll_photo_lock: LinearLayout
    lateinit var tv_photo_lock: TextView
    lateinit var bt_photo_lock: Button
    lateinit var cstl_bg: LinearLayout
    lateinit var iv_avatar: ImageView
    lateinit var tv_nickName: TextView
    lateinit var tv_user_id: TextView
    lateinit var tv_city: TextView
    lateinit var tv_birthday: TextView
    lateinit var tv_professional: TextView
    lateinit var lay_tag: TagVerticalLayout
    lateinit var tv_juli: TextView
    lateinit var tv_user_status: TextView
    lateinit var view_hgd_bg: LinearLayout
    lateinit var tv_liking: TextView
    lateinit var iv_protect_her: ImageView
    lateinit var tv_protect_her: TextView
    lateinit var iv_video_call: ImageView
    lateinit var tv_video_call: TextView
    lateinit var iv_private_chat: ImageView
    lateinit var tv_private_chat: TextView
    lateinit var dtv_height: DefaultTextLayout
    lateinit var dtv_weight: DefaultTextLayout
    lateinit var dtv_lovenum: DefaultTextLayout
    lateinit var dtv_dreamlove: DefaultTextLayout
    lateinit var dtv_weixin: TextSocialLayout
    lateinit var dtv_showqq: TextSocialLayout
    lateinit var dtv_introduction: DefaultTextLayout
    lateinit var ual_ratings: UserAppraiseLayout
    lateinit var tv_add_ratings: TextView
    lateinit var view_33: LinearLayout
    lateinit var view_44: LinearLayout

    fun initView() {
        // The id from the intent is written into the object getInstance returns, so later reads of
        // infoBean.userId use that id.
        infoBean = UserInfoBean.getInstance()
        infoBean.setUserId(intent.getStringExtra(WMConfig.USER_ID))
        // A missing "position" extra falls back to 0.
        position = intent.getIntExtra("position", 0)
        initHead()
        setTitleBarBg()
        setLineShow(false)
        initCountDown()
        initDynamic()
        tv_nickName = findViewById(R.id.tv_nickName)
        tv_user_id = findViewById(R.id.tv_user_id)
        tv_city = findViewById(R.id.tv_city)
        tv_birthday = findViewById(R.id.tv_birthday)
        tv_professional = findViewById(R.id.tv_professional)
    
        smallrl = findViewById(R.id.smallrl)
        backs = findViewById(R.id.backs)
        title = findViewById(R.id.title)
        seticon = findViewById(R.id.seticon)
        hyxyrl = findViewById(R.id.hyxyrl)
        add = findViewById(R.id.add)
        my_dynamic = findViewById(R.id.my_dynamic)
        view_33 = findViewById(R.id.view_33)

        // 个人动态点击
        my_dynamic.setOnClickListener {
            // Every action that needs an account starts with this guard: when IsTouristLogin
            // returns true the click is dropped.
            if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
                return@setOnClickListener
            }
            DynamicActivity.openDynamicList(
                this@WMUserInfoActivity, 1,
                infoBean.userId, infoBean.nickname
            )
        }
        add.setOnClickListener {
            if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
                return@setOnClickListener
            }
            HypfDialog.showHdia(
                this@WMUserInfoActivity,
                hyxylist, infoBean.UserId
            )
        }

        // Opens the title-bar menu anchored on seticon.
        seticon.setOnClickListener { onTitleMoreClick(seticon) }

    
        backs.setOnClickListener { finish() }
        llay_user_info = findViewById(R.id.llay_user_info)
        ll_userinfo_lock = findViewById(R.id.ll_userinfo_lock)
        bt_userinfo_lock = findViewById(R.id.bt_userinfo_lock)
        bt_userinfo_lock.setOnClickListener {
            if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
                return@setOnClickListener
            }
            openUserInfo(4)
        }
        view_ta_photo = findViewById(R.id.view_ta_photo)
        ll_photo_lock = findViewById(R.id.ll_photo_lock)
        tv_photo_lock = findViewById(R.id.tv_photo_lock)
        bt_photo_lock = findViewById(R.id.bt_photo_lock)
        bt_photo_lock.setOnClickListener {
            if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
                return@setOnClickListener
            }
            onOpenPhoto(3)
        }
        cstl_bg = findViewById(R.id.cstl_bg)
        iv_avatar = findViewById(R.id.iv_avatar)
        iv_avatar.setOnClickListener {
            //查看头像大图
            PictureSelector.openPhotoGrid(this@WMUserInfoActivity, 0,
                PhotoListBean( SysUtils.parseInt(infoBean.userId),0,infoBean.avatar),null)

        }
        lay_tag = findViewById(R.id.lay_tag)
        tv_juli = findViewById(R.id.tv_juli)
        tv_user_status = findViewById(R.id.tv_user_status)
        view_hgd_bg = findViewById(R.id.view_hgd_bg)
        tv_liking = findViewById(R.id.tv_liking)
        ry_upimglist = findViewById(R.id.ry_imglist)
        // The thumbnail strip scrolls freely, while the large gallery below uses
        // ViewPagerLayoutManager so it moves one photo per page.
        smallmanager = LinearLayoutManager(this)
        smallmanager.setOrientation(RecyclerView.HORIZONTAL)
        smallrl.setLayoutManager(smallmanager)
        manager = ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL)
        ry_upimglist.setLayoutManager(manager)
        // With nested scrolling off, the gallery does not pass its scroll on to an enclosing
        // scrolling parent.
        ry_upimglist.setNestedScrollingEnabled(false)
        // The gallery's left padding is handed to the adapter.
        val p = ry_upimglist.getPaddingLeft()

        // A tap is routed by media type and showType. Non-video items open the grid. A video with
        // showType 0 plays at once. showType 1 shows the "burned" toast or opens the grid,
        // depending on isDestroy. showType 3 goes to goPictureVideoPlayActivity.
        val ulpi = UserInfoPhotoAdapter.UpLoadPhotoInterface { item ->
            if (infoBean.photoList[item].isVideo) {
                //是否是视频
                if (infoBean.photoList[item].showType == 0) { //是否是免费视频
                    val intent = Intent(this@WMUserInfoActivity, PictureVideoPlayActivity::class.java)
                    intent.putExtra("video_path", infoBean.photoList[item].mediaUrl)
                    intent.putExtra("thumbImg", infoBean.photoList[item].thumbnail)
                    startActivity(intent)
                } else {      //是否是加密视频
                    if (infoBean.photoList[item].showType==1){
                        if (!infoBean.photoList[item].isDestroy){
                            StyleableToast.makeText(this@WMUserInfoActivity, "该视频已被焚毁！", Toast.LENGTH_SHORT, R.style.mytoast).show()
                        }else{
                            openPhotoGrid(item)
                        }
                    }else{
                        if (infoBean.photoList[item].showType==3) {
                            val videoUrl = infoBean.photoList[item].thumbnail
                            val avatar = infoBean.Avatar
                            val favorability = infoBean.photoList[item].favorability
                            PictureVideoPlayActivity.goPictureVideoPlayActivity(this@WMUserInfoActivity,"",videoUrl,
                            avatar,favorability, infoBean.photoList[item].photoId,1, true,item)
                        }else{
                            // Any other showType plays only if the item's required favorability is
                            // at most the viewer's. For example, an item needing 50 with
                            // Favorability 30 shows the "not enough" toast instead.
                            if (infoBean.photoList[item].favorability <= infoBean.Favorability)  {
                                val intent = Intent(this@WMUserInfoActivity, PictureVideoPlayActivity::class.java)
                                intent.putExtra("video_path", infoBean.photoList[item].mediaUrl)
                                intent.putExtra("thumbImg", infoBean.photoList[item].thumbnail)
                                startActivity(intent)
                            } else { //未解锁
                                StyleableToast.makeText(this@WMUserInfoActivity, "好感度不够哎,送点礼物增加好感度吧！",
                                    Toast.LENGTH_SHORT, R.style.mytoast).show()
                            }
                        }
                    }

                }
            } else openPhotoGrid(item)
        }
        // The adapter starts with no list.
        photoAdapter = UserInfoPhotoAdapter(this, null, manager, p, ulpi)

        ry_upimglist.setAdapter(photoAdapter)
        manager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {}
            override fun onPageRelease(isNext: Boolean, index: Int) {}

            // Reaching page 1 clears ass. The first-photo toast on page 0 shows only while ass is
            // false.
            override fun onPageSelected(page: Int, isBottom: Boolean) {
                initad.setBg(page)
                if (page == 1) ass = false
                if (!ass && page == 0) {
                    WMToast.showToast("已滑动到相册第一张")
                }
                // The last-photo toast fires on the final index of smalllist. For example, with 5
                // items it fires on page 4.
                if (page == smalllist.size - 1) WMToast.showToast(
                    "已滑动到相册最后一张"
                )
            }
        })
        photoAdapter.setUserId(infoBean.UserId)
        photoAdapter.setfriends(infoBean.favorability)
        iv_protect_her = findViewById(R.id.iv_protect_her)
        tv_protect_her = findViewById(R.id.tv_protect_her)
        iv_video_call = findViewById(R.id.iv_video_call)
        tv_video_call = findViewById(R.id.tv_video_call)
        iv_private_chat = findViewById(R.id.iv_private_chat)
        tv_private_chat = findViewById(R.id.tv_private_chat)
        dtv_height = findViewById(R.id.dtv_height)
        // A single space is set as the initial value for each field.
        dtv_height.setValue(getString(R.string.man_height), " ")
        dtv_weight = findViewById(R.id.dtv_weight)
        dtv_weight.setValue(getString(R.string.man_weight), " ")
        dtv_lovenum = findViewById(R.id.dtv_lovenum)
        dtv_lovenum.setValue(getString(R.string.emotional_history), " ")
        dtv_dreamlove = findViewById(R.id.dtv_dreamlove)
        dtv_dreamlove.setValue(getString(R.string.expect_object), " ")
        dtv_weixin = findViewById(R.id.dtv_weixin)
        val wx_account_msg_show = getString(R.string.wx)
        // Type 1 with an empty value, and visibility driven by checkWechatStatus.
        dtv_weixin.setInType(1, wx_account_msg_show, "", infoBean.checkWechatStatus)
        dtv_weixin.setOnClickLister(WeChatClickListener(this))
        dtv_showqq = findViewById(R.id.dtv_showqq)
    
        view_44= findViewById(R.id.view_44)
        view_44.setOnClickListener(View.OnClickListener {
        /**
         * 约TA
         */
        if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
            return@OnClickListener
        }
        // A meeting request needs a nickname and an avatar on the UserInfoBean.getInstance().data
        // record. If either is empty, the information dialog opens instead.
        if (StringUtils.isEmpty(UserInfoBean.getInstance().data.nickname) || StringUtils.isEmpty(
                UserInfoBean.getInstance().data.avatar
            )
        ) {
            WsInformationDialog.openWsInformationDialog(this@WMUserInfoActivity)
        } else {
            onTalkWithOther(it,0)
        }
    })
        val qq_account_msg_show = getString(R.string.qq)
        dtv_showqq.setInType(1, qq_account_msg_show, "", infoBean.checkWechatStatus)
        dtv_showqq.setOnClickLister(QqClickListener(this))
        dtv_introduction = findViewById(R.id.dtv_introduction)
        dtv_introduction.setValue(getString(R.string.introduce_myselfs), " ")
        // The self-introduction shows at most 3 lines.
        dtv_introduction.setTextLine(3)
        ual_ratings = findViewById(R.id.ual_ratings)
        // Ratings are display-only on this screen.
        ual_ratings.setCanChoose(false)
        tv_add_ratings = findViewById(R.id.tv_add_ratings)
        tv_add_ratings.setOnClickListener {
            if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
                return@setOnClickListener
            }
            //评价他人
            if (infoBean.isAppraise == 2) {
                if (infoBean.AppraiseHint.contains("认证用户才能")) {
                    UserInfoWindow.GoRealAct(
                        this@WMUserInfoActivity,
                        "认证你的真实性后,才能对TA人进行评价。"
                    )
                } else if (infoBean.AppraiseHint.contains("VIP用户才能")) {
                    WatchVIP()
                } else {
                    StyleableToast.makeText(this@WMUserInfoActivity, infoBean.AppraiseHint, Toast.LENGTH_SHORT, R.style.mytoast).show()
                }

            }
        }
        // The dialog caption is the score, a newline, then the grade in brackets. For example,
        // score 80 and grade "A" give "80\n(A)".
        view_hgd_bg.setOnClickListener { v: View? ->
            XPopup.Builder(this)
                .asCustom(KxdCenterDialog(this,userInfomoudle.data.credibleList,
                    ""+userInfomoudle.data.credibleScore+"\n("+userInfomoudle.data.credibleGrade+")"))
                .show()
        }


    }



}
