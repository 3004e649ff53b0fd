package com.ralvato.you.view.user

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.LadySeeWindow
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.view.timer.CountDownBgTextView
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.my.AccountActivity
import com.muddzdev.styleabletoast.StyleableToast
import java.util.Timer
import kotlin.concurrent.timerTask

class WMUserInfoActivity : BaseMediaActivity() {
    lateinit var countdown_tv: CountDownBgTextView//倒计时布局
    lateinit var countdown_tv_tip: TextView//保护XXXX
    lateinit var ll_protected: LinearLayout//倒计时布局
    private var IsSystemNewsUserChat = false
    /**
     * Checks run in order and only the first match acts. Same sex and a pending profile request
     * block chat outright. Later branches choose how to pay: payUserChat(0) spends diamonds, 1
     * uses a privacy card and 2 uses a chat card.
     */
    fun onTalkWithOther(view: View, type: Int) {
        //点击私聊
        //如果同性别则不能点击
        if (infoBean.Sex == UserInfoBean.getInstance().data.Sex) {
            StyleableToast.makeText(this, "\u540c\u6027\u522b\u4e0d\u80fd\u6709\u9a9a\u64cd\u4f5c\u5466~", Toast.LENGTH_SHORT, R.style.mytoast).show()
        } else if (infoBean.isApplyLook) {
            WMToast.showToast(this, "请先申请查看TA的资料！")
        } else if (IsSystemNewsUserChat) {
            UserInfoWindow.NewUserChatCard(this, object : UserInfoWindow.PayMsgInterface {
                override fun onClickBt2(item: Int) {
                    payUserChat(1)
                }

                override fun onClickBt1(item: Int) {
                }
            })
        } else if (infoBean.isSystemFreeChat == 1) {
            payUserChat(0)
        } else if (infoBean.isFreeChat == 1) {
            // A value of 0 pays straight away; any other value offers the free-chance dialog
            // first.
            if (infoBean.isExpendFreeChance == 0) {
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
                UserInfoWindow.showLadySeeWidown(
                    this, infoBean.chatFee.toString()
                    , (UserInfoBean.getInstance().data.IsUploadSelfPhoto == 1)
                    , object : LadySeeWindow.LadySeeCardInterface {
                        override fun clickpayZuanshi() {
                            payUserChat(0)
                        }
                    })
            } else {
                // With no chatHint and type other than 0, the dialog text is empty.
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
                    UserInfoWindow.openSeeSocilaDialog(
                        this, str, "" + infoBean.chatFee
                        , object : UserInfoWindow.PayMsgInterface {
                            override fun onClickBt1(item: Int) {
                                // In this dialog Bt1 pays, only when chooseItem is 0, and Bt2
                                // opens the account screen.
                                if (chooseItem == 0) {
                                    payUserChat(0)
                                }
                            }

                            override fun onClickBt2(item: Int) {
                                goToNewActivity(AccountActivity::class.java)
                            }
                        })
                } else {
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
    lateinit var infoBean: UserInfoBean//用户信息
    fun initData() {
        // The timer fires on a background thread, so the view lookup waits 200 ms and then
        // switches to the UI thread.
        Timer().schedule(timerTask {
            runOnUiThread { initCountDown() }
        }, 200)
    }
    private fun initCountDown() {
        // These lateinit views are assigned only here. setCountDown reads them, so it must run
        // after initCountDown or it throws.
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
}
