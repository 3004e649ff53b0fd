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
import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.GiftBean
import com.ralvato.you.bean.MyUserMoudle
import com.ralvato.you.bean.PaySucEvent
import com.ralvato.you.bean.ProtectGiftBean
import com.ralvato.you.bean.UpdateLabelBean
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.view.View
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvato.you.R
import com.ralvato.you.base.WMApplication
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.DefaultBean
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.my.AccountActivity
import jp.wasabeef.glide.transformations.BlurTransformation
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.OrientationHelper
import com.blankj.utilcode.util.StringUtils
import com.ralvato.you.base.WMConfig
import com.ralvato.you.common.dialog.KxdCenterDialog
import com.ralvato.you.common.dialog.WsInformationDialog
import com.ralvato.you.common.utils.SysUtils
import com.ralvato.you.utils.PerUtil
import com.ralvato.you.view.home.HypfDialog
import com.ralvato.you.view.my.DynamicActivity
import com.ralvato.you.view.photo.PictureVideoPlayActivity
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener
import com.luck.picture.lib.PictureSelector
import com.lxj.xpopup.XPopup
import com.muddzdev.styleabletoast.StyleableToast
import android.content.Context
import com.ralvato.you.bean.DefaultModle
import com.ralvato.you.common.dialog.UserInfoWindow.CardInterface
import com.ralvato.you.common.dialog.UserInfoWindow.PayMsgInterface
import com.ralvato.you.view.chat.WMChatActivity
import com.ralvato.you.view.wallet.NewWalletActivity
import com.fm.openinstall.OpenInstall
import com.ralvato.you.common.dialog.LadySeeWindow
import java.util.Timer
import kotlin.concurrent.timerTask
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralvato.you.common.utils.UserViewUtils
import com.ralvato.you.utils.TextUtil
import com.bilibili.boxing.model.entity.BaseMedia
import com.ralvato.you.common.callback.CallBackInterface
import com.ralvato.you.common.dialog.PeopleBottom
import com.ralvato.you.common.dialog.PopupWindows
import com.ralvato.you.common.dialog.ProtectDialog
import com.ralvato.you.common.dialog.view.NewGiftDialog
import com.ralvato.you.view.wallet.NewVipActivity
import com.luck.picture.lib.WMPicturePreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import com.briretix.bean.MsgGiftBean
import java.util.ArrayList

/**
 * Profile screen for another user, identified by the USER_ID extra, with a photo gallery, profile
 * fields, ratings and contact actions.
 *
 * User detail screen. resetData fills it from the loaded user info
 * (photos, avatar, tags, lock states, labels and ratings).
 *
 * Views and data beans are lateinit because they can only be set after the activity exists.
 * Reading any of them before it is assigned throws UninitializedPropertyAccessException.
 */
class WMUserInfoActivity : BaseMediaActivity() {

    /**
     * 评价标签
     */
    lateinit var hyxylist: List<UserInfoBean.UserImpressAppraiseBean>
    /**
     * Rebuilt on every resetData call from hyxylist and bound to the hyxyrl list, so it always
     * shows the impressions of the latest load.
     */
    lateinit var hypfAdapterUtil: HypfAdapterUtil
    lateinit var ual_ratings: UserAppraiseLayout
    /**
     * Starts false and is set only by the own-profile request in loadUserData when that reply has
     * status 0. onTalkWithOther tests it before any free-chat flag of the viewed user, so when
     * true the new-user chat card dialog wins over every later branch.
     */
    var IsSystemNewsUserChat: Boolean = false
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
    lateinit var manager: ViewPagerLayoutManager//照片管理类
    /**
     * Taken from the "position" intent extra, default 0, and passed unchanged to PopupWindows.bjns
     * and PopupWindows.bjhp from the title menu.
     */
    var position: Int = 0
    /**
     * Written only by openPayChoose and otherwise left at 0. Dialog callbacks in openPayChoose,
     * onClickIMmsg and onTalkWithOther, and the requestCode 3000 result in onActivityResult,
     * branch on it, so a value left from an earlier openPayChoose call changes what those buttons
     * do.
     */
    var chooseItem: Int = 0
    var bShowInfoDialog: Boolean = false


    /**
     * Stays true until the photo pager reaches page 1. Only after that does landing on page 0 show
     * the first-photo toast, so the first page shown on entry stays silent.
     */
    var ass = true

    /**
     * Opens HypfDialog with hyxylist, which resetData assigns, so the list must have been loaded
     * before the tap.
     */
    lateinit var add: TextView

    /**
     * Created once, in the first resetData call, with the thumbnail list of that load; later
     * reloads reuse it.
     */
    lateinit var initad: InitAd
    lateinit var infoBean: UserInfoBean//用户信息
    /**
     * Assigned only when the dynamic list request returns status 0 with non-empty Data, and read
     * only by setDynamic right after.
     */
    lateinit var dynamicListBean: DynamicListBean
    lateinit var userInfomoudle: NewUserInfoMoudle
    lateinit var countdown_tv: CountDownBgTextView//倒计时布局
    lateinit var ll_protected: LinearLayout//倒计时布局
    lateinit var iv_protect_her: ImageView
    lateinit var tv_protect_her: TextView
    lateinit var ry_upimglist: RecyclerView
    /**
     * Created in initView with no list; resetData fills it through resetMedioList, and
     * refreshHbVideo updates single items.
     */
    lateinit var photoAdapter: UserInfoPhotoAdapter
    /**
     * The photoList itself when it has at most eight items, otherwise a subList view of its first
     * eight, so it changes if photoList is changed in place.
     */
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
    lateinit var countdown_tv_tip: TextView//保护XXXX
    /**
     * Makes resetData build the thumbnail strip and initad only on the first load; later loads
     * skip that block.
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


    /**
     * The order matters: postponing the transition comes first so resetData can release it once
     * the avatar loads, and initView must run before getDynamicMsg because it creates infoBean and
     * sets the user id that the dynamic request reads.
     */
    override fun todo() {
        supportPostponeEnterTransition()
        EventBus.getDefault().register(this)
        initView()

        // The protect-gift and gift lists are requested here, ahead of the gift dialog, whose
        // onProtect callback reads GiftBean.getInstance().data by item index.
        ProtectGiftBean.getInstance().getDataList(this)
        //礼物
        GiftBean.getInstance().getDataList(this)
        getDynamicMsg()
        // Schedules a second initCountDown run 200 ms later on the UI thread.
        initData()
    }
    /**
     * Reloading on every resume means that coming back from the wallet, VIP, chat, report or photo
     * preview screens repaints lock panels, fees, favourability and appraise state from fresh
     * data.
     */
    override fun onResume() {
        super.onResume()
        //获取用户信息
        loadUserData(true)
    }

    /**
     * 获取用户信息
     */
    fun loadUserData(br: Boolean) {
        // The viewed user's profile: LoadUserDataCallback keeps it in infoBean and fills the page.
        Netloading.getInstance().getUserInfo(
                this@WMUserInfoActivity,br,
                infoBean.userId,
                LoadUserDataCallback(this@WMUserInfoActivity))
        // The logged-in user's own profile, for the IsSystemNewsUserChat flag.
        Netloading.getInstance()
                .getUserInfo(
                        this@WMUserInfoActivity,br,
                        UserInfoBean.getInstance().data.userId,
                        object : StringCallback() {
                            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                            override fun onSuccess(response: Response<String>?) {
                                // A null response, bad JSON or a missing data field throws inside
                                // the try and is swallowed, which leaves IsSystemNewsUserChat and
                                // the stored preference at their earlier values.
                                try {
                                    val myUserMoudle = GsonUtils.fromJson(response!!.body(),
                                            MyUserMoudle::class.java)
                                    // Only status 0 copies the flag; any other status leaves it as
                                    // it was.
                                    if (myUserMoudle.status == 0) {
                                        IsSystemNewsUserChat = myUserMoudle.data.isIsSystemNewsUserChat
                                        // The same flag is also persisted in SPUtils under the key
                                        // "IsSystemNewsUserChat", so it outlives this screen.
                                        SPUtils.getInstance().put("IsSystemNewsUserChat", IsSystemNewsUserChat)
                                    }
                                } catch (e: Exception) {

                                }
                            }

                        })
    }


    /**
     * 页面更新标签消息处理
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLabel(msg: UpdateLabelBean) {
        // Type 1 calls setNsVis and type 2 calls setHpVis on the tag layout; any other type is
        // ignored. ThreadMode.MAIN lets the view be touched directly.
        if (msg.type == 1) {
            lay_tag.setNsVis()
        } else if (msg.type == 2) {
            lay_tag.setHpVis()
        }
    }

    /**
     * Patches one photo in place with no reload: the event's position indexes infoBean.photoList,
     * so it must be within that list. Setting showType to 0 sends the next tap on that item down
     * the free-video branch of the adapter callback, which plays mediaUrl straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHbVideo(sucEvent: PaySucEvent) {
        infoBean.photoList[sucEvent.position].thumbnail = sucEvent.path
        infoBean.photoList[sucEvent.position].showType = 0
        photoAdapter.notifyItemChanged(sucEvent.position)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }


    /**
     * Asks for page 1 of the viewed user's dynamic posts. Only a non-empty bean with status 0 and
     * non-empty Data reaches setDynamic; any other result, including an empty list, falls through
     * to the hint text.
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
                // Reached on every failed path because the success path returns early, so the hint
                // only replaces the layout's text when there is nothing to show.
                tv_dyan_hint.text = "TA暂无动态！"

            }
        })
    }


    /**
     * Binds the hint and the three preview images; initView calls it before getDynamicMsg so the
     * request callback never finds these views unassigned.
     */
    private fun initDynamic(){
        tv_dyan_hint = findViewById(R.id.tv_dyan_hint)
        img_dynamicpic_0 = findViewById(R.id.img_dynamicpic_0)
        img_dynamicpic_1 = findViewById(R.id.img_dynamicpic_1)
        img_dynamicpic_2 = findViewById(R.id.img_dynamicpic_2)
    }

    /**
     * Hides the hint and all three previews first, then turns each slot back on only when
     * getItemImgUrl gives a non-empty URL. For example, with two image URLs, previews 0 and 1 show
     * blurred images while preview 2 and the hint stay hidden; with empty data only the hint
     * shows.
     */
    private fun setDynamic(){
        if(!CheckUtil.isEmpty(dynamicListBean.data)){
            tv_dyan_hint.visibility = View.GONE
            img_dynamicpic_0.visibility = View.GONE
            img_dynamicpic_1.visibility = View.GONE
            img_dynamicpic_2.visibility = View.GONE

            if (!CheckUtil.isEmpty(dynamicListBean.getItemImgUrl(0))) {
                img_dynamicpic_0.visibility = View.VISIBLE
                // Each preview is loaded by Glide with a blur radius of 15, so posts are only
                // hinted at here.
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

    /**
     * Decides what unlocking the photo gallery costs. Ladies never pay: with their own photo
     * uploaded the lock panel just hides, otherwise NeedUploadPhoto opens with buttons that do
     * nothing. For others, an unlocked gallery hides the panel, and a locked one opens a dialog
     * whose pay button ends in payUserPhoto.
     */
    fun onOpenPhoto(type:Int){
        //判断是否是女士  直接看照片
        if(UserInfoBean.getInstance().isLady()){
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
            return
        }
        //判断是否是加锁用户
        if(!infoBean.isPhotoLock){
            // No request is made here; the lock panel only hides locally and comes back if a later
            // resetData finds userDetailAuthType 1.
            ll_photo_lock.visibility = View.GONE
            return
        }

        //--检验是否需要付费
         var isMember = UserInfoBean.getInstance().getData().isMembers()


        // Non-members get openSeePhotoDialog with the charge price: button 1 pays through
        // payUserPhoto, button 2 goes to AccountActivity.
        if(!isMember){
            //不是会员
            if(infoBean.isExpendFreeChance() == true){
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
                // Members see openPhotoMemberDialog with today's free photo times; button 2 pays
                // through payUserPhoto and button 1 does nothing.
                override fun onClickBt2(item: Int) {
                    payUserPhoto()
                }

                override fun onClickBt1(item: Int) {

                }

            })
        }
    }

    /**
     * Sends the unlock request for this user's photos. Status 201 shows the deposit dialog and
     * stops; any other reply sets the panel and reloads the profile.
     */
    fun payUserPhoto(){
        Netloading.getInstance().getUserPhoto(infoBean.getUserId(),object : StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                var bean = DefaultBean.getGsonToObj(WMApplication.getInstance(),DefaultBean::class.java,response!!.body())

                // On 201 the method returns before touching the lock panel or reloading, so the
                // page stays exactly as it was.
                if(bean!!.Status == 201){
                    NoHaveMoney()
                    return
                }

                // An empty bean keeps the panel visible, status 0 hides it, and any other status
                // keeps it visible; for example status 0 hides the panel at once, before the
                // reload repaints it.
                ll_photo_lock.visibility = if(CheckUtil.isEmpty(bean))  View.VISIBLE else if(bean.status == 0) View.GONE else View.VISIBLE
                loadUserData(false)
            }
        })
    }


    /**
     * Opens the request flow for locked profile details. If a look request is already pending it
     * only shows a toast and reloads; otherwise the dialog's button 2 starts the image picker, and
     * the chosen image later reaches upUserLock through onActivityResult and getMedia.
     */
    fun openUserInfo(type:Int){
        if(infoBean.isApplyLookDetail()){
            WMToast.showToast("信息查看申请中，请等待对方确认！")
            loadUserData(false)
            return
        }
        UserInfoWindow.openUserInofDialog(this, infoBean.todayFreeChatTimes,object : UserInfoWindow.PayMsgInterface{
            override fun onClickBt2(item: Int) {
                // Request code 188 is what onActivityResult matches to turn the picked image into
                // a LocalMedia list for getMedia.
                Boxing.of(BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image))
                        .withIntent(this@WMUserInfoActivity, BoxingActivity::class.java)
                        .start(this@WMUserInfoActivity, 188,0,false,false)
            }
            override fun onClickBt1(item: Int) {

            }

        })
    }


    /**
     * Sends the uploaded image key as a detail-look request. Only status 0 shows the confirmation
     * toast, but setIsApplyLookDetail(1) runs for any reply, and the following reload replaces
     * that local state with the server's.
     */
    fun upUserLock(lockimg:String){
        Netloading.getInstance().getUserinfoLock(infoBean.getUserId(),lockimg,object : StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                var bean = DefaultBean.getGsonToObj(WMApplication.getInstance(),DefaultBean::class.java,response!!.body())
                if(bean.status == 0){
                    WMToast.showToast("查看信息申请已发出，请等待对方确认")
                }
                infoBean.setIsApplyLookDetail(1)
                loadUserData(false)
            }
        })
    }


    /**
     * Binds every view, sets placeholder values and attaches all click handlers before any data
     * has loaded. Most handlers read infoBean or fields that only resetData assigns, so they act
     * on whatever the last load left there.
     */
    fun initView() {
        // The id from the intent goes into this screen's own bean, so later reads of
        // infoBean.userId use that id and the logged-in user's shared bean keeps its own.
        infoBean = UserInfoBean()
        infoBean.setUserId(intent.getStringExtra(WMConfig.USER_ID))
        // Kept for the title menu, where it is passed to PopupWindows.bjns and PopupWindows.bjhp.
        position = intent.getIntExtra("position", 0)
        initHead()
        setTitleBarBg()
        setLineShow(false)
        // Binds the countdown views so setCountDown, called from resetData, has them; initData
        // binds them a second time 200 ms later.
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
            // Each click handler below that starts with PerUtil.IsTouristLogin does nothing more
            // when it returns true.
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
        // Opens the avatar alone in the photo grid, wrapped as a PhotoListBean whose id is the
        // user id parsed by SysUtils.parseInt.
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
        // Two layout managers are in use: a horizontal linear one for the smallrl thumbnail strip,
        // and a paging one for the main gallery, which also reports page changes through the
        // listener set below.
        smallmanager = LinearLayoutManager(this)
        smallmanager.setOrientation(RecyclerView.HORIZONTAL)
        smallrl.setLayoutManager(smallmanager)
        manager = ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL)
        ry_upimglist.setLayoutManager(manager)
        ry_upimglist.setNestedScrollingEnabled(false)
        // The gallery's left padding is passed to the adapter along with the paging manager.
        val p = ry_upimglist.getPaddingLeft()

        // Receives the tapped index into infoBean.photoList. Photos go to openPhotoGrid; videos
        // branch on showType: 0 plays directly, 1 picks between a toast and the grid by isDestroy,
        // 3 opens the player with the item's thumbnail, avatar, favorability, photo id and index,
        // and any other type depends on favourability.
        val ulpi = UserInfoPhotoAdapter.UpLoadPhotoInterface { item ->
            if (infoBean.photoList[item].isVideo) {
                //是否是视频
                if (infoBean.photoList[item].showType == 0) { //是否是免费视频
                    // Free videos open the player with both the media URL and the thumbnail as
                    // extras.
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
                            // Playback needs the item's favorability to be at most the viewed
                            // user's Favorability. For example, an item needing 50 plays when the
                            // value is 60, while one needing 80 shows the toast asking for gifts.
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
        // Starts with no list; resetData supplies the media through resetMedioList.
        photoAdapter = UserInfoPhotoAdapter(this, null, manager, p, ulpi)

        ry_upimglist.setAdapter(photoAdapter)
        manager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {}
            override fun onPageRelease(isNext: Boolean, index: Int) {}

            override fun onPageSelected(page: Int, isBottom: Boolean) {
                initad.setBg(page)
                // Going 0, 1, 0 shows the first-photo toast on the second visit to page 0; staying
                // on page 0 shows nothing.
                if (page == 1) ass = false
                if (!ass && page == 0) {
                    WMToast.showToast("已滑动到相册第一张")
                }
                // The last-photo toast fires on the final index of photoList. For example, with 5
                // items it fires on page 4.
                if (page == infoBean.photoList.size - 1) WMToast.showToast(
                    "已滑动到相册最后一张"
                )
            }
        })
        // At this point infoBean holds only the id from the intent, so setfriends gets the bean's
        // initial favourability; resetData passes the loaded value later through setiFavorability.
        photoAdapter.setUserId(infoBean.UserId)
        photoAdapter.setfriends(infoBean.favorability)
        iv_protect_her = findViewById(R.id.iv_protect_her)
        tv_protect_her = findViewById(R.id.tv_protect_her)
        iv_video_call = findViewById(R.id.iv_video_call)
        tv_video_call = findViewById(R.id.tv_video_call)
        iv_private_chat = findViewById(R.id.iv_private_chat)
        tv_private_chat = findViewById(R.id.tv_private_chat)
        dtv_height = findViewById(R.id.dtv_height)
        // Every profile row starts with a single space as its value until resetData replaces it
        // with loaded text.
        dtv_height.setValue(getString(R.string.man_height), " ")
        dtv_weight = findViewById(R.id.dtv_weight)
        dtv_weight.setValue(getString(R.string.man_weight), " ")
        dtv_lovenum = findViewById(R.id.dtv_lovenum)
        dtv_lovenum.setValue(getString(R.string.emotional_history), " ")
        dtv_dreamlove = findViewById(R.id.dtv_dreamlove)
        dtv_dreamlove.setValue(getString(R.string.expect_object), " ")
        dtv_weixin = findViewById(R.id.dtv_weixin)
        val wx_account_msg_show = getString(R.string.wx)
        // The WeChat row starts as type 1 with an empty number; resetData sets it again with the
        // loaded wechat type, number and status.
        dtv_weixin.setInType(1, wx_account_msg_show, "", infoBean.checkWechatStatus)
        dtv_weixin.setOnClickLister(WechatChatClickListener(this))
        dtv_showqq = findViewById(R.id.dtv_showqq)

        view_44= findViewById(R.id.view_44)
        // The private-chat button requires the logged-in user to have both a nickname and an
        // avatar; without either it opens WsInformationDialog instead of starting the chat checks.
        view_44.setOnClickListener(View.OnClickListener {
        /**
         * 约TA
         */
        if (PerUtil.IsTouristLogin(this@WMUserInfoActivity)) {
            return@OnClickListener
        }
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
        dtv_showqq.setOnClickLister(QqChatClickListener(this))
        dtv_introduction = findViewById(R.id.dtv_introduction)
        dtv_introduction.setValue(getString(R.string.introduce_myselfs), " ")
        dtv_introduction.setTextLine(3)
        ual_ratings = findViewById(R.id.ual_ratings)
        ual_ratings.setCanChoose(false)
        tv_add_ratings = findViewById(R.id.tv_add_ratings)
        // Only isAppraise 2 does anything here, and it branches on the text of AppraiseHint: a
        // hint about verified users opens GoRealAct, one about VIP users opens the VIP dialog, and
        // any other hint is shown as a toast. resetData removes this listener when isAppraise is
        // 1.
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
        // The dialog text is the score, a line break, then the grade in brackets; for example
        // score 85 with grade A gives "85\n(A)". It reads userInfomoudle, which has to be assigned
        // before this tap.
        view_hgd_bg.setOnClickListener { v: View? ->
            XPopup.Builder(this)
                .asCustom(KxdCenterDialog(this,userInfomoudle.data.credibleList,
                    ""+userInfomoudle.data.credibleScore+"\n("+userInfomoudle.data.credibleGrade+")"))
                .show()
        }


    }


    /**
     * Sends five scores for the viewed user. Only a non-empty reply with status 0 writes them into
     * the ratings view and reloads; any other reply leaves the view unchanged.
     */
    fun publishAppraise(card: Int, speed: Int, quality : Int, performance : Int, behavior : Int){
        Netloading.getInstance().sendUAppraise(infoBean.userId, card, speed, quality, performance, behavior, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val gsonObj = BaseBean.getGsonObj(this@WMUserInfoActivity, DefaultBean::class.java, response!!.body())
                if (!CheckUtil.isEmpty(gsonObj)) {
                    if(gsonObj!!.status == 0){
                        ual_ratings.setAppraise(card, speed, quality, performance, behavior, infoBean.isMan)
                        loadUserData(true)
                    }
                }

            }
        })
    }


    /**
     * Stores the item in chooseItem first because the dialog callback reads it later. A lady
     * without her own photo uploaded gets NeedUploadPhoto; anyone else gets a pay dialog whose
     * button 1 runs payUserChat for item 0 and getSocialAccount for any other item.
     */
    private fun openPayChoose(item : Int){
        chooseItem = item
        if(UserInfoBean.getInstance().data.isLady && UserInfoBean.getInstance().data.isUploadSelfPhoto == 0){
            UserInfoWindow.NeedUploadPhoto(this,object:PayMsgInterface{
                override fun onClickBt1(item : Int) {}
                override fun onClickBt2(item : Int) {}
            })
        }else{
            // The fee is shown through toFloat().toString(), so a fee of 20 reads as "20.0".
            UserInfoWindow.openSeeSocilaDialog(this, "是否与TA私聊，同时解锁TA的全部资料", infoBean.chatFee.toFloat().toString(),object:PayMsgInterface{
                override fun onClickBt1(item : Int) {
                    if(chooseItem==0){
                        payUserChat(chooseItem)
                    }else{
                        getSocialAccount(chooseItem,0,0)
                    }

                }
                override fun onClickBt2(item : Int) {
                    goToNewActivity(AccountActivity::class.java)
                }
            })
        }
    }

    /**
     * Opens the dialog for sending one's own social account to this user; both buttons are empty
     * here.
     */
    fun sendSocialAccount(){
        UserInfoWindow.openSendSocilaDialog(this, infoBean.userId,object:PayMsgInterface{
            override fun onClickBt1(item : Int) {}
            override fun onClickBt2(item : Int) {}
        })
    }


    /**
     * Requests the viewed user's social account for the given index and card choice. Status 201
     * opens the wallet with argument 1, status 0 reloads so the account shows in the profile rows,
     * and any other status shows the server message.
     */
    private fun getSocialAccount(index: Int,type : Int,useCard : Int) {
        Netloading.getInstance().getSocialAccount(infoBean.userId,index,useCard,object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val bean: DefaultModle = GsonUtils.fromJson(response!!.body(), DefaultModle::class.java)
                if (bean.status == 201) {
                    NewWalletActivity.startNewWallerAct(1, this@WMUserInfoActivity)
                } else if (bean.status == 0) {
                    loadUserData(true)
                } else {
                    showToast(bean.msg)
                }
            }
        })
    }


    /**
     * After a paid chat this marks the bean as free chat with no spent chance, so a later tap in
     * onTalkWithOther takes the free branch and calls payUserChat(0) without any dialog.
     */
    fun setFree() {
        infoBean.setIsFreeChat(1)
        infoBean.setIsExpendFreeChance(0)
    }

    /**
     * Index selects how the chat is paid: 0 is the plain path, and 1 and 2 are the card options
     * offered in onTalkWithOther. Status 201 opens the wallet, status 0 marks chat as free,
     * reports the open-door effect point and opens the chat, and any other status shows the server
     * message.
     */
    private fun payUserChat(index: Int) {
        Netloading.getInstance().getUserChat(infoBean.userId, index, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val bean: DefaultModle = GsonUtils.fromJson(response!!.body(), DefaultModle::class.java)

                if (bean.status == 201) {
                    NewWalletActivity.startNewWallerAct(1, this@WMUserInfoActivity)
                } else if (bean.status == 0) {
                    setFree()
                    OpenInstall.reportEffectPoint("open-door", 1)
                    WMChatActivity.open(this@WMUserInfoActivity, this@WMUserInfoActivity.infoBean)
                } else {
                    showToast(bean.msg)
                }
            }
        })
    }


    /**
     * Routes a tap on a social-account row, where type 1 means WeChat and type 2 means QQ. Same
     * sex and a pending look request stop early. After that the choice depends on the free-social
     * flags, then on privacy cards, then on lady or man and membership.
     */
    fun onClickIMmsg(v: View, type: Int) {
        if (this.infoBean.Sex == UserInfoBean.getInstance().data.Sex) {
            StyleableToast.makeText(this, "同性别不能有骚操作呦~", Toast.LENGTH_SHORT, R.style.mytoast).show()
            return
        }
        if(infoBean.isApplyLook){
            WMToast.showToast(this,"请先申请查看TA的资料！")
            return
        }
        if (this.infoBean.isFreeSocial == 1) {
            if (infoBean.isExpendFreeSocailChance == 0) {
                // When free social access is already spent, the account dialog opens only for
                // types 1 and 2; any other type does nothing. Its button 2 opens the
                // send-own-account dialog.
                if (type == 1 || type == 2) {
                    UserInfoWindow.openSocilaDialog(this, type, if (type == 1) infoBean.WechatNumber.toString() + "" else infoBean.QQNumber.toString() + "", object : PayMsgInterface {
                        override fun onClickBt1(item: Int) {
                        }
                        override fun onClickBt2(item: Int) {
                            sendSocialAccount()
                        }
                    })
                }
            } else {
                // With a free chance left, button 2 spends it through getSocialAccount with card
                // value 0, and the card button uses card value 2.
                UserInfoWindow.openSeeSocilaDialogss(this, "使用一次机会解锁TA的微信\n(今天还有" + infoBean.todayFreeChatTimes + "次机会)", false, "使用1次机会", object : PayMsgInterface {
                    override fun onClickBt1(integer: Int) {}

                    override fun onClickBt2(integer: Int) {
                        getSocialAccount(type,type,0)
                    }
                }, object : CardInterface {
                    override fun onClickBt4() {

                    }

                    override fun onClickBt5() {
                        getSocialAccount(type,type,2)
                    }
                })
            }
        } else {
            // Not free but holding at least one privacy card: only the card button acts,
            // requesting the account with card value 2.
            if (UserInfoBean.getInstance().getData().getPrivacyCardNum() > 0) {
                UserInfoWindow.openSeeSocilaDialogss(this, "我要使用一张隐私卡来解锁TA的微信", false, "", object : PayMsgInterface {
                    override fun onClickBt1(integer: Int) {}

                    override fun onClickBt2(integer: Int) {}
                }, object : CardInterface {
                    override fun onClickBt4() {

                    }

                    override fun onClickBt5() {
                        getSocialAccount(type,type,2)
                    }
                })
            } else {
                if (UserInfoBean.getInstance().isLady) {
                    if (UserInfoBean.getInstance().getData().getIsUploadSelfPhoto() == 0) {
                        //未认证用户 提示立即认证
                        UserInfoWindow.NeedUploadPhoto(this,object : PayMsgInterface {
                            override fun onClickBt1(integer: Int) {}

                            override fun onClickBt2(integer: Int) {}
                        })
                    } else {
                        // The fee is truncated to a whole number here, so 12.8 becomes 12 in the
                        // dialog while the request itself carries no price.
                        UserInfoWindow.PayMoneyDialog(this, "想要获取TA的微信?", infoBean.chatFee.toFloat().toInt(), object : PayMsgInterface {
                            override fun onClickBt1(integer: Int) {}

                            override fun onClickBt2(integer: Int) {
                                getSocialAccount(type,type,0)

                            }
                        })
                    }
                } else {
                    // A non-empty chatHint from the server replaces the default question as the
                    // dialog text.
                    val payMsg: String = if (!CheckUtil.isEmpty(infoBean.chatHint)) infoBean.chatHint else "你要解锁查看TA的微信吗?"
                    if (UserInfoBean.getInstance().data.IsMember != 1) {
                        UserInfoWindow.openSeeSocilaDialog(this, payMsg, infoBean.chatFee.toFloat().toString(),object:PayMsgInterface{
                            override fun onClickBt1(item : Int) {
                                // Button 1 only requests the account when chooseItem is 0, so a
                                // value left by an earlier openPayChoose call turns this button
                                // into a no-op.
                                if(chooseItem==0){
                                    getSocialAccount(type,type,0)
                                }
                            }
                            override fun onClickBt2(item : Int) {
                                goToNewActivity(AccountActivity::class.java)
                            }
                        })
                    } else {
                        UserInfoWindow.PayMoneyDialog(this, payMsg, infoBean.chatFee.toFloat().toInt(), object : PayMsgInterface {
                            override fun onClickBt1(integer: Int) {}

                            override fun onClickBt2(integer: Int) {
                                getSocialAccount(type,type,0)

                            }
                        })
                    }
                }
            }

        }


    }


    /**
     * Decides how a private chat can start. Checks run in order: same sex and a pending look
     * request stop with a toast, then the new-user card, system free chat, the user's free chat,
     * cards when the target has no verify tag, the lady window, and finally the pay dialogs. The
     * first matching branch wins.
     */
    fun onTalkWithOther(view: View, type: Int) {
        //点击私聊
        //如果同性别则不能点击
        if (infoBean.Sex == UserInfoBean.getInstance().data.Sex) {
            StyleableToast.makeText(this, "\u540c\u6027\u522b\u4e0d\u80fd\u6709\u9a9a\u64cd\u4f5c\u5466~", Toast.LENGTH_SHORT, R.style.mytoast).show()
        } else if (infoBean.isApplyLook) {
            WMToast.showToast(this, "请先申请查看TA的资料！")
        } else if (IsSystemNewsUserChat) {
            // Only button 2 acts, paying with index 1.
            UserInfoWindow.NewUserChatCard(this, object : UserInfoWindow.PayMsgInterface {
                override fun onClickBt2(item: Int) {
                    payUserChat(1)
                }

                override fun onClickBt1(item: Int) {
                }
            })
        } else if (infoBean.isSystemFreeChat == 1) {
            // System free chat skips every dialog and goes straight to payUserChat(0).
            payUserChat(0)
        } else if (infoBean.getIsFreeChat() == 1) {
            // A free chat with no spent chance also goes straight to the chat; with a chance to
            // spend, the dialog offers the chance or either card.
            if (infoBean.getIsExpendFreeChance() == 0) {
                payUserChat(0)
            } else {
                //免费权益机会可用
                UserInfoWindow.openSeeSocilaDialogss(this, "是否使用一次机会与TA私聊\n(你今天还有" + infoBean.todayFreeChatTimes + "次机会)"
                    , true, "使用1次机会", object : UserInfoWindow.PayMsgInterface {
                        override fun onClickBt2(item: Int) {
                            payUserChat(0)
                        }

                        override fun onClickBt1(item: Int) {
                        }
                    }, object : UserInfoWindow.CardInterface {
                    override fun onClickBt4() {
                        //用隐私卡
                        payUserChat(1)
                    }

                    override fun onClickBt5() {
                        //用私聊卡
                        payUserChat(2)
                    }
                })
            }
        } else {
            //有隐私卡或私聊卡且对方没有认证标签时，可选择用卡私聊
            if ((UserInfoBean.getInstance().data.luckCardNum > 0 || UserInfoBean.getInstance().data.privacyCardNum > 0)
                && (infoBean.isHasVerifyTag != 1)
            ) {
                // Offered only when the user holds a luck or privacy card and the target has no
                // verify tag; the fee label shows the chat fee truncated to a whole number.
                UserInfoWindow.openSeeSocilaDialogss(this
                    , "我要使用一张隐私卡/私聊卡来和TA私聊"
                    , true
                    , "花费" + infoBean.chatFee.toInt() + "钻石"
                    , object : UserInfoWindow.PayMsgInterface {
                        override fun onClickBt2(item: Int) {
                            payUserChat(0)
                        }

                        override fun onClickBt1(item: Int) {
                        }
                    }, object : UserInfoWindow.CardInterface {
                    override fun onClickBt4() {
                        //用隐私卡
                        payUserChat(1)
                    }

                    override fun onClickBt5() {
                        //用私聊卡
                        payUserChat(2)
                    }
                })
            }else if (UserInfoBean.getInstance().isLady) {//如果是女性 日常免费窗口
                // The lady window gets the fee and whether her own photo is uploaded; paying with
                // diamonds calls payUserChat(0).
                UserInfoWindow.showLadySeeWidown(
                    this, infoBean.chatFee.toString()
                    , (UserInfoBean.getInstance().data.IsUploadSelfPhoto == 1)
                    , object : LadySeeWindow.LadySeeCardInterface {
                        override fun clickpayZuanshi() {
                            payUserChat(0)
                        }
                    })
            } else {
                // chatHint wins when present; otherwise type 0 gives the default question and any
                // other type gives an empty message. view_44 always passes type 0.
                var str = ""
                str = if (!CheckUtil.isEmpty(infoBean.chatHint)) {
                    infoBean.chatHint
                } else if (type == 0) {
                    "你要解锁和TA的私聊吗?"
                } else {
                    ""
                }
                //不是vip就弹窗提醒是否充值vip
                if (UserInfoBean.getInstance().data.IsMember != 1) {
                    // Non-members see a dialog whose button 1 pays only when chooseItem is 0 and
                    // whose button 2 opens AccountActivity.
                    UserInfoWindow.openSeeSocilaDialog(
                        this, str, "" + infoBean.chatFee
                        , object : UserInfoWindow.PayMsgInterface {
                            override fun onClickBt1(item: Int) {
                                if (chooseItem == 0) {
                                    payUserChat(0)
                                }
                            }

                            override fun onClickBt2(item: Int) {
                                goToNewActivity(AccountActivity::class.java)
                            }
                        })
                } else {
                    // Members get the plain pay dialog, where button 2 pays with index 0.
                    UserInfoWindow.PayMoneyDialog(this, str, infoBean.chatFee.toInt()
                        , object : UserInfoWindow.PayMsgInterface {
                            override fun onClickBt1(item: Int) {
                            }

                            override fun onClickBt2(item: Int) {
                                payUserChat(0)
                            }
                        })
                }
            }
        }
    }
    /**
     * The Timer runs its task on a background thread, so the task cancels the timer to free it and
     * hands initCountDown to the UI thread, where view calls must run.
     */
    fun initData() {
        val timer = Timer()
        timer.schedule(timerTask {
            timer.cancel()
            runOnUiThread { initCountDown() }
        }, 200)
    }
    /**
     * Binds the countdown views and sets up the countdown text view; the finish listener puts the
     * normal text back when a countdown ends.
     */
    private fun initCountDown() {
        countdown_tv= findViewById(R.id.countdown_tv)
        countdown_tv_tip= findViewById(R.id.countdown_tv_tip)
        ll_protected= findViewById(R.id.ll_protected)
        countdown_tv.setNormalText("保护起来，只有你能看到！")
            .setBeforeIndex(0)
            .setCountDownClickable(false)
            .setIsShowComplete(false)
            .setShowFormatTime(true)
            .setOnCountDownFinishListener(object : CountDownBgTextView.OnCountDownFinishListener {
                override fun onFinish() {
                    countdown_tv.setText("保护起来，只有你能看到!")
                }
            })
    }
    /**
     * The panel shows only when the countdown view is present, protectStatus is 1 and protectInfo
     * is non-empty. The tip names the protector, and the countdown starts from
     * protectValidityTime; every other case hides the panel.
     */
    private fun setCountDown() {
        if (!CheckUtil.isEmpty(countdown_tv)) {
            //如果被保护了
            if (infoBean.protectStatus == 1&&!CheckUtil.isEmpty(infoBean.protectInfo)) {
                countdown_tv_tip.setText("被"+infoBean.protectInfo.nickname+"保护中!")
                countdown_tv.startCountDown(infoBean.protectInfo.protectValidityTime)
                ll_protected.visibility=View.VISIBLE
            }else{
                ll_protected.visibility=View.GONE
            }
        }else{
            ll_protected.visibility=View.GONE
        }
    }


    /**
     * Fills the whole page from infoBean after a load and runs again on every reload. Views and
     * flags left from the previous load are overwritten, except the thumbnail strip, which is
     * built only on the first call.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun resetData() {
        //同性别不能查看详情页
        if (UserInfoBean.getInstance().data.Sex == infoBean.sex) {
            // finish() only schedules the close; the rest of this method still runs before the
            // activity goes away.
            finish()
            StyleableToast.makeText(
                this@WMUserInfoActivity,
                "同性别不能偷窥他的详情页呦~",
                Toast.LENGTH_SHORT,
                R.style.mytoast
            ).show()

        }


        // The gallery section shows only when photoList has items.
        if (CheckUtil.isEmpty(infoBean.photoList)) {
            view_ta_photo.visibility = View.GONE
        } else {
            view_ta_photo.visibility = View.VISIBLE
        }

        photoAdapter.resetMedioList(infoBean.photoList)

        // For example, 12 photos give the first 8 as thumbnails, and 5 photos give all 5.
        if (infoBean.photoList.size <= 8) {
            smalllist = infoBean.photoList
        } else {
            smalllist = infoBean.photoList.subList(0,8)
        }

        if (isFirstEnter) {
            isFirstEnter = false
            // Tapping a thumbnail scrolls the main gallery pager to the same index, which works
            // because both lists start with the same items.
            initad = InitAd( smalllist, smallrl, this@WMUserInfoActivity, object : InitAd.smallclickListener {
                override fun clicks(pos: Int) {
                    manager.scrollToPosition(pos)
                }

            })
            initad.smallAdapter()
        }

        // Impressions are stored in hyxylist for the add button's dialog and rebound to a fresh
        // HypfAdapterUtil each load.
        hyxylist = infoBean.UserImpressAppraise
        hypfAdapterUtil = HypfAdapterUtil(hyxyrl, hyxylist, this)
        hypfAdapterUtil.initHypfAd(false)
        // The loaded favourability goes to the adapter, replacing the initial value set in
        // initView.
        photoAdapter.setiFavorability(infoBean.favorability)
        tv_nickName.text = infoBean.Nickname
        title.text = infoBean.Nickname
        tv_user_id.text = "ID:${infoBean.userId}"

        // The avatar URL doubles as the transition name, the key that pairs this view with the
        // opening screen's shared element.
        iv_avatar.transitionName = infoBean.avatar

        // Both the success and the failure callback release the postponed enter transition; if
        // neither did, the screen would stay held back waiting for it.
        Glide.with(iv_avatar.context)
            .load(infoBean.avatar)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                    iv_avatar.setImageDrawable(resource)
                    supportStartPostponedEnterTransition()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    supportStartPostponedEnterTransition()

                }

            })


        // Men show the tag row only with a VIP level above 0, and then "vip" is appended to their
        // tags. Women show it whenever their tags are non-empty.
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


        // Grey text marks actions that will be refused: video call when a look request is pending
        // or the mic is not allowed, protect when a request is pending or protectInfo exists, and
        // private chat when a request is pending. Otherwise the dark colour is used.
        if (infoBean.isApplyLook || !infoBean.isAllowMic()) {
            tv_video_call.setTextColor(resources.getColor(R.color.c8c8c9))
        } else {
            tv_video_call.setTextColor(resources.getColor(R.color.b2c4447))
        }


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
        // Runs after the views bound by initCountDown exist, so the protection panel follows this
        // load's protectStatus.
        setCountDown()
        dtv_height.setValue(getString(R.string.man_height), infoBean.HeightName)
        dtv_weight.setValue(getString(R.string.man_weight), infoBean.WeightName)
        dtv_lovenum.setValue(getString(R.string.emotional_history), infoBean.LoveNumName)
        dtv_dreamlove.setValue(getString(R.string.expect_object), infoBean.dreamloverName)
        // A missing WeChat or QQ number is passed as an empty string; the type and status come
        // from the loaded bean.
        dtv_weixin.setInType(
            infoBean.wechat, getString(R.string.wx),
            if (CheckUtil.isEmpty(infoBean.wechatNumber)) "" else infoBean.wechatNumber, infoBean.checkWechatStatus
        )
        dtv_showqq.setInType(
            infoBean.qq, getString(R.string.qq), if (CheckUtil.isEmpty(infoBean.qqNumber)) "" else infoBean.qqNumber,
            infoBean.checkWechatStatus
        )
        dtv_introduction.setValue(getString(R.string.introduce_myself), infoBean.introduction)

        TextUtil.setTextOrGone(infoBean.lbsCityName,tv_city)
        TextUtil.setTextOrGoneAgeS(infoBean.age,infoBean.constellation,tv_birthday)
        TextUtil.setTextOrGone(infoBean.occupationName,tv_professional)

        // Type 1 shows the photo lock panel with the photo count and price, for example 12 photos
        // at 20 diamonds give "共有12张图片" and "解锁TA的相册(20钻石)，会员免费". Any other type hides it.
        if (1==infoBean.userDetailAuthType){
            tv_photo_lock.setText("共有"+infoBean.photoList.size+"张图片")
            bt_photo_lock.setText("解锁TA的相册("+infoBean.chargePhotoPrice+"钻石)，会员免费")
            ll_photo_lock.visibility=View.VISIBLE
        }else{
            ll_photo_lock.visibility=View.GONE
        }

        // Type 2 swaps the detail block for the detail lock panel; any other type shows the
        // details.
        if (2==infoBean.userDetailAuthType){
            ll_userinfo_lock.visibility=View.VISIBLE
            llay_user_info.visibility=View.GONE
        }else{
            ll_userinfo_lock.visibility=View.GONE
            llay_user_info.visibility=View.VISIBLE
        }


        // Value 1 shows the already-rated text and removes the click listener, 3 hides the button
        // while keeping its space, and any other value leaves the button and the listener from
        // initView unchanged.
        if (infoBean.isAppraise==1){
            tv_add_ratings.setText("已评价")
            tv_add_ratings.setOnClickListener(null)
        }else if (infoBean.isAppraise ==3){
            tv_add_ratings.visibility= View.INVISIBLE
        }


    }


    /**
     * Opens the gift dialog with the user's diamond balance, the target id and the current
     * favourability. Tourists and same-sex users stop before the dialog.
     */
    fun onClickSendGift(v: View) {
        if (PerUtil.IsTouristLogin(this)) {
            return
        }
        if (infoBean.Sex == UserInfoBean.getInstance().Sex) {
            StyleableToast.makeText(this, "同性别不能有骚操作哟~", 0, R.style.mytoast).show()
            return
        }
        val diamondBalance =
            UserInfoBean.getInstance().data.diamondBalance
        NewGiftDialog.showGiftDialog(
            this,
            diamondBalance,
            infoBean.userId,
            infoBean.favorability.toString(),
            object : NewGiftDialog.GiftDialogInterface {
                // The gift price is compared with the balance, both parsed by SysUtils.parseInt;
                // for example balance "30" and price "50" give 30 < 50, so the deposit dialog
                // opens and nothing is sent. Otherwise both profiles are refreshed and a copy of
                // the gift is tagged with sender and receiver.
                override fun onProtect(item: Int) {
                    val tipAmount =
                        (GiftBean.getInstance().data[item] as MsgGiftBean).diamondPrice
                    val paypartbalance = SysUtils.parseInt(
                        UserInfoBean.getInstance().data.diamondBalance
                    )
                    if (paypartbalance < SysUtils.parseInt(tipAmount)) {
                        NoHaveMoney()
                        return
                    }
                    Netloading.getInstance().getMyInfo(
                        this@WMUserInfoActivity,
                        null
                    )
                    loadUserData(true)
                    // A new MsgGiftBean is built from the list entry, so addSendGift fills the
                    // copy and the shared gift list stays as it was.
                    val msgBean: MsgGiftBean =
                        MsgGiftBean(GiftBean.getInstance().data[item] as MsgGiftBean)
                    msgBean.addSendGift(
                        infoBean.userId,
                        infoBean.nickname,
                        UserInfoBean.getInstance().data.userId,
                        UserInfoBean.getInstance().data.nickname
                    )
                }

                override fun onPayButton() {
                    onPay()
                }
            })
    }

    /**
     * Checks run in order, each stopping with a message: tourist, same sex, pending look request,
     * mic not allowed, and OnlineStatus 0, where the toast says the other user is offline. Only
     * then does PopupWindows.chooseVideo get the bean.
     */
    fun onClickLine(v: View) {
        if (PerUtil.IsTouristLogin(this)) {
            return
        }
        if (infoBean.Sex == UserInfoBean.getInstance().Sex) {
            StyleableToast.makeText(this, "同性别不能有骚操作哟~", 0, R.style.mytoast).show()
            return
        }
        if (infoBean.isApplyLook) {
            WMToast.showToast(this, "请先申请查看TA的资料！")
            return
        }
        if (!infoBean.isAllowMic()) {
            WMToast.showToast(this, "TA未开通音视频连接")
            return
        }
        if (infoBean.OnlineStatus == 0) {
            StyleableToast.makeText(this, "对方不在线哟,等TA上线在视频吧~", 0, R.style.mytoast).show()
            return
        }
        PopupWindows.chooseVideo(this, infoBean)
    }

    /**
     * 跳转充值页面
     */
    internal fun onPay() {
        NewWalletActivity.startNewWallerAct(0, this)
    }
    /**
     * Men need their own protect permission or are sent to the VIP dialog; ladies need their own
     * photo uploaded. After these checks the protect dialog gets the diamond balance and a
     * ProtectDialogListener bound to this screen.
     */
    fun onClickProtect(view: View) {
        if (PerUtil.IsTouristLogin(this)) {
            return
        }
        if (infoBean.Sex == UserInfoBean.getInstance().Sex) {
            StyleableToast.makeText(this, "同性别不能有骚操作哟~", 0, R.style.mytoast).show()
            return
        }
        if (UserInfoBean.getInstance().data.isMan &&
            !UserInfoBean.getInstance().data.isOwnProtectAuth()
        ) {
            WatchVIP()
            return
        }
        if (UserInfoBean.getInstance().data.isLady &&
            UserInfoBean.getInstance().data.isUploadSelfPhoto == 0
        ) {
            UserInfoWindow.NeedUploadPhoto(
                this,
                object : UserInfoWindow.PayMsgInterface {
                    override fun onClickBt2(item: Int) {}

                    override fun onClickBt1(item: Int) {}
                }
            )
            return
        }
        ProtectDialog.showProtectDialog(
            this,
            UserInfoBean.getInstance().data.diamondBalance,
            ProtectDialogListener(this)
        )
    }

    /**
     * Opens the same dynamic list as the my_dynamic handler, for the viewed user's id and
     * nickname.
     */
    fun onClickDynamic(v: View) {
        DynamicActivity.openDynamicList(
            this,
            1,
            infoBean.userId,
            infoBean.nickname
        )
    }

    /**
     * Deposit dialog used when a payment reply or a balance check shows too few diamonds; button 2
     * opens the wallet and button 1 does nothing.
     */
    fun NoHaveMoney() {
        UserInfoWindow.DepositMoney(this,
            object : UserInfoWindow.PayMsgInterface {
                override fun onClickBt2(item: Int) {
                    val intent = Intent(
                        this@WMUserInfoActivity,
                        NewWalletActivity::class.java
                    )
                    this@WMUserInfoActivity.startActivity(intent)
                }

                override fun onClickBt1(item: Int) {}
            })
    }

    /**
     * VIP upsell dialog; button 2 opens NewVipActivity and button 1 does nothing.
     */
    fun WatchVIP() {
        UserInfoWindow.WatchVIP(this,
            object : UserInfoWindow.PayMsgInterface {
                override fun onClickBt2(item: Int) {
                    val intent = Intent(
                        this@WMUserInfoActivity,
                        NewVipActivity::class.java
                    )
                    this@WMUserInfoActivity.startActivity(intent)
                }

                override fun onClickBt1(item: Int) {}
            })
    }

    /**
     * The menu gets the logged-in user's VIP level. Choice 1 sets favourite and reloads, 2 and 3
     * pass the user id to PopupWindows.lh and to ReportUserAcitvity, 4 goes to bjns, and any other
     * value falls through to bjhp; both of the last two also get position.
     */
    override fun onTitleMoreClick(view: View) {
        PeopleBottom.showDefault(this, object :
            PeopleBottom.peopleChoose {
            override fun choose(po: Int) {
                if (po == 1) { //关注
                    Netloading.getInstance()
                        .setFavourite(
                            this@WMUserInfoActivity,
                            true,
                            infoBean.userId
                        )
                    loadUserData(true)
                } else if (po == 2) { //拉黑
                    PopupWindows.lh(
                        true,
                        this@WMUserInfoActivity,
                        infoBean.userId
                    )
                } else if (po == 3) { //举报
                    ReportUserAcitvity.open(
                        this@WMUserInfoActivity,
                        infoBean.userId,
                        infoBean.nickname
                    )
                } else if (po == 4) {
                    PopupWindows.bjns(
                        this@WMUserInfoActivity,
                        infoBean.userId,
                        position
                    )
                } else {
                    PopupWindows.bjhp(
                        this@WMUserInfoActivity,
                        infoBean.userId,
                        position
                    )
                }
            }
        }, UserInfoBean.getInstance().data.VipLevel)
    }

    override fun onStart() {
        super.onStart()
    }


    override fun layoutId(): Int {
        return R.layout.activity_userinfo_b
    }


    /**
     * The static PictureSelector flags are set before the preview opens so it reads this screen's
     * values, including the favourability that limits what can be seen. The own-profile argument
     * is true only when the logged-in user id equals the viewed one.
     */
    fun openPhotoGrid(item: Int) {
        PictureSelector.isPreview = true
        PictureSelector.isFromEdit = false
        PictureSelector.iFriends = infoBean.favorability
        WMPicturePreviewActivity.setViewPhotoListener(CallBackInterface.viewPhotoListener)
        WMApplication.nineopenPhotoGrid(
            this, item, 0, infoBean.photoList, 1,
            infoBean.Avatar,
            UserInfoBean.getInstance().data.UserId == infoBean.UserId, 0
        )
    }

    /**
     * Result code -1 is Activity.RESULT_OK, so cancelled pickers and screens are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            // For request 3000, chooseItem 1 or 2 reloads the profile while 0 opens the chat; any
            // other value does nothing.
            if (requestCode == 3000) {
                if (chooseItem == 1 || 2 == chooseItem) {
                    loadUserData(true)
                } else if (chooseItem == 0) {
                    WMChatActivity.open(this, infoBean)
                }
            } else if (requestCode == 188) {
                // Picks from the Boxing picker started in openUserInfo are copied into LocalMedia
                // entries holding only the path, then handed to getMedia.
                val selectList: MutableList<LocalMedia> =
                    ArrayList()
                val medias: ArrayList<BaseMedia>? =
                    Boxing.getResult(data)
                if (medias!!.size > 0) {
                    for (i in medias.indices) {
                        val media =
                            LocalMedia()
                        media.path = medias[i].path
                        selectList.add(media)
                    }
                    getMedia(selectList)
                }
            }
        }
    }

    /**
     * An empty or null list returns at once. Only the first picked image is uploaded, and its key
     * goes to upUserLock as the look request.
     */
    override fun getMedia(list: List<LocalMedia>?) {
        if (CheckUtil.isEmpty(list)) {
            return
        }

        Netloading.getInstance().uploadImg(this, true, 0,
            list!![0].path, object : Netloading.QiNiuImgKeyInterface {
                override fun onSuccess(item: Int, imageKey: String, code: Int) {
                    upUserLock(imageKey)
                }

                override fun progress(item: Int, key: String?, percent: Double) {}
            })
    }
}
