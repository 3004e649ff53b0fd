package com.ralvato.you.view.setting

import android.content.Intent
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.ralvato.you.R
import com.ralvato.you.base.BaseHeadActivity
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.base.manager.WMActivityManager
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.ProtocolBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.BdsjhDialog
import com.ralvato.you.common.dialog.QrrzDialog
import com.ralvato.you.common.utils.GlideCacheUtil
import com.ralvato.you.common.utils.SysUtils
import com.ralvato.you.bean.VerifytokenMoudle
import com.ralvato.you.utils.DowloadApkUtils
import com.ralvato.you.utils.PerUtil
import com.ralvato.you.utils.PreferencesUtil
import com.ralvato.you.view.login.NewLoginActivity
import com.ralvato.you.view.my.InitGesture
import com.ralvato.you.view.register.WjmmActivity
import com.ralvato.you.view.webview.WebViewAcitvity
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sz.widget.SZListItem3
import com.sz.widget.SZSwitchItem
import com.briretix.ImSdkTools

class WMSystemSettingActivity : BaseHeadActivity() {
    lateinit var ssi_message_push: SZListItem3
    lateinit var opengesture: SZSwitchItem
    lateinit var ssi_phone_code: SZListItem3
    lateinit var ssi_change_pwd: SZListItem3
    lateinit var privatesetting: SZListItem3
    lateinit var view_login_out: View
    lateinit var ssi_clear_img_sd: SZListItem3
    lateinit var ssi_wm_user_agreement: SZListItem3
    lateinit var ssi_wm_user_privacy: SZListItem3
    lateinit var ssi_wm_user_standard: SZListItem3
    lateinit var ssi_wm_user_checkupdate: SZListItem3
    lateinit var zxzh:SZListItem3
    lateinit var zhyaq:SZListItem3
    /**
     * Set only from initRz's success callback, so it can stay uninitialized if the request fails
     * or has not returned yet; the phone row checks isInitialized before reading it.
     */
    lateinit var gesmoudle: UserInfoBean
    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so if the stored gesture became empty while the
        // user was away, the switch is turned off; a non-empty value leaves the switch as it is.
        val gesturestr = PreferencesUtil.getPreferences(
            "gesture",
            ""
        ) as String
        if (gesturestr.length == 0) {
            opengesture.setSwitch(false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_setting_system
    }

    override fun todo() {
        initHead(getString(R.string.setting), -1)

        setLineShow(false)
        opengesture = findViewById(R.id.opengesture);
        // Needs the switch already found, so it must stay after the findViewById call above it.
        InitGesture.Init(opengesture, this);
        ssi_message_push = findViewById(R.id.ssi_message_push)
        ssi_phone_code = findViewById(R.id.ssi_phone_code)
        ssi_change_pwd = findViewById(R.id.ssi_change_pwd)
        privatesetting=findViewById(R.id.privatesetting)
        view_login_out = findViewById(R.id.view_login_out)
        ssi_clear_img_sd = findViewById(R.id.ssi_clear_img_sd)
        ssi_wm_user_agreement = findViewById(R.id.ssi_wm_user_agreement)
        ssi_wm_user_privacy = findViewById(R.id.ssi_wm_user_privacy)
        ssi_wm_user_standard = findViewById(R.id.ssi_wm_user_standard)
        zxzh=findViewById(R.id.zxzh)
        ssi_wm_user_checkupdate = findViewById(R.id.ssi_wm_user_checkupdate)
        zhyaq=findViewById(R.id.zhyaq)
        //版本代号
        ssi_wm_user_checkupdate.setHiddenText(SysUtils.getAppVersionName(this))

        //标题加粗
        ssi_message_push.setTitleColor()
        ssi_phone_code.setTitleColor()
        ssi_change_pwd.setTitleColor()
        privatesetting.setTitleColor()
        ssi_clear_img_sd.setTitleColor()
        ssi_wm_user_agreement.setTitleNoBColor()
        ssi_wm_user_privacy.setTitleNoBColor()
        ssi_wm_user_standard.setTitleNoBColor()
        ssi_wm_user_checkupdate.setTitleColor()
        zhyaq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The same IsTouristLogin guard wraps most navigation rows, and a sub-screen opens
                // only when it returns false; the logout, cache, agreement, update and zxzh rows
                // skip this check.
                if (!PerUtil.IsTouristLogin(this@WMSystemSettingActivity)) {
                    goToNewActivity(ZhyaqActivity::class.java)
                }
            }
        })

        ssi_message_push.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!PerUtil.IsTouristLogin(this@WMSystemSettingActivity)) {
                    goToNewActivity(SettingMsgPushActivity::class.java)
                }
            }
        })

        // Shows an empty phone label instead of failing when the user singleton has no data yet.
        var inphone = if(UserInfoBean.getInstance().data == null) "" else UserInfoBean.getInstance().data.mobile
        ssi_phone_code.setHiddenText(inphone)

        ssi_phone_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!PerUtil.IsTouristLogin(this@WMSystemSettingActivity)) {
                    // Lady, verified users take the identity-check branch; everyone else gets
                    // BdsjhDialog, which leads straight to the change-phone screen.
                    if (UserInfoBean.getInstance().data.isLady && UserInfoBean.getInstance().data.isVerify()) {
                        // If initRz has not delivered a result yet, this tap only starts the fetch
                        // again and returns, so the user has to tap once more after it arrives.
                        if (!this@WMSystemSettingActivity::gesmoudle.isInitialized) {
                            initRz()
                            return
                        }
                        // Reads the freshly fetched info rather than the singleton; a value of 1
                        // adds a confirmation dialog and identity check before the number can be
                        // changed.
                        if (gesmoudle.data.isMemberOrVerify==1) {
                            QrrzDialog.openBdsjhDialog(this@WMSystemSettingActivity,object :
                                QrrzDialog.clickBdsjh{
                                    override fun jumpBdsjhAct() {
                                        startRz();
                                    }

                                })
                        } else {
                            var intent =
                                Intent(this@WMSystemSettingActivity, ChangePhoneNumActivity::class.java)
                            // Request code 154 is the same one used in the other two change-phone
                            // launches, although onActivityResult does not look at it.
                            this@WMSystemSettingActivity.startActivityForResult(intent, 154)
                        }
                    } else {
                        BdsjhDialog.openBdsjhDialog(this@WMSystemSettingActivity,
                            object :
                                BdsjhDialog.clickBdsjh {
                                override fun jumpBdsjhAct() {
                                    var intent =
                                        Intent(this@WMSystemSettingActivity, ChangePhoneNumActivity::class.java)
                                    startActivityForResult(intent, 154)
                                }
                            })
                    }
                }
            }

        })

        ssi_change_pwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!PerUtil.IsTouristLogin(this@WMSystemSettingActivity)) {
                    val intent = Intent(this@WMSystemSettingActivity, WjmmActivity::class.java)
                    // Type 2 is passed so WjmmActivity can tell this entry point apart from its
                    // other callers.
                    intent.putExtra("INTENT_BIND_PHONE_TYPE", 2)
                    startActivity(intent)
                }
            }
        })
        privatesetting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!PerUtil.IsTouristLogin(this@WMSystemSettingActivity)) {
                    val intent =
                        Intent(this@WMSystemSettingActivity, SettingPrivateActivity::class.java)
                    startActivity(intent)
                }
            }
        })



        view_login_out.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Logout order: clear the cached user, end the login state, log out of the IM SDK,
                // close every tracked activity, and only then start the login screen from this
                // still-valid context.
                UserInfoBean.cleanUserInstance()
                UserInfoBean.quitLogin()
                ImSdkTools.getInstance().loginOut()
                WMActivityManager.getInstance().finishAllActivity()
                goToNewActivity(NewLoginActivity::class.java)

            }
        })

        ssi_clear_img_sd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The label changes to "0k" before the deletions run, so it shows cleared whatever
                // the outcome of the calls below.
                ssi_clear_img_sd.setHiddenText("0k")
                GlideCacheUtil.getInstance().clearImageAllCache(this@WMSystemSettingActivity)
                // Besides the Glide image cache, both cache directories of the picture-selector
                // library are cleared.
                PictureFileUtils.deleteCacheDirFile(
                    this@WMSystemSettingActivity,
                    PictureMimeType.ofAll()
                )
                PictureFileUtils.deleteAllCacheDirFile(this@WMSystemSettingActivity)
            }
        })

        ssi_wm_user_agreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each protocol URL is read from ProtocolBean at click time, so it must already
                // hold data when the row is tapped.
                WebViewAcitvity.openDefaultWebView(this@WMSystemSettingActivity,ProtocolBean.getInstance().data.agreementUrl)
            }
        })

        ssi_wm_user_privacy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebViewAcitvity.openDefaultWebView(this@WMSystemSettingActivity,ProtocolBean.getInstance().data.privacyUrl)
            }
        })

        ssi_wm_user_standard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebViewAcitvity.openDefaultWebView(this@WMSystemSettingActivity,ProtocolBean.getInstance().data.standardUrl)
            }
        })
        ssi_wm_user_checkupdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts the version check; the true flag is passed on to Checkversion.
                DowloadApkUtils.Checkversion(this@WMSystemSettingActivity,true)
            }
        })

        zxzh.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                ZhzxshuomingActivity.goZhzxshuomingActivity(this@WMSystemSettingActivity)
            }

        })

        // Compares against the exact text that getCacheSize returns for an empty cache. For
        // example, "0.0Byte" is shown as "0k" to match the label set after clearing, while any
        // other string, such as a size in MB, is shown as it is.
        if (GlideCacheUtil.getInstance().getCacheSize(this).equals("0.0Byte")) {
            ssi_clear_img_sd.setHiddenText("0k")
        } else {
            ssi_clear_img_sd.setHiddenText(GlideCacheUtil.getInstance().getCacheSize(this))
        }
        // Prefetches user info so that gesmoudle is usually ready before the phone row is tapped.
        initRz()
    }
    /**
     * Requests user info for the current userId and, on success, parses the body into a
     * UserInfoBean stored in gesmoudle. There is no failure override, so an error leaves the field
     * unset and the phone row calls this again on the next tap.
     */
    private fun initRz() {
        Netloading.getInstance()
            .getUserInfo(
                this,
                false,
                UserInfoBean.getInstance().data.userId,
                object : StringCallback() {
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onSuccess(response: Response<String>?) {
                        val gsonToObj = BaseBean.getGsonToObj(
                            this@WMSystemSettingActivity,
                            UserInfoBean::class.java,
                            response!!.body()
                        )
                        gesmoudle = gsonToObj as UserInfoBean
                    }
                })
    }
     internal fun startRz() {
        // Fetches a verify token, parses it with GsonUtils and hands it to SysUtils.startRz, which
        // reports the result through the listener below.
        Netloading.getInstance().getVerToken(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val moudle =
                    GsonUtils.fromJson(response.body(), VerifytokenMoudle::class.java)
                SysUtils.startRz(this@WMSystemSettingActivity,moudle.data.verifyToken,object:SysUtils.RezhengListener{
                    // A failed check shows a toast and leaves the phone number unchanged.
                    override fun renzhengfail() {
                        showToast("认证失败..请准备好再试")
                    }

                    // A passed check goes to the same change-phone screen and request code as the
                    // branch without a check.
                    override fun renzhengsuc() {
                        val intent =
                            Intent(this@WMSystemSettingActivity, ChangePhoneNumActivity::class.java)
                        this@WMSystemSettingActivity.startActivityForResult(intent, 154)
                    }
                })
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that carries data updates the phone row, whatever the request or result code.
        // The label takes the "phonenum" extra as it is, which may be null if the extra is absent.
        if (data != null) {
            ssi_phone_code.setHiddenText(data.getStringExtra("phonenum"))
        }
    }
}
