/*
 * Shows the signed-in user's own profile page and keeps it in step with the shared UserInfoBean.
 * initView binds the views and starts the visitor and moment thumbnail requests. initListener
 * wires the click handlers and starts the share-info request. Every refresh path (resume, becoming
 * visible, pull-down, an UpPhotoBean event or a finished single-image upload) goes through
 * getMydata, whose callback stops the refresh animation and runs initData, which copies profile
 * fields into the views and rebuilds listBeans before switchRecycle shows either the grid or the
 * empty view. Picker results come back through onActivityResult, which turns Boxing or
 * PictureSelector results into LocalMedia and hands them to the PhotoUpBean helpers or to
 * getMedia.
 */
package com.ralvato.you.view.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvato.you.R
import com.ralvato.you.VipConfig
import com.ralvato.you.base.BaseHeadFragment
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.DynamicThreeImageMoudle
import com.ralvato.you.bean.PhotoUpBean
import com.ralvato.you.bean.ShareBean
import com.ralvato.you.bean.UpPhotoBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.bean.WdaboutMoudle
import com.ralvato.you.common.callback.CallBackInterface
import com.ralvato.you.common.dialog.AppraiseDialog
import com.ralvato.you.common.dialog.PopupSingleBottom
import com.ralvato.you.common.dialog.QyhyDialog
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.view.FullyGridLayoutManager
import com.ralvato.you.common.view.PhotosAdapter
import com.ralvato.you.picture.PhotoListBean
import com.ralvato.you.umeng.UmengInterface
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.EasyAES
import com.ralvato.you.utils.PerUtil
import com.ralvato.you.utils.TextUtil
import com.ralvato.you.utils.UpTypeUtils
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.home.activity.WebActivity
import com.ralvato.you.view.my.AccountActivity
import com.ralvato.you.view.my.ChallengeActivity
import com.ralvato.you.view.my.DynamicActivity
import com.ralvato.you.view.my.ProtectAcitvity
import com.ralvato.you.view.my.RealManActivity
import com.ralvato.you.view.my.ShareToFriendActivity
import com.ralvato.you.view.my.WdAboutActivity
import com.ralvato.you.view.my.WdfkActivity
import com.ralvato.you.view.register.WMPerfectInformationActivity
import com.ralvato.you.view.setting.WMSystemSettingActivity
import com.ralvato.you.view.wallet.NewVipActivity
import com.ralvato.you.view.wallet.NewWalletActivity
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.WMPicturePreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.muddzdev.styleabletoast.StyleableToast
import com.sz.widget.SZListItem2
import com.sz.widget.TagLayout
import com.sz.widget.image.RoundImageView

import java.util.ArrayList

import jp.wasabeef.glide.transformations.BlurTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WMInformationFragment : BaseHeadFragment() {

    lateinit var img_vip_level: ImageView

    /**
     * The moment thumbnails are filled in reverse order by initDT: the first item goes to
     * img_dynamicpic_2 and the third to img_dynamicpic_0.
     */
    lateinit var img_dynamicpic_0: RoundImageView

    lateinit var img_dynamicpic_1: RoundImageView

    lateinit var img_dynamicpic_2: RoundImageView

    lateinit var tag_txt: TextView

    /**
     * The visitor avatars are also filled in reverse by initfk: visitor 0 goes to wdfk_img3,
     * visitor 1 to wdfk_img2 and visitor 2 to wdfk_img1.
     */
    lateinit var wdfk_img1: RoundImageView

    lateinit var wdfk_img2: RoundImageView

    lateinit var wdfk_img3: RoundImageView

    lateinit var iv_avatar: ImageView
    lateinit var lay_tag: TagLayout
    lateinit var vip_level: ImageView
    lateinit var novip: TextView

    lateinit var ll_vip: LinearLayout

    lateinit var rzlogo: ImageView

    lateinit var seticon: LinearLayout

    lateinit var wdfk: LinearLayout


    /**
     * Stays null until the getShareInfo response started in initListener arrives; until then a tap
     * on the invite-code row does nothing.
     */
    var sharebean: ShareBean? = null

    lateinit var ll_change_information: TextView

    lateinit var my_wallet: LinearLayout
    lateinit var view_coin_bg: LinearLayout
    lateinit var ll_my_evaluation: TextView
    lateinit var tv_nickName: TextView
    lateinit var tv_user_id: TextView
    lateinit var tv_day_income: TextView
    lateinit var tv_tiny_coin: TextView
    lateinit var tv_diamond: TextView
    lateinit var my_dynamic: LinearLayout
    lateinit var my_challenge: LinearLayout
    lateinit var tv_vip_level: TextView
    lateinit var my_invite_friends: LinearLayout
    lateinit var fknum: TextView
    lateinit var my_protect: SZListItem2
    lateinit var my_favourite: TextView
    lateinit var my_trueman: TextView
    lateinit var my_account: TextView
    lateinit var my_invite_code: LinearLayout
    lateinit var my_photo_title: ImageView
    /**
     * Set by the photo-title click and checked only by the request-code-188 branch of
     * onActivityResult; it is cleared at the end of every RESULT_OK result, whatever the code.
     */
    var isupdate = false

    lateinit var springrecycler: SpringView

    lateinit var ll_photo_null: LinearLayout
    lateinit var ry_upimglist: RecyclerView
    lateinit var photoAdapter: PhotosAdapter
    lateinit var my_help: LinearLayout

    lateinit var ll_change_vip: RelativeLayout

    /**
     * The grid's photo list. Its contents are rebuilt by initData, and the whole list is replaced
     * by the PhotoUpBean helpers in onActivityResult. The list current at tap time is what the
     * preview opens.
     */
    protected var listBeans: MutableList<PhotoListBean> = ArrayList()


    /**
     * initView must run first, because initListener uses lateinit views that only initView binds,
     * such as springrecycler, rzlogo and my_help.
     */
    override fun todo(savedInstanceState: Bundle?) {

        initView()
        initListener()
    }


    /**
     * Each slot is checked against the list size on its own. With two items, img_dynamicpic_2 and
     * img_dynamicpic_1 become visible and img_dynamicpic_0 keeps its layout visibility. A null
     * data list changes nothing, and only a successful response is handled.
     */
    private fun initDT() {
        Netloading.getInstance().getDTthree(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val moudle = GsonUtils.fromJson(response.body(), DynamicThreeImageMoudle::class.java)
                if (moudle.getData() != null && moudle.getData().size > 0) {
                    img_dynamicpic_2.setVisibility(View.VISIBLE)
                    Glide.with(myActivity).load(moudle.getData().get(0).getUrl()).into(img_dynamicpic_2)
                }
                if (moudle.getData() != null && moudle.getData().size > 1) {
                    img_dynamicpic_1.setVisibility(View.VISIBLE)
                    Glide.with(myActivity).load(moudle.getData().get(1).getUrl()).into(img_dynamicpic_1)
                }
                if (moudle.getData() != null && moudle.getData().size > 2) {
                    img_dynamicpic_0.setVisibility(View.VISIBLE)
                    Glide.with(myActivity).load(moudle.getData().get(2).getUrl()).into(img_dynamicpic_0)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of initView, so this fragment stops receiving
        // UpPhotoBean events once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /*
        * 上传照片后回调
        * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: UpPhotoBean) {
        // After the first upload the empty view is swapped for the grid at once, before the
        // refresh below returns and switchRecycle decides again from the rebuilt list.
        if (ll_photo_null.getVisibility() == View.VISIBLE) {
            ll_photo_null.setVisibility(View.GONE)
            ry_upimglist.setVisibility(View.VISIBLE)
        }
        getMydata(true)
    }


    fun initView() {
        // Registers for the UpPhotoBean events that onGetMessage handles. The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this)

        img_dynamicpic_0 = v.findViewById<View>(R.id.img_dynamicpic_0) as RoundImageView

        img_dynamicpic_1 = v.findViewById<View>(R.id.img_dynamicpic_1) as RoundImageView

        img_dynamicpic_2 = v.findViewById<View>(R.id.img_dynamicpic_2) as RoundImageView

        tag_txt = v.findViewById<View>(R.id.tag_txt) as TextView


        wdfk_img1 = v.findViewById<View>(R.id.wdfk_img1) as RoundImageView

        wdfk_img2 = v.findViewById<View>(R.id.wdfk_img2) as RoundImageView

        wdfk_img3 = v.findViewById<View>(R.id.wdfk_img3) as RoundImageView

        // initfk and initDT start network requests whose callbacks write only to the six thumbnail
        // views bound just above, so those bindings must stay before these calls.
        initfk()

        initDT()

        iv_avatar = v.findViewById<View>(R.id.iv_avatar) as ImageView
        lay_tag = v.findViewById<View>(R.id.lay_tag) as TagLayout

        vip_level = v.findViewById<View>(R.id.vip_level) as ImageView
        novip = v.findViewById<View>(R.id.novip) as TextView

        ll_vip = v.findViewById<View>(R.id.ll_vip) as LinearLayout

        rzlogo = v.findViewById<View>(R.id.rzlogo) as ImageView

        seticon = v.findViewById<View>(R.id.seticon) as LinearLayout

        wdfk = v.findViewById<View>(R.id.wdfk) as LinearLayout

        // A tourist tap does nothing. A lady must pass PerUtil.HasVerifyTag, which gets the prompt
        // text. Anyone else opens the visitor list only when isMan and isMembers both hold, and
        // otherwise gets QyhyDialog.
        wdfk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(myActivity)) {
                    if (UserInfoBean.getInstance().getData().isLady()) {
                        if (PerUtil.HasVerifyTag(activity,  "我要去获取认证标签，成功后可以查看我的访客~")) {
                            goToActivity(WdfkActivity::class.java)
                        }
                    } else {

                        if (UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().isMembers()) {

                            goToActivity(WdfkActivity::class.java)
                        } else {


                            QyhyDialog.showQyhyDialog(activity)
                        }
                    }
                }

            }

        })

        seticon.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                goToActivity(WMSystemSettingActivity::class.java)
            }

        })

        springrecycler = v.findViewById<View>(R.id.springrecycler) as SpringView

        ll_change_information = v.findViewById<View>(R.id.ll_change_information) as TextView
        my_wallet = v.findViewById<View>(R.id.my_wallet) as LinearLayout

        view_coin_bg = v.findViewById<View>(R.id.view_coin_bg) as LinearLayout
        ll_my_evaluation = v.findViewById<View>(R.id.ll_my_evaluation) as TextView
        tv_nickName = v.findViewById<View>(R.id.tv_nickName) as TextView
        tv_user_id = v.findViewById<View>(R.id.tv_user_id) as TextView
        tv_day_income = v.findViewById<View>(R.id.tv_day_income) as TextView
        tv_tiny_coin = v.findViewById<View>(R.id.tv_tiny_coin) as TextView
        tv_diamond = v.findViewById<View>(R.id.tv_diamond) as TextView
        my_dynamic = v.findViewById<View>(R.id.my_dynamic) as LinearLayout
        my_challenge = v.findViewById<View>(R.id.my_challenge) as LinearLayout
        tv_vip_level = v.findViewById<View>(R.id.tv_vip_level) as TextView
        img_vip_level = v.findViewById<View>(R.id.img_vip_level) as ImageView
        my_invite_friends = v.findViewById<View>(R.id.my_invite_friends) as LinearLayout
        fknum = v.findViewById<View>(R.id.fknum) as TextView
        my_protect = v.findViewById<View>(R.id.my_protect) as SZListItem2
        my_favourite = v.findViewById<View>(R.id.my_favourite) as TextView
        my_trueman = v.findViewById<View>(R.id.my_trueman) as TextView
        my_account = v.findViewById<View>(R.id.my_account) as TextView
        my_invite_code = v.findViewById<View>(R.id.my_invite_code) as LinearLayout
        my_photo_title = v.findViewById<View>(R.id.my_photo_title) as ImageView
        ll_photo_null = v.findViewById<View>(R.id.ll_photo_null) as LinearLayout
        ry_upimglist = v.findViewById<View>(R.id.ry_imglist) as RecyclerView

        // The grid uses three columns and has nested scrolling turned off. It sits inside the
        // SpringView refresh container.
        ry_upimglist.setLayoutManager(FullyGridLayoutManager.getDefaultManager(context, 3))
        ry_upimglist.setHasFixedSize(true)
        ry_upimglist.setNestedScrollingEnabled(false)
        // The adapter starts with a null list. Its photos arrive only through resetMedioList in
        // switchRecycle.
        photoAdapter = PhotosAdapter(context, null, object : PhotosAdapter.UpLoadPhotoInterface {
            override fun onChoosePhoto(item: Int) {
                // 点击回调预览时，复位预览界面的视图
                PictureSelector.isPreview = true
                // These PictureSelector fields are static, so they are set on every tap before the
                // preview opens, not once.
                PictureSelector.isFromEdit = true
                PictureSelector.iFriends = 0
                WMPicturePreviewActivity.setViewPhotoListener(CallBackInterface.viewPhotoListener)
                // The preview also gets two flags from the current profile: whether the user has
                // the verify tag (IsHasVerifyTag == 1) and whether the user is a lady.
                WMPicturePreviewActivity.openPreview(item, this@WMInformationFragment, listBeans, UserInfoBean.getInstance().getData().getIsHasVerifyTag() == 1, UserInfoBean.getInstance().getData().isLady())


            }
        })
        photoAdapter.setiFavorability(-1)
        ry_upimglist.setAdapter(photoAdapter)


        // The user id is set only when the whole chain from getUserInfo to UserId is non-null.
        // Otherwise the adapter keeps whatever id it already had.
        if (UserInfoBean.getUserInfo() != null && UserInfoBean.getUserInfo().getData() != null && UserInfoBean.getUserInfo().getData().UserId != null) {
            photoAdapter.setUserId(UserInfoBean.getUserInfo().getData().UserId)
        }
        photoAdapter.setfriends(100000)
        my_help = v.findViewById<View>(R.id.my_help) as LinearLayout

        ll_change_vip = v.findViewById(R.id.ll_change_vip)
        my_protect.setTitleColor()
        // The fragment instance can outlive its view, so entries kept from an earlier view are
        // dropped before the first initData fills the list again.
        cleanListBean()
    }

    /**
     * Asks for page 1 of the visitor list and shows up to three avatars. An avatar is blurred with
     * radius 15 unless the user is a man with IsMember == 1 or a lady whose isVerify() is true.
     * For an unverified lady both halves of the condition hold, so the avatar is blurred. For a
     * man member the first half fails, so it is shown clear. A null body or data returns early,
     * and any exception from parsing or loading is swallowed, leaving the slots unchanged.
     */
    private fun initfk() {
        Netloading.getInstance().getVisitorList(1, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val moudle = GsonUtils.fromJson(response.body(), WdaboutMoudle::class.java)
                    if (moudle == null || moudle.getData() == null) {
                        return
                    }
                    if (moudle.getData().size > 0 ) {
                        wdfk_img3.setVisibility(View.VISIBLE)
                        if ((!UserInfoBean.getInstance().getData().isMan() || UserInfoBean.getInstance().getData().IsMember != 1) && (!UserInfoBean.getInstance().getData().isLady() || UserInfoBean.getInstance().getData().isVerify() != true)) {
                            // 不是会员：头像模糊
                            Glide.with(myActivity).load(moudle.getData().get(0).getAvatar())
                                    .apply(RequestOptions.bitmapTransform(BlurTransformation(15))).into(wdfk_img3)
                        } else {
                            // 会员
                            Glide.with(myActivity).load(moudle.getData().get(0).getAvatar()).into(wdfk_img3)
                        }
                    }
                    // Only the second slot also checks that its element is non-null. Here
                    // visibility is set after the load starts, while the first slot sets it
                    // before.
                    if (moudle.getData().size > 1 && moudle.getData().get(1) != null) {
                        if ((!UserInfoBean.getInstance().getData().isMan() || UserInfoBean.getInstance().getData().IsMember != 1) && (!UserInfoBean.getInstance().getData().isLady() || UserInfoBean.getInstance().getData().isVerify() != true)) {
                            // 不是会员：头像模糊
                            Glide.with(myActivity).load(moudle.getData().get(1).getAvatar())
                                    .apply(RequestOptions.bitmapTransform(BlurTransformation(15))).into(wdfk_img2)
                        } else {
                            // 会员
                            Glide.with(myActivity).load(moudle.getData().get(1).getAvatar()).into(wdfk_img2)
                        }
                        wdfk_img2.setVisibility(View.VISIBLE)

                    }
                    if (moudle.getData().size > 2) {

                        if ((!UserInfoBean.getInstance().getData().isMan() || UserInfoBean.getInstance().getData().IsMember != 1) && (!UserInfoBean.getInstance().getData().isLady() || UserInfoBean.getInstance().getData().isVerify() != true)) {
                            // 不是会员：头像模糊
                            Glide.with(myActivity).load(moudle.getData().get(2).getAvatar())
                                    .apply(RequestOptions.bitmapTransform(BlurTransformation(15))).into(wdfk_img1)
                        } else {
                            // 会员
                            Glide.with(myActivity).load(moudle.getData().get(2).getAvatar()).into(wdfk_img1);
                        }


                        wdfk_img1.setVisibility(View.VISIBLE)
                    }

                } catch (e: Exception) {

                }

            }
        })
    }

    /**
     * 清空图片列表
     */
    fun cleanListBean() {
        // CheckUtil.isEmpty decides whether there is anything to clear. listBeans itself is never
        // null, because it is initialised to an empty ArrayList.
        if (!CheckUtil.isEmpty(listBeans)) {
            listBeans.clear()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment does nothing. Showing it again refetches the profile, so changes
        // made on other screens appear.
        if (hidden) {
        } else {
            getMydata(true)
        }
    }

    override fun onResume() {
        // Fires on every resume. When the fragment is shown again it can refresh twice, once here
        // and once from onHiddenChanged.
        super.onResume()
        getMydata(true)
    }

    /**
     * 获取自己的资料
     *
     * @param br
     */
    fun getMydata(br: Boolean) {
        Netloading.getInstance().getMyInfo(myActivity, object : CallBackInterface.BooleanCallBack {
            override fun onCallBack(br: Boolean) {
                springrecycler.onFinishFreshAndLoad()
                initData()
            }
        })
    }

    /**
     * The index is passed to NewWalletActivity. The wallet and coin rows pass 0 and the diamond
     * row passes 1.
     */
    private fun wallClick(item: Int) {
        NewWalletActivity.startNewWallerAct(item, myActivity)
    }

    fun initListener() {
        //下拉刷新
        springrecycler.setHeader(DefaultHeader(v.getContext(), R.drawable.refrash_load, R.drawable.aa7))
        springrecycler.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                getMydata(false)

            }

            override fun onLoadmore() {

            }
        })
        // The footer is off, so only pull-down refresh is offered, and onLoadmore is left empty.
        springrecycler.setEnableFooter(false)

        ll_change_information
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent(
                                myActivity,
                                WMPerfectInformationActivity::class.java
                        )
                        intent.putExtra("INTENT_BIND_EDIT_USERINFOR_TYPE", 1)
                        startActivity(intent)
                    }
                })

        // Tapping the avatar starts single-image picking with request code 35, and the result is
        // uploaded through getMedia.
        iv_avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openSinglePhoto()
            }
        })

        my_wallet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(activity)) {
                    wallClick(0)
                }
            }
        })
        (v.findViewById<View>(R.id.ll_day_income) as LinearLayout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Opens the income web page. Its token parameter is the stored UserToken
                        // encrypted with EasyAES, converted to bytes and Base64-encoded. The plain
                        // token and the user id follow as further query parameters.
                        if (!PerUtil.IsTouristLogin(activity)) {
                            //金币、余额
                            WebActivity.ToWebActivity(context, "https://gold.app.example/?token=" + EncodeUtils.base64Encode2String(ConvertUtils.string2Bytes(EasyAES.encryptString(SPUtils.getInstance().getString("UserToken")))) + "&UserToken=" + SPUtils.getInstance().getString("UserToken") + "&uid=" + UserInfoBean.getInstance().getData().getUserId())
                        }
                    }
                })

        (v.findViewById<View>(R.id.ll_tiny_coin) as LinearLayout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (!PerUtil.IsTouristLogin(activity)) {
                            wallClick(0)
                        }
                    }
                })

        (v.findViewById<View>(R.id.ll_t_diamond) as LinearLayout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        //钻石
                        if (!PerUtil.IsTouristLogin(activity)) {
                            wallClick(1)
                        }
                    }
                })


        my_dynamic = v.findViewById<View>(R.id.my_dynamic) as LinearLayout

        my_challenge = v.findViewById<View>(R.id.my_challenge) as LinearLayout


        //认证
        rzlogo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PerUtil.IsTouristLogin(activity)) {
                    return
                }
                if (UserInfoBean.getInstance().isMan()) {
                    goToActivity(NewVipActivity::class.java)
                } else {
                    if (UserInfoBean.getInstance().getData().isVerify()) {
                        if (UserInfoBean.getInstance().getData().getIsUploadSelfPhoto() == 1) {
                            StyleableToast.makeText(myActivity, "您已进行过认证", Toast.LENGTH_SHORT, R.style.mytoast).show()
                        } else {
                            UserInfoWindow.NeedUploadPhoto(
                                    myActivity,
                                    object : UserInfoWindow.PayMsgInterface {
                                        override fun onClickBt1(pos: Int) {}
                                        override fun onClickBt2(pos: Int) { goToActivity(RealManActivity::class.java) }
                                    }
                            )
                        }
                    } else {
                        goToActivity(RealManActivity::class.java)
                    }
                }
            }
        })

        my_dynamic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(myActivity)) {
                    DynamicActivity.openDynamicList(myActivity, 0)
                }
            }
        })

        my_challenge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(activity)) {
                    goToActivity(ChallengeActivity::class.java)
                }
            }
        })

        // The share info is fetched once, when the listeners are set up, and is not refreshed by
        // getMydata.
        Netloading.getInstance().getShareInfo(0, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                sharebean = ShareBean.getGsonObj(WMApplication.getInstance(), ShareBean::class.java, response.body())
            }
        })
        my_invite_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (sharebean != null) {
                    openShare()
                }
            }
        })

        ll_my_evaluation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog gets the man flag, false as its third argument and the user's stored
                // appraisal.
                AppraiseDialog.openAppraiseDialog(myActivity, UserInfoBean.getInstance().getData().isMan(), false, UserInfoBean.getInstance().getData().getUserAppraise(),
                        WMInformationFragmentInitListener121())
            }
        })

        my_protect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                goToActivity(ProtectAcitvity::class.java)
            }
        })

        my_favourite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(myActivity)) {
                    goToActivity(WdAboutActivity::class.java)
                }
            }
        })

        my_trueman.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(activity)) {
                    if (UserInfoBean.getInstance().getData().isVerify()) {
                        WMToast.showToast(WMApplication.getInstance(), "您已进行过认证！")
                    } else {
                        goToActivity(RealManActivity::class.java)
                    }
                }
            }
        })

        my_account.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(myActivity)) {
                    goToActivity(AccountActivity::class.java)
                }
            }
        })
        // Decided once at setup from isLady, so a later profile refresh does not change whether
        // the account row is shown.
        my_account.setVisibility(if ((UserInfoBean.getInstance().isLady())) View.GONE else View.VISIBLE)
        fknum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(myActivity)) {
                    goToActivity(WdfkActivity::class.java)
                }
            }
        })

        // Builds its web link with the same token encoding as the income row, but it has no
        // tourist check.
        my_help.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                WebActivity.ToWebActivity(context, "https://chat.app.example/?token=" + EncodeUtils.base64Encode2String(ConvertUtils.string2Bytes(EasyAES.encryptString(SPUtils.getInstance().getString("UserToken")))) + "&UserToken=" + SPUtils.getInstance().getString("UserToken") + "&uid=" + UserInfoBean.getInstance().getData().getUserId())
            }
        })

        my_invite_friends.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(
                        myActivity,
                        ShareToFriendActivity::class.java
                )
                startActivity(intent)
            }
        })

        // Setting isupdate here is what lets a request-code-188 result be handled. showUp then
        // passes CanChooseType, taken from the last initData, to PerUtil.getPermiss.
        my_photo_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!PerUtil.IsTouristLogin(activity)) {
                    PictureSelector.isPreview = true
                    PictureSelector.isFromEdit = true
                    isupdate = true
                    showUp()

                }
            }
        })
    }


    /**
     * Reached only after the invite-code click has checked that sharebean is non-null. The icon,
     * title, subtitle and URL all come from its data.
     */
    fun openShare() {
        UmengInterface.startShare((myActivity as Activity?)!!, sharebean!!.data.getShareIcon(), sharebean!!.data.getShareTitle(), sharebean!!.data.getShareSubtitle(), sharebean!!.data.getShareUrl())
    }


    /**
     * Nothing runs unless the result is RESULT_OK. Code 35 comes from openSinglePhoto. Code 188 is
     * handled only while isupdate is set. Codes 23 and 21 first ask for a photo permission choice,
     * and code 235 carries a PictureSelector result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                if (isupdate) {
                    Netloading.a = 0
                    val images = ArrayList<LocalMedia>()
                    val result: List<BaseMedia> = Boxing.getResult(data) ?: throw NullPointerException()
                    if (result.size > 0) {
                        val ly = result.size
                        // Each Boxing item becomes a LocalMedia with media type 0 for an image and
                        // 1 otherwise, and its show type and favorability are copied. Two images
                        // and a video give media types 0, 0 and 1.
                        for (i in 0 until ly) {
                            val l = LocalMedia()
                            l.setPath(result[i].getPath())
                            //图片、视频
                            if (result[i].getType() == BaseMedia.TYPE.IMAGE) {
                                l.setMediaType(0)
                            } else {
                                l.setMediaType(1)
                            }
                            l.setShowType(result[i].getShowType())
                            l.setFavorability(result[i].getFavorite())

                            images.add(l)
                        }
                    }

                    // The helper returns a new list that replaces listBeans. The grid only changes
                    // the next time switchRecycle runs.
                    val tlist = PhotoUpBean.upPhotoImg(myActivity, true, listBeans, images, null)

                    listBeans = tlist

                }
            } else if (23 == requestCode) {
                var photoType = 0
                // Conversion and upload happen only inside this callback, after an option is
                // picked. The picked value becomes the show type, and as the callback runs here
                // every item gets media type 0. A pick of 2 also sets favorability to 50.
                PopupSingleBottom.showDefault(context, 0, "照片权限", object : CallBackInterface.IntegerCallBack {
                    override fun onCallBack(item: Int) {
                        photoType = item
                        val images = ArrayList<LocalMedia>()
                        val result: List<BaseMedia> = Boxing.getResult(data) ?: throw NullPointerException()

                        if (result.size > 0) {
                            val ly = result.size
                            for (i in 0 until ly) {
                                val l = LocalMedia()
                                l.setPath(result[i].getPath())
                                //图片、视频
                                if (23 == requestCode) {
                                    l.setMediaType(0)
                                } else {
                                    l.setMediaType(1)
                                }
                                l.setShowType(photoType)
                                if (photoType == 2) {
                                    l.setFavorability(50)
                                }
                                images.add(l)
                            }
                            val tlist = PhotoUpBean.upPhotoForHw(myActivity, true, listBeans, images, null)

                            listBeans = tlist
                        }
                    }
                }, UpTypeUtils.PhotoType())
            } else if (21 == requestCode) {
                var photoType = 0
                // Same flow as the branch above, except every item gets media type 1. Both
                // branches pass the result to upPhotoForHw and keep the returned list.
                PopupSingleBottom.showDefault(context, 0, "照片权限", object : CallBackInterface.IntegerCallBack {
                    override fun onCallBack(item: Int) {
                        photoType = item
                        val images = ArrayList<LocalMedia>()
                        val result: List<BaseMedia> = Boxing.getResult(data) ?: throw NullPointerException()

                        if (result.size > 0) {
                            val ly = result.size
                            for (i in 0 until ly) {
                                val l = LocalMedia()
                                l.setPath(result[i].getPath())
                                l.setMediaType(1)
                                l.setShowType(photoType)
                                if (photoType == 2) {
                                    l.setFavorability(50)
                                }
                                images.add(l)
                            }
                            val tlist = PhotoUpBean.upPhotoForHw(myActivity, true, listBeans, images, null)

                            listBeans = tlist

                        }
                    }
                }, UpTypeUtils.PhotoType())
            } else if (235 == requestCode) {
                // PictureSelector's own result format is read here, and getMedia uploads only its
                // first item.
                getMedia(PictureSelector.obtainMultipleResult(data))
            } else if (35 == requestCode) {
                // The code-35 result from openSinglePhoto. Only the path is copied, because
                // getMedia needs nothing else.
                val images = ArrayList<LocalMedia>()
                val result: List<BaseMedia> = Boxing.getResult(data) ?: throw NullPointerException()

                if (result.size > 0) {
                    val ly = result.size
                    for (i in 0 until ly) {
                        val l = LocalMedia()
                        l.setPath(result[i].getPath())
                        images.add(l)
                    }

                    getMedia(images)

                }

            }
            // Runs straight after the branch above, so for codes 23 and 21 it runs before the
            // popup callback does. Those branches do not read isupdate.
            isupdate = false
        }
    }

    /**
     * 无照片时显示空视图，否则显示照片列表
     */
    fun switchRecycle() {
        // The adapter is reset only when there are photos. An empty list hides the grid but leaves
        // the adapter's earlier items in place.
        if (CheckUtil.isEmpty(listBeans)) {
            ll_photo_null.setVisibility(View.VISIBLE)
            ry_upimglist.setVisibility(View.GONE)
        } else {
            ll_photo_null.setVisibility(View.GONE)
            ry_upimglist.setVisibility(View.VISIBLE)
            photoAdapter.resetMedioList(listBeans)
        }

    }

    fun initData() {
        // The whole refresh is skipped when the profile data is empty, so the views keep their
        // previous values.
        if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData())) {
            tag_txt.setText(UserInfoBean.getInstance().getData().getAvatarTag())
            // Kept for showUp, which passes it to PerUtil.getPermiss when multi-photo picking
            // starts.
            CanChooseType = UserInfoBean.getInstance().getData().getIsHasVerifyTag() == 1


            val builder = Glide.with(v.getContext()).load(UserInfoBean.getInstance().getData().getAvatar())

            builder.into(iv_avatar)

            tv_nickName.setText(UserInfoBean.getInstance().getData().getNickname())

            // A lady gets the yrz icon and the novip text only when she is both verified and has
            // uploaded a self photo; every other lady gets wzr_icon. The novip text is never set
            // back in the other cases.
            if (UserInfoBean.getInstance().getData().isLady) {
                if (UserInfoBean.getInstance().getData().isVerify()) {
                    if (UserInfoBean.getInstance().getData().getIsUploadSelfPhoto() == 1) {
                        novip.setText("真人已认证")
                        rzlogo.setImageResource(R.mipmap.yrz)

                    } else {
                        rzlogo.setImageResource(R.mipmap.wzr_icon)
                    }
                } else {
                    rzlogo.setImageResource(R.mipmap.wzr_icon)
                }
            } else {
                if (UserInfoBean.getInstance().getData().getVipLevel() > 0) {
                    // The VIP level is wrapped with a modulo so the index stays inside the icon
                    // array. If the array held 5 icons, level 7 would show the icon at index 2.
                    rzlogo.setImageResource(VipConfig.VIP_LEVEL_TIP_ICON[UserInfoBean.getInstance().getData().getVipLevel() % VipConfig.VIP_LEVEL_TIP_ICON.size])
                } else {
                    rzlogo.setImageResource(R.mipmap.icon_vip_level_normal)
                }


            }

            tv_user_id.setText("ID:" + UserInfoBean.getInstance().getData().getUserId())

            // The three balances are formatted by TextUtil.setTextNum and written into their text
            // views.
            TextUtil.setTextNum(UserInfoBean.getInstance().getData().getGrapefruit_balance(), tv_day_income)

            TextUtil.setTextNum(UserInfoBean.getInstance().getData().getWmBalance(), tv_tiny_coin)

            TextUtil.setTextNum(UserInfoBean.getInstance().getData().getDiamondBalance(), tv_diamond)


            lay_tag.setTags(UserInfoBean.getInstance().getData().getVipLevel(), UserInfoBean.getInstance().getData().tags)


            // 新上传但还没有地址的照片放回资料的照片列表
            if (!CheckUtil.isEmpty(listBeans)) {
                for (`object` in listBeans) {
                    if (`object`.isNewUp) {
                        if (CheckUtil.isEmpty(`object`.getMediaUrl())) {
                            UserInfoBean.getInstance().getData().getPhotoList().add(`object`)
                        } else {
                            `object`.setNewUp(false)
                        }
                    }
                }
            }

            listBeans.clear()
            listBeans.addAll(UserInfoBean.getInstance().getData().getPhotoList())


            // Any count of 1 or more shows the visitor sentence, and 0 or less shows the
            // placeholder text.
            if (UserInfoBean.getInstance().getData().destroyPhotoCount >= 1) {
                fknum.setText("已有" + UserInfoBean.getInstance().getData().destroyPhotoCount + "人访问过我的照片")
            } else {
                fknum.setText("暂无")
            }

            switchRecycle()
        }
    }

    /*
      图片选择获取回调
     */
    fun getMedia(mediaList: List<LocalMedia>?) {
        // Null or empty input returns before any upload. Otherwise only the first item's path is
        // uploaded, a successful upload refetches the profile, and progress reports are ignored.
        if (CheckUtil.isEmpty(mediaList)) {
            return
        }
        Netloading.getInstance().uploadImg(myActivity, true, 0, mediaList!![0].path, object : Netloading.QiNiuImgKeyInterface {
            override fun onSuccess(task_id: Int, key: String?, count: Int) { getMydata(true) }
            override fun progress(task_id: Int, key: String?, percent: Double) {}
        })

    }


    /**
     * Stays false until the first initData and is updated by each later one.
     */
    var CanChooseType = false

    /**
     * 打开单张照片选择
     */
    protected fun openSinglePhoto() {
        // Request code 35 ties this single-image Boxing picker to the matching branch in
        // onActivityResult.
        Boxing.of(BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image))
                .withIntent(context, BoxingActivity::class.java)
                .start(this, 35, 0, false, false)


    }


    /**
     * 多张照片选择
     */
    protected fun showUp() {
        // The picker that PerUtil.getPermiss may start returns through onActivityResult, where a
        // code-188 result is handled only while isupdate is set.
        PerUtil.getPermiss(context, this, CanChooseType)
    }


    protected override fun layoutId(): Int {
        return R.layout.fragment_information
    }

}
