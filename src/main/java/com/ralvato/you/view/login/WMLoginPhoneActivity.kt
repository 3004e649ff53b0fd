package com.ralvato.you.view.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.blankj.utilcode.util.GsonUtils
import com.ralvato.you.R
import com.ralvato.you.base.BaseHeadActivity
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.NewLoginBean
import com.ralvato.you.bean.PaySuccBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.jpush.MyReceiver
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.TextUtil
import com.ralvato.you.view.home.WMHomeActivity
import com.ralvato.you.view.register.InvideCodeActivity
import com.ralvato.you.view.register.WMPerfectInformationActivity
import com.ralvato.you.view.register.WMRegisterPhoneActivity
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WMLoginPhoneActivity : BaseHeadActivity() {
    lateinit var et_login_pwd: EditText
    lateinit var et_phone_code: EditText
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Runs on the main thread so finish() is called from the UI thread; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucc(bean: PaySuccBean) {
        if (bean.type == 1) {
            finish()
        }
    }
    override fun layoutId(): Int {
        return R.layout.activity_login_phone
    }

    override fun todo() {
        EventBus.getDefault().register(this)
        initHead(getString(R.string.login), 0)
        setLineShow(false)
        et_phone_code = findViewById(R.id.et_phone_code)
        et_login_pwd = findViewById(R.id.et_login_pwd)
        TextUtil.setEditTouchCursorListener(et_phone_code);
        TextUtil.setEditTouchCursorListener(et_login_pwd);
    }

    fun loginClick(v: View) {
        val phoneStr = et_phone_code.getText().trim().toString()
        val pwdStr = et_login_pwd.getText().trim().toString()
        // The keyboard is hidden before validation, so it is closed even when a toast follows.
        closeKey()
        //验证手机号
        if (TextUtils.isEmpty(phoneStr) or (phoneStr.length < 11)) {
            com.muddzdev.styleabletoast.StyleableToast.makeText(
                context,
                "请输入正确的手机号码~",
                android.widget.Toast.LENGTH_SHORT,
                R.style.mytoast
            ).show()
            return
        }
        //验证密码
        if (TextUtils.isEmpty(pwdStr) or (pwdStr.length < 6)) {
            com.muddzdev.styleabletoast.StyleableToast.makeText(
                context,
                "请输入正确的密码~",
                android.widget.Toast.LENGTH_SHORT,
                R.style.mytoast
            ).show()
            return
        }
        Netloading.getInstance().userLogin(this, phoneStr, pwdStr, object : StringCallback() {
            override fun onSuccess(response: Response<String?>?) {
                val bean =
                    GsonUtils.fromJson(
                        response!!.body(),
                        NewLoginBean::class.java
                    )
                // A fresh bean is built for every response and overwrites the field.
                bbb = UserInfoBean()
                if (!CheckUtil.isEmpty(bean)) {
                    // Status 1000 and any other status with null data both just show the server's
                    // msg; only a non-1000 status with data logs in.
                    if (bean.status === 1000) {
                        com.muddzdev.styleabletoast.StyleableToast.makeText(
                            context,
                            bean.msg,
                            android.widget.Toast.LENGTH_SHORT,
                            R.style.mytoast
                        ).show()
                    } else {
                        if (bean.data == null) {
                            com.muddzdev.styleabletoast.StyleableToast.makeText(
                                context,
                                bean.msg,
                                android.widget.Toast.LENGTH_SHORT,
                                R.style.mytoast
                            ).show()
                        } else {
                            bbb.setUserToken(bean.data.userToken)
                            bbb.setUserId(bean.data.userId.toString())
                            bbb.ImSign = bean.data.imSign
                            bbb.setIsUserInfo(bean.data.isUserInfo)
                            bbb.setSex(bean.data.sex)
                            // The token later read from UserInfoBean.getInstance() in the invite
                            // branch is read after userLogin and cleanUserInstance have run.
                            UserInfoBean.userLogin(bbb)
                            UserInfoBean.cleanUserInstance()
                            WMApplication.getInstance().initBaseData()
                            // isUserInfo 0 with isOpenedMember 1 opens
                            // WMPerfectInformationActivity with gender extra 1 and finishes.
                            // isUserInfo 0 otherwise opens the invite selection. Any other
                            // isUserInfo value calls MyReceiver.sendRegis and then goes home.
                            if (bean.data.isUserInfo == 0) {
                                if (bean.data.isOpenedMember === 1) {
                                    val i =
                                        Intent(
                                            this@WMLoginPhoneActivity,
                                            WMPerfectInformationActivity::class.java
                                        )
                                    i.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER, 1)
                                    startActivity(i)
                                    finish()
                                } else {
                                    // This branch does not finish, so the login screen stays
                                    // underneath; the phone text is passed as typed, the password
                                    // trimmed.
                                    InvideCodeActivity.openSelect(
                                        this@WMLoginPhoneActivity,
                                        UserInfoBean.getInstance().userToken, bean.data.registerInviteStatus, bean.data.registerMemberStatus, et_phone_code.text.toString(), et_login_pwd.text.trim().toString()
                                    )
                                }
                            } else {
                                MyReceiver.sendRegis(WMApplication.getInstance())
                                val i =
                                    Intent(
                                        this@WMLoginPhoneActivity,
                                        WMHomeActivity::class.java
                                    )
                                startActivity(i)
                                finish()
                            }
                        }

                    }
                }
            }
        })
    }

    /**
     * Reuses the phone-registration screen with INTENT_BIND_PHONE_TYPE 3; this screen stays open.
     */
    fun forgetPasswordClick(v: View) {
        val intent = Intent(this, WMRegisterPhoneActivity::class.java)
        intent.putExtra("INTENT_BIND_PHONE_TYPE", 3)
        startActivity(intent)
    }

    /**
     * Assigned only in the login success callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bbb: UserInfoBean
    fun closeKey() { //关闭软键盘的方法
        // Hides the soft keyboard through the decor view's window token with flags 0, whichever
        // view has focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = this.window.decorView
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
