/*
 * Runs the phone-number screen that serves registration, binding a phone to a third-party login,
 * forgotten-password and password-reset flows, with the mode picked from Intent extras in
 * initView. The user enters a phone number and passes a captcha dialog in sendCodeClick, which
 * leads to goToNextCode requesting an SMS code and starting a once-per-second countdown on
 * tv_forget. The send-code response sets isRegister, and nextClick reads that flag to choose
 * between checking phone plus code, calling userRegister for third-party accounts, or handing the
 * inputs to the invite-code screen. Successful logins store the token, sign the user in and route
 * to profile completion, invite selection, real-name checks or the home screen.
 */
package com.ralvato.you.view.register

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ralvato.you.R
import com.ralvato.you.base.BaseHeadActivity
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.WMConfig
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.DefaultModle
import com.ralvato.you.bean.MyRegisterMoudle
import com.ralvato.you.bean.NewLoginBean
import com.ralvato.you.bean.ProtocolBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.bean.VerifytokenMoudle
import com.ralvato.you.common.utils.SysUtils
import com.ralvato.you.jpush.MyReceiver
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.home.WMHomeActivity
import com.ralvato.you.view.my.RealManActivity
import com.ralvato.you.view.webview.WebViewAcitvity
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.muddzdev.styleabletoast.StyleableToast
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import com.tencent.qcloud.tim.uikit.component.NoticeLayout
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.briretix.ImSdkTools
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class WMRegisterPhoneActivity : BaseHeadActivity() {
    lateinit var zhanghao: EditText
    lateinit var bdzh_ll: LinearLayout
    lateinit var wjmm_ll: LinearLayout
    lateinit var chat_notice_layout: NoticeLayout //绑定账号提示
    lateinit var viewline: View
    lateinit var phone_ll: LinearLayout
    lateinit var nextclick: SuperTextView
    lateinit var openid: String//第三方登录返回的id
    lateinit var auname: String//第三方登录返回的昵称
    lateinit var auiconurl: String
    lateinit var gender: String
    lateinit var tv_agreement: TextView
    lateinit var et_login_pwd: EditText
    lateinit var ll_agreement: LinearLayout
    lateinit var et_phone_code: EditText
    lateinit var et_code: EditText
    lateinit var tv_forget: SuperTextView
    /**
     * Timer and task driving the countdown; both are replaced when startTimer finds timer null,
     * and setCodeText and onDestroy null the timer out again.
     */
    protected var timer: Timer? = null
    protected var tasktimer: TimerTask? = null
    /**
     * Seconds left on the resend countdown; setCodeText lowers it once per tick and puts it back
     * to 60 when it drops below zero.
     */
    var i: Int = 60
    var type: Int = 0//第三方登录的type
    /**
     * Screen mode read from INTENT_BIND_PHONE_TYPE: 1 binds a phone, 2 is forgotten password, 3 is
     * password reset, and anything else (including the default 0) is plain registration.
     */
    var bindPhone: Int = 0
    /**
     * Set only by the send-code response in goToNextCode and read by nextClick to choose the login
     * path over the register path; false until a code has been requested.
     */
    private var isRegister: Boolean = false
    /**
     * Rebuilt as a new UserInfoBean in each successful login or register callback and filled from
     * the response before UserInfoBean.userLogin is called.
     */
    lateinit var bbb: UserInfoBean

    override fun todo() {
        initView()
        initData()
    }

    fun isRegister(): Boolean {
        return isRegister
    }

    fun setRegister(register: Boolean) {
        isRegister = register
    }

    override fun layoutId(): Int {
        return R.layout.activity_register_phone
    }

    /**
     * Must run before any click handler, since it reads the mode extras and binds every lateinit
     * view the handlers use.
     */
    fun initView() {
        bindPhone = intent.getIntExtra("INTENT_BIND_PHONE_TYPE", 0)
        type = intent.getIntExtra("INTENT_AUTH_TYPE", 0)
        initHead(getString(R.string.phone_regist), -1)
        // The lateinit third-party fields get empty defaults first, so reading them later cannot
        // throw when the screen was opened without the auth extras.
        auname = ""
        openid = ""
        gender = ""
        auiconurl = ""

        //若是第三方注册进来的
        if (intent.hasExtra("INTENT_AUTH_NAME")) auname =
            intent.getStringExtra("INTENT_AUTH_NAME").toString()
        // A key that is present but holds null still yields the text "null", because toString on a
        // null String? returns that literal.
        if (intent.hasExtra("INTENT_AUTH_OPENID")) openid =
            intent.getStringExtra("INTENT_AUTH_OPENID").toString()
        if (intent.hasExtra("INTENT_AUTH_GENDER")) gender =
            intent.getStringExtra("INTENT_AUTH_GENDER").toString()
        if (intent.hasExtra("INTENT_AUTH_ICONURL")) auiconurl =
            intent.getStringExtra("INTENT_AUTH_ICONURL").toString()

        et_phone_code = findViewById<EditText>(R.id.et_phone_code)
        nextclick = findViewById<SuperTextView>(R.id.nextclick)
        et_code = findViewById<EditText>(R.id.et_code)
        zhanghao = findViewById<EditText>(R.id.zhanghao)
        bdzh_ll = findViewById<LinearLayout>(R.id.bdzh_ll)
        wjmm_ll = findViewById<LinearLayout>(R.id.wjmm_ll)
        viewline = findViewById<View>(R.id.viewline)
        // Only recolours nextclick; a code of exactly 6 characters gives the teal, white-text look
        // and any other length gives the grey one, whatever the password holds.
        et_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 6) {
                    nextclick.setSolid(Color.parseColor("#27D3D0"))
                    nextclick.setTextColor(Color.WHITE)
                } else {
                    nextclick.setShaderEnable(false)
                    nextclick.setSolid(Color.parseColor("#E7E7E7"))
                    nextclick.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }
        })
        et_login_pwd = findViewById<EditText>(R.id.et_login_pwd)

        et_login_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Example: password "abc123" (6 chars) with code "123456" gives the teal look,
                // while the same password with a 5-digit code stays grey.
                if (s.toString().length >= 6 && null != et_code.getText() && et_code.getText().toString().length == 6) {
                    nextclick.setSolid(Color.parseColor("#27D3D0"))
                    nextclick.setTextColor(Color.WHITE)
                } else {
                    nextclick.setShaderEnable(false)
                    nextclick.setSolid(Color.parseColor("#E7E7E7"))
                    nextclick.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }
        })
        // This watcher reads tv_forget, which is bound a few statements later; that works because
        // the callback only runs once the user edits the field, after initView has returned.
        et_phone_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Eleven characters is the length sendCodeClick also demands, so tv_forget only
                // looks active when a send would pass that check.
                if (s.toString().length == 11) {
                    tv_forget.setSolid(Color.parseColor("#27D3D0"))
                    tv_forget.setTextColor(Color.WHITE)
                } else {
                    tv_forget.setShaderEnable(false)
                    tv_forget.setSolid(Color.parseColor("#E7E7E7"))
                    tv_forget.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }
        })
        tv_forget = findViewById<SuperTextView>(R.id.tv_forget)
        ll_agreement = findViewById<LinearLayout>(R.id.ll_agreement)
        phone_ll = findViewById<LinearLayout>(R.id.phone_ll)
        chat_notice_layout = findViewById<NoticeLayout>(R.id.chat_notice_layout)
        // Branches are tried in order, so a third-party entry (type >= 1) shows the bind-phone
        // layout even when bindPhone is 2 or 3; for example bindPhone 2 with type 1 lands here,
        // not in the forgotten-password branch.
        if (bindPhone == 1 || type >= 1) {   //绑定手机号
            setTitle(R.string.bind_phone)
            chat_notice_layout.visibility = View.VISIBLE
            chat_notice_layout.setmContentExtraText("根据相关政策规定,注册帐号需要验证您的手机号码")
            et_phone_code.hint = "请填写您的手机号码"
            ll_agreement.visibility = View.GONE
        } else if (bindPhone == 2) {  //忘记密码
            et_phone_code.hint = "绑定的手机号"
            phone_ll.visibility = View.GONE
            setTitle(R.string.forget_pwd)

            ll_agreement.visibility = View.GONE
        } else if (bindPhone == 3) {     //更换密码
            et_phone_code.hint = "登录的手机号码"
            setTitle(getString(R.string.forget_pwd) + "-重置")
            ll_agreement.visibility = View.GONE
            bdzh_ll.visibility = View.GONE
        } else {   //手机号注册
            setTitle(R.string.phone_regist)
        }
        tv_agreement = findViewById<TextView>(R.id.tv_agreement)
        tv_agreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Falls back to WMConfig.WEB_URL while ProtocolBean has no data, so the link still
                // opens something before the protocol data is present.
                WebViewAcitvity.openDefaultWebView(
                    this@WMRegisterPhoneActivity,
                    if (ProtocolBean.getInstance().data == null) WMConfig.WEB_URL else ProtocolBean.getInstance().data.agreementUrl
                )
            }
        })
    }

    /**
     * Asks the shared ProtocolBean to check its data; the agreement click reads from that same
     * instance.
     */
    fun initData() {
        ProtocolBean.getInstance().CheckData()
    }

    //发送验证码按钮点击，先弹出图形验证
    fun sendCodeClick(v: View) {
        // Guard order matters: a wrong length stops before the busy check and before any captcha
        // is shown.
        if (et_phone_code.text.toString().length != 11) {
            WMToast.showToast("手机号填写不对哦")
            return
        }
        // While the countdown runs, setCodeText keeps replacing the label with the countdown text,
        // so this comparison fails and repeat taps are refused until the label is restored.
        if (tv_forget.text.toString() != "发送验证码") {
            WMToast.showToast("请勿频繁点击")
            return
        }

        /**
         * 验证码SDK
         */
        var appId = "YOUR_CAPTCHA_APP_ID"//从腾讯云申请的appId
        // The captcha result is delivered as JSON; only after it succeeds is the SMS request sent.
        val tCaptchaDialog = TCaptchaDialog(this, appId, object : TCaptchaVerifyListener {
            override fun onVerifyCallback(jsonObject: JSONObject?) {
                // ret 0 passes ticket, randstr and appid from the captcha result on to
                // goToNextCode; -1001 and every other value are only logged, so nothing is sent
                // and no countdown starts.
                val ret: Int = jsonObject!!.getInt("ret")
                if (ret == 0) {
                    goToNextCode(
                        jsonObject.getString("ticket")!!,
                        jsonObject.getString("randstr")!!,
                        jsonObject.getString("appid")!!
                    )
                } else if (ret == -1001) {
                    Log.i("TAG", "重试")
                } else {
                    Log.i("TAG", "错误")
                }
            }
        }, null)
        tCaptchaDialog.setOnCancelListener(DialogInterface.OnCancelListener { //点击空白区域 或者 点击返回按钮引起验证码弹窗消失 会回调此函数
            tv_forget.isClickable = true //恢复发送验证码按钮 再次可点击
        })

        // Shown without blocking; the send carries on later inside onVerifyCallback.
        tCaptchaDialog.show()

    }

    //发送验证码
    fun goToNextCode(ticket: String, rand: String, appId: String) {
        // The countdown starts before the request is sent, so it runs even if the request later
        // fails.
        startTimer()
        // The scene argument is "2" for bindPhone 2 and 3 and "1" for every other mode, including
        // third-party binding.
        Netloading.getInstance()
            .sendCode(et_phone_code.text.trim().toString(),
                ticket, rand, appId,
                if (bindPhone >= 2) "2" else "1",  //手机验证码 1 注册 2 忘记密码
                "4",
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        Log.i("qwer", "发送验证码接口=" +response!!.body())
                        var bean: DefaultModle = GsonUtils.fromJson(
                            response.body(),
                            DefaultModle::class.java
                        )

                        // Status 1078 reveals wjmm_ll and viewline and leaves isRegister false, so
                        // nextClick goes down the register path; any other status shows the server
                        // message and sets isRegister true for the checkPhone path.
                        if (bean.status == 1078) {
                            wjmm_ll.setVisibility(View.VISIBLE)
                            viewline.setVisibility(View.VISIBLE)
                            isRegister = false
                        } else {
                            ToastUtil.toastShortMessage(bean.msg)
                            isRegister = true
                        }
                    }
                })

    }

    /**
     * Reuses the running timer when one exists; otherwise it builds a new Timer and task whose
     * ticks switch to the UI thread, because setCodeText touches views.
     */
    fun startTimer() {
        if (timer == null) {
            timer = Timer()
            tasktimer = object : TimerTask() {
                override fun run() {
                    runOnUiThread(Runnable { setCodeText() })
                }
            }
        }
        // Zero delay and a 1000 ms period, so the first tick fires at once and takes the label
        // straight to 59.
        timer?.schedule(tasktimer, 0, 1000)
    }

    /**
     * Runs once per tick on the UI thread to count down the label and, when it runs out, restore
     * the button.
     */
    fun setCodeText() {
        // Trace from 60: ticks show 59 down to 0, and the 61st tick takes i to -1, which restores
        // the send label, makes tv_forget clickable, resets i to 60 and cancels and drops the
        // timer so the next startTimer builds a fresh one.
        i--
        if (i < 0) {
            tv_forget.setText(resources.getString(R.string.send_verification_code))
            tv_forget.setClickable(true)
            i = 60
            timer?.cancel()
            timer = null
        } else {
            tv_forget.setText(String.format("倒计时(%d)", i))
        }
    }

    /**
     * Cancelling here stops further ticks from posting setCodeText onto a destroyed screen.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * 下一步
     */
    fun nextClick(v: View) {
        // True after a send whose status was not 1078: checks phone and code on the server and
        // handles the reply as a login.
        if (isRegister) { //直接注册
            Netloading.getInstance()
                .checkPhone(
                    this@WMRegisterPhoneActivity,
                    et_phone_code.text.trim().toString(),
                    et_code.text.trim().toString(),
                    object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            var bean: NewLoginBean =
                                GsonUtils.fromJson(
                                    response!!.body(),
                                    NewLoginBean::class.java
                                )

                            // Created before the checks, but only filled and logged in once the
                            // response passes the empty, status 1000 and null-data guards.
                            bbb = UserInfoBean()
                            if (CheckUtil.isEmpty(bean)) return
                            // Status 1000 is treated as a rejection: the server message is shown
                            // and nothing is stored.
                            if (bean.status == 1000) {
                                StyleableToast.makeText(
                                    context,
                                    bean.msg,
                                    Toast.LENGTH_SHORT,
                                    R.style.mytoast
                                )
                                    .show()
                                return
                            }
                            if (bean.data == null) {
                                StyleableToast.makeText(
                                    context,
                                    bean.msg,
                                    Toast.LENGTH_SHORT,
                                    R.style.mytoast
                                )
                                    .show()
                                return
                            }
                            // IsTourist is stored as false only when registerOpenMemberStatus is
                            // 0; any other value, 2 included, stores true.
                            if (bean.data.registerOpenMemberStatus == 0) {
                                SPUtils.getInstance().put(WMConfig.IsTourist, false)
                            } else {
                                SPUtils.getInstance().put(WMConfig.IsTourist, true)
                            }

                            // The token goes to SPUtils and into the bean, then userLogin,
                            // cleanUserInstance and initBaseData run in that order before any
                            // navigation.
                            SPUtils.getInstance().put("UserToken", bean.data.userToken)
                            bbb.userToken = bean.data.userToken
                            bbb.setUserId(bean.data.userId.toString())
                            bbb.ImSign = bean.data.imSign
                            bbb.isUserInfo = bean.data.isUserInfo
                            bbb.sex = bean.data.sex
                            UserInfoBean.userLogin(bbb)
                            UserInfoBean.cleanUserInstance()
                            WMApplication.getInstance().initBaseData()



                            // Status 1502 is checked only after the session has been stored, so
                            // the real-name screen opens with the user already logged in; it opens
                            // with argument 1 and this screen stays open.
                            if (bean.status == 1502){ //跳转实名认证

                                RealManActivity.openActivity(this@WMRegisterPhoneActivity,1)
                                return
                            }

                            // isRepeatVerify 1 hands the parsed response to startRz, which runs
                            // the identity check and routes the same way only if that check
                            // succeeds.
                            if (bean.data.isRepeatVerify == 1) {
                                startRz(bean)
                                return
                            }
                            else{
                                /**验证通过继续往下走流程  跳转*/

                                if(bean.data.registerOpenMemberStatus==2){
                                    // Routing priority: registerOpenMemberStatus 2 goes to profile
                                    // completion with the server's sex; otherwise isUserInfo 0
                                    // goes to profile completion (gender fixed to 1) when
                                    // isOpenedMember is 1 and to invite selection when it is not;
                                    // all other cases go home.
                                    var intent1 = Intent(
                                        this@WMRegisterPhoneActivity,
                                        WMPerfectInformationActivity::class.java
                                    )
                                    intent1.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER,bean.data.sex)
                                    startActivity(
                                        intent1
                                    )
                                    finish()
                                }else if (bean.data.isUserInfo == 0) {
                                    if (bean.data.isOpenedMember == 1) {
                                        var intent = Intent(
                                            this@WMRegisterPhoneActivity,
                                            WMPerfectInformationActivity::class.java
                                        )
                                        intent.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER,1)
                                        startActivity(
                                            intent
                                        )
                                        finish()
                                    } else {

                                        // Does not call finish, so this screen stays in the back
                                        // stack behind the invite screen.
                                        InvideCodeActivity.openSelect(
                                            this@WMRegisterPhoneActivity,
                                            UserInfoBean.getInstance().userToken,
                                            bean.data.registerInviteStatus,
                                            bean.data.registerMemberStatus,
                                            et_phone_code.text.toString(),
                                            et_login_pwd.text.trim().toString()
                                        )
                                    }
                                } else {
                                    // Only users who already have profile info get
                                    // MyReceiver.sendRegis before heading home.
                                    MyReceiver.sendRegis(WMApplication.getInstance() as Context)

                                    var intent1 = Intent(
                                        this@WMRegisterPhoneActivity,
                                        WMHomeActivity::class.java
                                    )
                                    startActivity(
                                        intent1
                                    )
                                    finish()
                                }
                            }
                        }
                    })

        } else {
            // Third-party types 1 and 2 register directly with the openid, nickname, avatar and
            // gender taken from the Intent.
            if (type == 1 || type == 2) {
                // Any gender text other than the exact male character maps to "2", so an empty
                // gender from a missing extra registers as "2".
                var sex = if (gender == "男") "1" else "2"
                Netloading.getInstance()
                    .userRegister(
                        this,
                        et_phone_code.text.trim().toString(),
                        et_login_pwd.text.trim().toString(),
                        et_code.text.trim().toString(),
                        openid, //openid
                        type, //type
                        auname, //第三方注册是昵称
                        auiconurl, //第三方注册是头像
                        sex, //第三方注册是性别
                        object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                var bean: MyRegisterMoudle =
                                    GsonUtils.fromJson(
                                        response!!.body(),
                                        MyRegisterMoudle::class.java
                                    )

                                // Only status 0 logs in and opens home; any other status leaves
                                // this screen as it is and shows no message.
                                if (bean.status == 0) {
                                    bbb = UserInfoBean()
                                    SPUtils.getInstance().put("UserToken", bean.data.userToken)
                                    bbb.userToken = bean.data.userToken
                                    bbb.setUserId(bean.data.userId.toString())
                                    bbb.ImSign = bean.data.imSign
                                    bbb.isUserInfo = bean.data.isUserInfo
                                    bbb.sex = sex.toInt()
                                    UserInfoBean.userLogin(bbb)
                                    UserInfoBean.cleanUserInstance()
                                    WMApplication.getInstance().initBaseData()
                                    MyReceiver.sendRegis(WMApplication.getInstance() as Context)

                                    var intent = Intent(
                                        this@WMRegisterPhoneActivity,
                                        WMHomeActivity::class.java
                                    )
                                    startActivity(
                                        intent
                                    )
                                    finish()
                                }
                            }
                        })
            } else {
                // Plain registration: phone, code and password are checked locally and nothing is
                // sent from here.
                var code = et_phone_code.text.trim().toString()
                var code1 = et_code.text.trim().toString()
                var code2 = et_login_pwd.text.trim().toString()
                // The code must be at least 4 characters; for example "123" is refused. Kotlin's
                // or evaluates both sides, which is harmless here because length on an empty
                // string is 0.
                if (TextUtils.isEmpty(code1) or (code1.length < 4)) {
                    showToast("请输入正确的验证码")
                    return
                }
                // Passwords shorter than 6 characters, for example "abc12", are refused before the
                // invite screen opens.
                if (TextUtils.isEmpty(
                        code2
                    ) or (code2.length < 6)
                ) {
                    showToast("请输入正确的密码")
                    return
                }
                // Code, phone and password are passed in openSelect's order with an empty token.
                // onBackPressed then closes this screen, so going back from the invite screen
                // skips it.
                InvideCodeActivity.openSelect(
                    this,
                    "",
                    code1,
                    code, code2
                )
                onBackPressed()
            }
        }
    }

    //用于判断用户是否是历史实名认证
    private fun startRz(bean: NewLoginBean) {
        // Fetches a verify token and only then starts the SDK identity check through
        // SysUtils.startRz; a non-zero status just shows the server message.
        Netloading.getInstance().getVerToken(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var moudle: VerifytokenMoudle =
                    GsonUtils.fromJson(
                        response.body(),
                        VerifytokenMoudle::class.java
                    )
                if (moudle.status == 0) {

                    // The listener keeps the whole login response, so the success branch can route
                    // with the same fields nextClick would have used.
                    SysUtils.startRz(
                        this@WMRegisterPhoneActivity,
                        moudle.data.verifyToken,
                        object : SysUtils.RezhengListener {
                            // Failure undoes the login that nextClick just stored: the user
                            // instance is cleared, the login is quit and the IM SDK is logged out
                            // before the message is shown.
                            override fun renzhengfail() {
                                UserInfoBean.cleanUserInstance()
                                UserInfoBean.quitLogin()
                                ImSdkTools.getInstance().loginOut()
                                showToast("认证失败,不是本人无法登陆")
                            }

                            // Uses the same routing as the non-verify path in nextClick, so a
                            // change to one set of routing rules needs the same change in the
                            // other.
                            override fun renzhengsuc() {
                                if(bean.data.registerOpenMemberStatus==2){
                                    var intent1 = Intent(
                                        this@WMRegisterPhoneActivity,
                                        WMPerfectInformationActivity::class.java
                                    )
                                    intent1.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER,bean.data.sex)
                                    startActivity(
                                        intent1
                                    )
                                    finish()
                                }else if (bean.data.isUserInfo == 0) {
                                    if (bean.data.isOpenedMember == 1) {//已开通会员
                                        var intent = Intent(
                                            this@WMRegisterPhoneActivity,
                                            WMPerfectInformationActivity::class.java
                                        )
                                        intent.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER,1)
                                        startActivity(
                                            intent
                                        )
                                        finish()
                                    } else {

                                        InvideCodeActivity.openSelect(
                                            this@WMRegisterPhoneActivity,
                                            UserInfoBean.getInstance().userToken,
                                            bean.data.registerInviteStatus,
                                            bean.data.registerMemberStatus,
                                            et_phone_code.text.toString(),
                                            et_login_pwd.text.trim().toString()
                                        )
                                    }
                                } else {
                                    MyReceiver.sendRegis(WMApplication.getInstance() as Context)

                                    var intent1 = Intent(
                                        this@WMRegisterPhoneActivity,
                                        WMHomeActivity::class.java
                                    )
                                    startActivity(
                                        intent1
                                    )
                                    finish()
                                }
                            }
                        })

                } else {
                    showToast(moudle.msg)
                }

            }
        })
    }
}
