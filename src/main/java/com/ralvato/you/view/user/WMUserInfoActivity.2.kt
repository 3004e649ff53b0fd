package com.ralvato.you.view.user

import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.GiftBean
import com.ralvato.you.bean.MyUserMoudle
import com.ralvato.you.bean.NewUserInfoMoudle
import com.ralvato.you.bean.PaySucEvent
import com.ralvato.you.bean.ProtectGiftBean
import com.ralvato.you.bean.UpdateLabelBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.view.TagVerticalLayout
import com.ralvato.you.common.view.UserInfoPhotoAdapter
import com.ralvato.you.common.view.timer.CountDownBgTextView
import com.ralvato.you.picture.PhotoListBean
import com.ralvato.you.utils.InitAd
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sz.widget.image.RoundImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WMUserInfoActivity : BaseMediaActivity() {
    override fun todo() {
        supportPostponeEnterTransition()
        EventBus.getDefault().register(this)
        initView()

        ProtectGiftBean.getInstance().getDataList(this)
        //礼物
        GiftBean.getInstance().getDataList(this)
        getDynamicMsg()
        initData()
    }
    /**
     * Runs on every return to the page, so the flag is refreshed after leaving and coming back.
     */
    override fun onResume() {
        super.onResume()
        //获取用户信息
        loadUserData(true)
    }

    /**
     * 获取用户信息
     */
    private fun loadUserData(br: Boolean) {
        // Both lookups write the same flag, so whichever succeeds last decides its value; this one
        // uses the viewed user's id.
        Netloading.getInstance().getUserInfo(
                this@WMUserInfoActivity,br,
                infoBean.userId,
                object : StringCallback() {
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onSuccess(response: Response<String>?) {
                        // A null response, bad JSON or missing data is swallowed here, so the flag
                        // keeps its previous value; a non-zero status leaves it unchanged too.
                        try {
                            val myUserMoudle = GsonUtils.fromJson(response!!.body(),
                                    MyUserMoudle::class.java)
                            if (myUserMoudle.status == 0) {
                                IsSystemNewsUserChat = myUserMoudle.data.isIsSystemNewsUserChat
                                // This is persisted so the value is still there after the page
                                // closes.
                                SPUtils.getInstance().put("IsSystemNewsUserChat", IsSystemNewsUserChat)
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
        // Same request for the logged-in user's id, with the same handling as above.
        Netloading.getInstance()
                .getUserInfo(
                        this@WMUserInfoActivity,br,
                        UserInfoBean.getInstance().data.userId,
                        object : StringCallback() {
                            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                            override fun onSuccess(response: Response<String>?) {
                                try {
                                    val myUserMoudle = GsonUtils.fromJson(response!!.body(),
                                            MyUserMoudle::class.java)
                                    if (myUserMoudle.status == 0) {
                                        IsSystemNewsUserChat = myUserMoudle.data.isIsSystemNewsUserChat
                                        SPUtils.getInstance().put("IsSystemNewsUserChat", IsSystemNewsUserChat)
                                    }
                                } catch (e: Exception) {

                                }
                            }

                        })
    }



    /**
     * 评价标签
     */
    lateinit var hyxylist: List<UserInfoBean.UserImpressAppraiseBean>
    lateinit var hypfAdapterUtil: HypfAdapterUtil





    var ass = true
    /**
     * 页面更新标签消息处理
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLabel(msg: UpdateLabelBean) {
        // Types other than 1 and 2 are ignored.
        if (msg.type == 1) {
            lay_tag.setNsVis()
        } else if (msg.type == 2) {
            lay_tag.setHpVis()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHbVideo(sucEvent: PaySucEvent) {
        // sucEvent.position must be a valid index into infoBean.photoList, or this throws before
        // the adapter is told.
        infoBean.photoList[sucEvent.position].thumbnail = sucEvent.path
        // showType 0 switches the item to its unlocked display; only that one row is rebound
        // below.
        infoBean.photoList[sucEvent.position].showType = 0
        photoAdapter.notifyItemChanged(sucEvent.position)
    }

    var IsSystemNewsUserChat = false


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    lateinit var manager: ViewPagerLayoutManager
    lateinit var smallmanager: LinearLayoutManager


    var position = 0


    lateinit var initad: InitAd

    lateinit var smallrl: RecyclerView
    lateinit var smalllist: List<PhotoListBean>
    lateinit var img_dynamicpic_0: RoundImageView
    lateinit var img_dynamicpic_1: RoundImageView
    lateinit var img_dynamicpic_2: RoundImageView
    lateinit var view_33: LinearLayout



    lateinit var userInfomoudle: NewUserInfoMoudle
    lateinit var infoBean: UserInfoBean
    lateinit var photoAdapter: UserInfoPhotoAdapter

    lateinit var lay_tag: TagVerticalLayout
    lateinit var hyxyrl: RecyclerView


    var bShowInfoDialog = false
    lateinit var backs: ImageView
    lateinit var my_dynamic: LinearLayout


    lateinit var seticon: ImageView
    lateinit var tv_dyan_hint: TextView
    lateinit var ll_protected: LinearLayout
    lateinit var iv_protect_her: ImageView
    lateinit var tv_protect_her: TextView
    lateinit var countdown_tv: CountDownBgTextView
    lateinit var countdown_tv_tip: TextView

    lateinit var iv_video_call: ImageView
    lateinit var tv_video_call: TextView
    lateinit var iv_private_chat: ImageView
    lateinit var tv_private_chat: TextView
}
