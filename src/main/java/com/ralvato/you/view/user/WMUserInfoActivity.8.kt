package com.ralvato.you.view.user

import android.content.Intent
import android.view.View

import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.entity.BaseMedia
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.GiftBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.callback.CallBackInterface
import com.ralvato.you.common.dialog.PeopleBottom
import com.ralvato.you.common.dialog.PopupWindows
import com.ralvato.you.common.dialog.ProtectDialog
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.dialog.view.NewGiftDialog
import com.ralvato.you.common.utils.SysUtils
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.PerUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.chat.WMChatActivity
import com.ralvato.you.view.my.DynamicActivity
import com.ralvato.you.view.wallet.NewVipActivity
import com.ralvato.you.view.wallet.NewWalletActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.WMPicturePreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import com.muddzdev.styleabletoast.StyleableToast
import com.briretix.bean.MsgGiftBean

import java.util.ArrayList

class WMUserInfoActivity : BaseMediaActivity() {

    /**
     * Must be assigned before any click handler runs; reading a lateinit property before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var infoBean: UserInfoBean
    /**
     * Starts at 0, so a successful 3000 result opens chat unless something sets another value
     * first.
     */
    private var chooseItem = 0



    fun onClickSendGift(v: View) {
        if (PerUtil.IsTouristLogin(this)) {
            return
        }
        // Tourist logins stop here with no toast from this method. Same-sex pairs get a toast and
        // stop.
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
                override fun onProtect(item: Int) {
                    // item indexes the shared GiftBean list. Price and balance are both parsed
                    // with SysUtils.parseInt before comparing. For example, a balance of "50"
                    // against a price of "100" gives 50 < 100, so the deposit prompt shows and
                    // nothing is sent.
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
                    // A new MsgGiftBean is built from the selected entry, and addSendGift receives
                    // this profile's id and nickname before the logged-in user's.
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

    fun onClickLine(v: View) {
        if (PerUtil.IsTouristLogin(this)) {
            return
        }
        if (infoBean.Sex == UserInfoBean.getInstance().Sex) {
            StyleableToast.makeText(this, "同性别不能有骚操作哟~", 0, R.style.mytoast).show()
            return
        }
        // Checks run in this order: apply-to-view, mic allowed, online. The video chooser opens
        // only after all of them pass.
        if (infoBean.isApplyLook) {
            WMToast.showToast(this, "请先申请查看TA的资料！")
            return
        }
        if (!infoBean.isAllowMic) {
            WMToast.showToast(this, "TA未开通音视频连接")
            return
        }
        // Only OnlineStatus 0 counts as offline; any other value lets the call go ahead.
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
    fun onClickProtect(view: View) {
        if (PerUtil.IsTouristLogin(this)) {
            return
        }
        if (infoBean.Sex == UserInfoBean.getInstance().Sex) {
            StyleableToast.makeText(this, "同性别不能有骚操作哟~", 0, R.style.mytoast).show()
            return
        }
        // Men without protect auth get the VIP prompt instead. Ladies with isUploadSelfPhoto == 0
        // get the upload prompt, whose buttons do nothing here.
        if (UserInfoBean.getInstance().data.isMan &&
            !UserInfoBean.getInstance().data.isOwnProtectAuth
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
            object : ProtectDialog.ProtectDialogInterface {
                override fun onProtect(item: Int) {
                    loadUserData(true)
                }

                override fun onPayButton() {
                    onPay()
                }
            }
        )
    }

    fun onClickDynamic(v: View) {
        DynamicActivity.openDynamicList(
            this,
            1,
            infoBean.userId,
            infoBean.nickname
        )
    }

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

    override fun onTitleMoreClick(view: View) {
        PeopleBottom.showDefault(this, object :
            PeopleBottom.peopleChoose {
            // 1 follows and then reloads the profile, 2 blocks, 3 reports, and 4 calls bjns. Any
            // other value, including 0, falls through to bjhp.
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


    fun openPhotoGrid(item: Int) {
        // These flags are set on PictureSelector itself rather than on an instance, so they stay
        // set for later uses until changed.
        PictureSelector.isPreview = true
        PictureSelector.isFromEdit = false
        PictureSelector.iFriends = infoBean.favorability
        WMPicturePreviewActivity.setViewPhotoListener(CallBackInterface.viewPhotoListener)
        // The boolean passed here is true only when the viewed profile's UserId matches the
        // logged-in user's.
        WMApplication.nineopenPhotoGrid(
            this, item, 0, infoBean.photoList, 1,
            infoBean.Avatar,
            UserInfoBean.getInstance().data.UserId == infoBean.UserId, 0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored and nothing below
        // runs.
        if (resultCode == -1) {
            if (requestCode == 3000) {
                // chooseItem decides what a successful 3000 result does: 1 or 2 reloads this
                // profile, 0 opens chat with this user, and any other value does nothing.
                if (chooseItem == 1 || 2 == chooseItem) {
                    loadUserData(true)
                } else if (chooseItem == 0) {
                    WMChatActivity.open(this, infoBean)
                }
            } else if (requestCode == 188) {
                val selectList: MutableList<LocalMedia> =
                    ArrayList()
                val medias: ArrayList<BaseMedia>? =
                    Boxing.getResult(data)
                if (medias!!.size > 0) {
                    // Only the path is carried over from each BaseMedia into a LocalMedia.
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

    override fun getMedia(list: List<LocalMedia>?) {
        // Returns before the upload when CheckUtil reports the list empty, so the upload below is
        // never reached in that case.
        if (CheckUtil.isEmpty(list)) {
            return
        }

        // Only the first item of the list is uploaded. Progress is ignored, and on success the
        // returned key goes to upUserLock.
        Netloading.getInstance().uploadImg(this, true, 0,
            list!![0].path, object : Netloading.QiNiuImgKeyInterface {
                override fun onSuccess(item: Int, imageKey: String, code: Int) {
                    upUserLock(imageKey)
                }

                override fun progress(item: Int, key: String?, percent: Double) {}
            })
    }

}
