package com.ralvato.you.view.register

import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.ralvato.you.R
import com.ralvato.you.base.BaseHeadActivity
import com.ralvato.you.base.WMConfig
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.ProtocolBean
import com.ralvato.you.view.webview.WebViewAcitvity
import com.coorchice.library.SuperTextView
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import com.tencent.qcloud.tim.uikit.component.NoticeLayout
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

class WjmmActivity : BaseHeadActivity() {
    lateinit var et_code: EditText
    lateinit var et_phone_code: EditText
    lateinit var et_login_pwd: EditText
    lateinit var tv_account: TextView
    lateinit var tv_forget: SuperTextView
    lateinit var ll_agreement: LinearLayout
    lateinit var phone_ll: LinearLayout
    lateinit var bdzh_ll: LinearLayout
    lateinit var tv_agreement: TextView
    lateinit var zhanghao: EditText
    var bindPhone: Int = 0
    var type = 0
    lateinit var auname: String// 第三方登录 登录人的名字
    lateinit var openid: String  //第三方登录 返回的openid
    lateinit var gender: String  //第三方登录 返回的性别
    lateinit var auiconurl: String  //第三方登录 返回的头像
    lateinit var phoneCode: String
    var Verifytype = 0 //1 代表是账号登录，  0 代表手机号码登录

    protected var tasktimer: TimerTask? = null
    /**
     * Non-null only while a countdown is set up. setCodeText and onDestroy cancel it and set it
     * back to null.
     */
    protected var timer: Timer? = null
    /**
     * Seconds left in the resend countdown. setCodeText lowers it on each tick and sets it back to
     * 60 when the countdown ends.
     */
    var i: Int = 60
    lateinit var chat_notice_layout: NoticeLayout
    lateinit var nextclick: SuperTextView

    override fun layoutId(): Int {
        return R.layout.activity_wjmm

    }

    override fun todo() {
        initView()
        initData()
    }

    fun initData() {
        ProtocolBean.getInstance().CheckData()
    }

    fun initView() {
        //是否绑定手机登录
        bindPhone = intent.getIntExtra("INTENT_BIND_PHONE_TYPE", 0)
        //是否三方登录
        type = intent.getIntExtra("INTENT_AUTH_TYPE", 0)

        initHead(getString(R.string.phone_regist), -1)
        // Each field is overwritten only when its extra is present, because getStringExtra returns
        // null for a missing key and toString would turn that null into the text "null".
        auname = ""
        openid = ""
        gender = ""
        auiconurl = ""
        if (intent.hasExtra("INTENT_AUTH_NAME")) {
            auname =  intent.getStringExtra("INTENT_AUTH_NAME").toString()
        }
        if (intent.hasExtra("INTENT_AUTH_OPENID")) {
            openid = intent.getStringExtra("INTENT_AUTH_OPENID").toString()
        }
        if (intent.hasExtra("INTENT_AUTH_GENDER")) {
            gender = intent.getStringExtra("INTENT_AUTH_GENDER").toString()
        }
        if (intent.hasExtra("INTENT_AUTH_ICONURL")) {
            auiconurl = intent.getStringExtra("INTENT_AUTH_ICONURL").toString()
        }
        et_phone_code = findViewById(R.id.et_phone_code)
        nextclick = findViewById(R.id.nextclick)
        et_code = findViewById(R.id.et_code)
        zhanghao = findViewById(R.id.zhanghao)
        bdzh_ll = findViewById(R.id.bdzh_ll)
        et_login_pwd = findViewById(R.id.et_login_pwd)
        et_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Restyles nextclick only when the code is exactly 6 characters, the password at
                // least 6 and the account name at least 6. For example, code "123456", password
                // "abcdef" and account "user01" pass, while a 5-digit code falls to the else
                // branch. The style does not block clicks, because nextClick runs its own checks.
                if (s!=null&&s.toString().length==6&&et_login_pwd.text!=null &&et_login_pwd.getText().toString().length >= 6
                    &&zhanghao.getText().toString().length >= 6){
                    nextclick.solid = Color.parseColor("#27D3D0")
                    nextclick.setTextColor(-0x1)
                }else{
                    nextclick.setShaderEnable(false)
                    nextclick.solid = Color.parseColor("#E7E7E7")
                    nextclick.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }
        })
        // 密码 输入框
        et_login_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Checks only the password (at least 6 characters) and the code (exactly 6);
                // zhanghao is not consulted here.
                if (s.toString() != null && s.toString().length >= 6 &&et_code.text!=null &&et_code.text.toString().length==6){
                    nextclick.solid = Color.parseColor("#27D3D0")
                    nextclick.setTextColor(-0x1)
                } else {
                    nextclick.setShaderEnable(false)
                    nextclick.solid = Color.parseColor("#E7E7E7")
                    nextclick.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }

        })
        // 手机号 输入框
        et_phone_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked: 11 characters restyle tv_forget, and any other
                // length, 12 included, reverts it.
                if (s.toString().length == 11) {
                    tv_forget.solid = Color.parseColor("#27D3D0")
                    tv_forget.setTextColor(-0x1)
                } else {
                    tv_forget.setShaderEnable(false)
                    tv_forget.solid = Color.parseColor("#E7E7E7")
                    tv_forget.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }
        })
        // 账号 输入框
        zhanghao.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only changes the look of tv_forget. Its clickability is set by the captcha and
                // countdown code.
                if (s.toString().length >= 6) {
                    tv_forget.solid = Color.parseColor("#27D3D0")
                    tv_forget.setTextColor(-0x1)
                } else {
                    tv_forget.setShaderEnable(false)
                    tv_forget.solid = Color.parseColor("#E7E7E7")
                    tv_forget.setTextColor(Color.parseColor("#B9B9B9"))
                }
            }
        })

        tv_account = findViewById(R.id.tv_account)
        //    验证码发送
        tv_forget  = findViewById(R.id.tv_forget)
        ll_agreement = findViewById(R.id.ll_agreement)
        phone_ll = findViewById(R.id.phone_ll)
        chat_notice_layout = findViewById(R.id.chat_notice_layout)

        et_phone_code.setHint("登录的手机号码")
        // Replaces the phone_regist title given to initHead above with the forgot-password title
        // plus a suffix.
        title = getString(R.string.forget_pwd) + "-重置"
        ll_agreement.visibility = View.GONE
        tv_agreement = findViewById(R.id.tv_agreement)
        tv_agreement.setOnClickListener(object : View.OnClickListener {
            override  fun onClick(view: View) {
                // Uses the agreement URL from ProtocolBean when its data is non-null and falls
                // back to WMConfig.WEB_URL otherwise. initData calls CheckData on the same
                // singleton.
                WebViewAcitvity.openDefaultWebView(
                    this@WjmmActivity,
                    if (ProtocolBean.getInstance().data == null) WMConfig.WEB_URL else ProtocolBean.getInstance().data!!.agreementUrl
                )
            }
        })
        // With account login off, the account row is hidden and the phone row is shown. With it
        // on, the layout's own visibility is kept.
        if (!SPUtils.getInstance().getBoolean(WMConfig.OpenAccountLogin, false)){
            bdzh_ll.visibility = View.GONE
            phone_ll.visibility = View.VISIBLE
        }
    }

    /**
     * 获取验证码
     *
     * @param v
     */
    fun sendCodeClick(v: View) {
        // Turned off at once so a second tap cannot open another captcha. Each non-passing path,
        // whether an error result or a cancel, turns it back on.
        tv_forget.setClickable(false)
        //初始化验证码
        var dialog = TCaptchaDialog(this, "YOUR_CAPTCHA_APP_ID", object : TCaptchaVerifyListener{
            override fun onVerifyCallback(json: JSONObject?) {
                // ret 0 passes the ticket and randstr to goToNextCode. -1001 and every other value
                // only log and re-enable the send button. json is asserted non-null.
                var ret = json!!.getInt("ret")
                if (ret == 0){
                    goToNextCode(json!!.getString("ticket"),json!!.getString("randstr"))
                } else if (ret == -1001){
                    Log.i("TAG","重试")
                    tv_forget.setClickable(true)
                } else {
                    Log.i("TAG","错误")
                    tv_forget.setClickable(true)
                }
            }
        },null)
        // Re-enables the send button when the user dismisses the captcha without finishing it.
        dialog.setOnCancelListener(object : DialogInterface.OnCancelListener{
            override fun onCancel(dialogInterface: DialogInterface?) {
                tv_forget.setClickable(true)
            }
        })
        dialog.show()
    }

    fun goToNextCode(ticket:String,rand:String){
        // The countdown starts before sendCode2 is called, so the button stays locked for the
        // whole countdown whatever that call does.
        tv_forget.setClickable(false)
        startTimer()
        // Makes the same mode choice as nextClick: Verifytype 0 sends the trimmed phone number and
        // 1 sends the trimmed account name.
        if (!SPUtils.getInstance().getBoolean(WMConfig.OpenAccountLogin, false)) {  //正常手机号登录
            phoneCode = et_phone_code.getText().toString().trim()
            Verifytype = 0
        } else { //账号登录
            Verifytype = 1
            phoneCode = zhanghao.getText().toString().trim()
        }
        Netloading.getInstance().sendCode2(phoneCode, ticket, rand, Verifytype)
    }



    /**
     * 获取验证码 开启计时器
     */
    fun startTimer() {
        // The timer and its task are built only when no timer exists. setCodeText nulls timer when
        // a countdown ends, so the next send builds new ones.
        if (timer == null) {
            timer = Timer()
            tasktimer = object : TimerTask() {
                override  fun run() {
                    runOnUiThread { setCodeText()  }
                }
            }
        }
        // Fires at once and then every 1000 ms. run posts setCodeText to the UI thread, because a
        // TimerTask runs on the timer's own thread and views must be changed on the main thread.
        timer!!.schedule(tasktimer, 0, 1000)
    }



    fun setCodeText() {
        // Trace: starting from 60, the first tick shows 59 and the sixtieth shows 0. The
        // sixty-first tick takes i to -1, restores the send text, re-enables the button, sets i
        // back to 60 and stops the timer, so the countdown lasts about 60 seconds.
        i--
        if (i < 0) {
            tv_forget.setText(getResources().getString(R.string.send_verification_code))
            tv_forget.setClickable(true)
            i = 60
            timer!!.cancel()
            timer = null
        } else {
            tv_forget.setText(String.format("倒计时(%d)", i))
            tv_forget.setClickable(false)
        }
    }


    /**
     * 下一步按钮
     *
     * @param v
     */
    fun nextClick(v: View) {
        // Recomputed here rather than taken from goToNextCode, so the identifier sent is whatever
        // the field holds at this moment.
        if (!SPUtils.getInstance().getBoolean(WMConfig.OpenAccountLogin, false)) {  //正常手机号登录
            phoneCode = et_phone_code.getText().toString().trim()
            Verifytype = 0
        } else { //账号登录
            phoneCode = zhanghao.getText().toString().trim()
            Verifytype = 1
        }

        val authCode = et_code.getText().toString().trim()
        val pwd = et_login_pwd.getText().toString().trim()

        // Accepts codes of 4 or more characters, so "123" shows a toast and stops. Kotlin's `or`
        // evaluates both sides, and an empty string just has length 0.
        if (TextUtils.isEmpty(authCode) or (authCode.length < 4)) {
            showToast("请输入正确的验证码")
            return
        }
        // The password is trimmed first, so "  abc  " counts as 3 characters and is rejected.
        if (TextUtils.isEmpty(pwd) or (pwd.length < 6)) {
            showToast("请输入正确的密码")
            return
        }

        // 重置密码
        val presenter = Netloading.getInstance()
        presenter.reSetPassword(this, phoneCode, pwd, authCode, Verifytype)

    }

    /**
     * Cancelling the timer stops further ticks from posting setCodeText after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }
}
