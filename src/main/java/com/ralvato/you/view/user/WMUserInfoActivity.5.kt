package com.ralvato.you.view.user

import android.content.Context
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.DefaultBean
import com.ralvato.you.bean.DefaultModle
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.dialog.UserInfoWindow.CardInterface
import com.ralvato.you.common.dialog.UserInfoWindow.PayMsgInterface
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.chat.WMChatActivity
import com.ralvato.you.view.my.AccountActivity
import com.ralvato.you.view.wallet.NewWalletActivity
import com.fm.openinstall.OpenInstall
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.muddzdev.styleabletoast.StyleableToast

class WMUserInfoActivity : BaseMediaActivity() {

    /**
     * Must be assigned before any method here runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var infoBean: UserInfoBean


    var chooseItem = 0
    fun publishAppraise(card: Int, speed: Int, quality : Int, performance : Int, behavior : Int){
        Netloading.getInstance().sendUAppraise(infoBean.userId, card, speed, quality, performance, behavior, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // A null or empty parse result leaves both the ratings view and the profile
                // unchanged.
                val gsonObj = BaseBean.getGsonObj(this@WMUserInfoActivity, DefaultBean::class.java, response!!.body())
                if (!CheckUtil.isEmpty(gsonObj)) {
                    if(gsonObj!!.status == 0){
                        // The ratings view is updated locally first, then the profile is reloaded
                        // from the server.
                        ual_ratings.setAppraise(card, speed, quality, performance, behavior, infoBean.isMan)
                        loadUserData(true)
                    }
                }

            }
        })
    }






    private fun openPayChoose(item : Int){
        chooseItem = item
        if(UserInfoBean.getInstance().data.isLady && UserInfoBean.getInstance().data.isUploadSelfPhoto == 0){
            UserInfoWindow.NeedUploadPhoto(this,object:PayMsgInterface{
                override fun onClickBt1(item : Int) {}
                override fun onClickBt2(item : Int) {}
            })
        }else{
            // The callback reads the chooseItem field, set above, instead of its own item
            // argument: 0 pays for chat, any other value requests the social account with useCard
            // 0.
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

    fun sendSocialAccount(){
        UserInfoWindow.openSendSocilaDialog(this, infoBean.userId,object:PayMsgInterface{
            override fun onClickBt1(item : Int) {}
            override fun onClickBt2(item : Int) {}
        })
    }





    /**
     * A status of 201 opens the wallet, 0 reloads the profile, and any other status shows the
     * server message. A null response throws at the !!.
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


    fun setFree() {
        infoBean.isFreeChat = 1
        infoBean.isExpendFreeChance = 0
    }

    private fun payUserChat(index: Int) {
        Netloading.getInstance().getUserChat(infoBean.userId, index, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val bean: DefaultModle = GsonUtils.fromJson(response!!.body(), DefaultModle::class.java)

                if (bean.status == 201) {
                    NewWalletActivity.startNewWallerAct(1, this@WMUserInfoActivity)
                } else if (bean.status == 0) {
                    // The local bean is marked as free chat before it is handed to the chat
                    // screen, so that screen sees the unlocked state.
                    setFree()
                    OpenInstall.reportEffectPoint("open-door", 1)
                    WMChatActivity.open(this@WMUserInfoActivity, this@WMUserInfoActivity.infoBean)
                } else {
                    showToast(bean.msg)
                }
            }
        })
    }






    fun onClickIMmsg(v: View, type: Int) {
        if (this.infoBean.Sex == UserInfoBean.getInstance().data.Sex) {
            // Same-sex profiles are rejected before any other check, so none of the unlock dialogs
            // or requests below run for them.
            StyleableToast.makeText(this, "同性别不能有骚操作呦~", Toast.LENGTH_SHORT, R.style.mytoast).show()
            return
        }
        // A pending view request also stops here, ahead of the free, privacy-card and paid unlock
        // paths.
        if(infoBean.isApplyLook){
            WMToast.showToast(this,"请先申请查看TA的资料！")
            return
        }
        if (this.infoBean.isFreeSocial == 1) {
            // With the free chance at 0 the number is shown directly: type 1 shows WechatNumber,
            // type 2 shows QQNumber, and any other type opens nothing.
            if (infoBean.isExpendFreeSocailChance == 0) {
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
                UserInfoWindow.openSeeSocilaDialogss(this, "使用一次机会解锁TA的微信\n(今天还有" + infoBean.todayFreeChatTimes + "次机会)", false, "使用1次机会", object : PayMsgInterface {
                    override fun onClickBt1(integer: Int) {}

                    override fun onClickBt2(integer: Int) {
                        // Passes useCard 0, while the card button below passes 2; the same type
                        // fills both the index and type arguments.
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
            // A privacy card is offered before any paid option whenever the count is above zero.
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
                        // toInt() truncates, so a chatFee of 12.5 shows as 12 here, while
                        // toFloat().toString() shows "12.5", and 12 shows as "12.0".
                        UserInfoWindow.PayMoneyDialog(this, "想要获取TA的微信?", infoBean.chatFee.toFloat().toInt(), object : PayMsgInterface {
                            override fun onClickBt1(integer: Int) {}

                            override fun onClickBt2(integer: Int) {
                                getSocialAccount(type,type,0)

                            }
                        })
                    }
                } else {
                    val payMsg: String = if (!CheckUtil.isEmpty(infoBean.chatHint)) infoBean.chatHint else "你要解锁查看TA的微信吗?"
                    if (UserInfoBean.getInstance().data.IsMember != 1) {
                        UserInfoWindow.openSeeSocilaDialog(this, payMsg, infoBean.chatFee.toFloat().toString(),object:PayMsgInterface{
                            override fun onClickBt1(item : Int) {
                                // Only requests while chooseItem, a field that openPayChoose
                                // overwrites, is still 0.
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


}
