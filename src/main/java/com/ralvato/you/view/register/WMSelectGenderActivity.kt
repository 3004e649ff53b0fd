package com.ralvato.you.view.register

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.ralvato.you.R
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.WMBaseActivity
import com.ralvato.you.base.WMConfig
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.base.http.WMHttpHelper
import com.ralvato.you.bean.DefaultModle
import com.ralvato.you.bean.InviteCodesBean
import com.ralvato.you.bean.NewLoginBean
import com.ralvato.you.bean.PaySuccBean
import com.ralvato.you.bean.RegisterBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.dialog.WMPopupListener
import com.ralvato.you.common.dialog.WMPopupWindow
import com.ralvato.you.jpush.MyReceiver
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.home.WMHomeActivity
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.muddzdev.styleabletoast.StyleableToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WMSelectGenderActivity : WMBaseActivity() {


    /**
     * 0 means nothing is chosen yet; selectManClick sets 1 and selectGirlClick sets 2. nextClick
     * refuses to continue while it is 0, and the register call, the invite routing and Login all
     * read it.
     */
    var gender = 0//当用户选择性别时，使用临时变量存储。

    lateinit var nan_tv: TextView
    lateinit var nv_tv: TextView

    lateinit var bt_sg_man: ImageView
    lateinit var bt_sg_gril: ImageView
    lateinit var iv_select_nan: ImageView
    lateinit var iv_select_nv: ImageView
    lateinit var surebtn: Button

    /**
     * Set from the register response only on the invite-code path, so the invite/verify callback
     * can pass it on to the next screen.
     */
    var temptoken = ""
    /**
     * Read from the launching Intent in initView and used for both register and login; the
     * verification code is sent only to register.
     */
    var Register_PHONE = ""
    var Register_PASS = ""
    var Register_YZM = ""
    /**
     * Assigned a fresh instance in each Login success callback before it is filled from the
     * response; reading it earlier would throw because it is lateinit.
     */
    lateinit var bbb: UserInfoBean;

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so finish can be called directly; any type other than 1 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucc(bean: PaySuccBean) {
        if (bean.type == 1) {
            finish()
        }
    }

    override fun todo() {
        EventBus.getDefault().register(this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Both check marks are hidden whenever the screen returns to the foreground; the chosen
        // state is shown instead by swapping the button images in the click handlers.
        iv_select_nv.visibility = View.GONE
        iv_select_nan.visibility = View.GONE
    }

    /*
    初始化控件
     */
    fun initView() {
        nan_tv = findViewById<TextView>(R.id.nan_tv)
        nv_tv = findViewById<TextView>(R.id.nv_tv)
        // getStringExtra returns null for a missing extra, and the template turns that into the
        // text "null", not an empty string.
        Register_PHONE = "${intent.getStringExtra(InvideCodeActivity.Register_PHONE)}"
        Register_PASS = "${intent.getStringExtra(InvideCodeActivity.Register_PASS)}"
        Register_YZM = "${intent.getStringExtra(InvideCodeActivity.Register_YZM)}"
        // All lateinit views must be bound here before any click handler or onResume touches them.
        iv_select_nan = findViewById(R.id.iv_select_nan)
        iv_select_nv = findViewById(R.id.iv_select_nv)
        bt_sg_gril = findViewById(R.id.bt_sg_gril)
        bt_sg_man = findViewById(R.id.bt_sg_man)
        surebtn = findViewById<Button>(R.id.surebtn)
    }


    fun nextClick(v: View) {
        // Example: tapping next before either gender button leaves gender at 0, so only the toast
        // appears and no popup or network call happens.
        if (gender == 0) {
            showToast("您还没选择性别~")

            return
        }

        // Popup kind 2 is passed to WMPopupWindow; both buttons dismiss it first.
        WMPopupWindow.showPopupWindow(2,
            this,
            object : WMPopupListener {
                override fun onContinueClick(vararg objects: Any?) {
                    WMPopupWindow.dismiss()
                    // The register request starts only when OpenInstall calls onInstall, so
                    // registration waits for install data; cancelling the popup never registers.
                    OpenInstall.getInstall(object : AppInstallAdapter() {

                        override fun onInstall(appData: AppData) {
                            startRegister(appData)
                        }
                    })

                }

                override fun onCancelClick(vararg objects: Any?) {
                    WMPopupWindow.dismiss()

                }
            })


    }

    /**
     * startRegister 开始注册,
     */

    fun startRegister(appData: AppData) {
        // Install data is a JSON string. When it is present, it is parsed into InviteCodesBean,
        // and its channel name, invite code and channel code are saved to SPUtils before the
        // register request is sent.
        if (!StringUtils.isEmpty(appData.data)) {
            //*****************   如果是安装需要注册。
            val inviteCodesBean =
                GsonUtils.fromJson(appData.data, InviteCodesBean::class.java)

            val instance = SPUtils.getInstance()
            instance.put("ChannelName", inviteCodesBean.channelName)
            SPUtils.getInstance().put("InviteCode", inviteCodesBean.inviteCode);
            SPUtils.getInstance().put("channelCode", inviteCodesBean.channelCode);
        }
        // Sends phone, verification code, password and gender; the callback routes on the response
        // status and flags.
        Netloading.getInstance()
            .userRegister(this, Register_PHONE, Register_YZM, Register_PASS, gender,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        val registerBean =
                            GsonUtils.fromJson(response!!.body(), RegisterBean::class.java)
                        // Status 1002 sends the user back to the phone-entry screen and closes
                        // this one.
                        if (registerBean.status == 1002) {
                            showToast(registerBean.msg)
                            startActivity(
                                Intent(
                                    this@WMSelectGenderActivity,
                                    WMRegisterPhoneActivity::class.java
                                )
                            )
                            finish()
                            return
                        }
                        // Any other non-zero status shows the message and leaves the user here to
                        // try again.
                        if (registerBean.status != 0) {
                            showToast(registerBean.msg)
                            return
                        }
                        // The invite and member flags are copied into fields so later callbacks
                        // and Login(1) can pass them to InvideCodeActivity.open; they stay 0 when
                        // data is null.
                        if (registerBean.data != null) {
                            registerInviteStatus = registerBean.data.registerInviteStatus
                            registerMemberStatus = registerBean.data.registerMemberStatus
                        }

                        // The install data is parsed a second time here rather than reused from
                        // the earlier block.
                        if (!StringUtils.isEmpty(appData.data)) {
                            //*****************   如果是安装需要注册。

                            val map = Netloading.addPublicKey()
                            val inviteCodesBean =
                                GsonUtils.fromJson(appData.data, InviteCodesBean::class.java)
                            // The map from addPublicKey gets the invite code added and becomes the
                            // body of the invite/verify request.
                            map.put("InviteCode", inviteCodesBean.inviteCode)
                            // With a non-empty invite code, the temporary token is saved as
                            // UserToken before the verify request is posted.
                            if (!StringUtils.isEmpty(inviteCodesBean.inviteCode)) {
                                temptoken = registerBean.data.userTempToken
                                SPUtils.getInstance().put("UserToken", temptoken)
                                WMHttpHelper.post(
                                    "invite/verify",
                                    "TAG",
                                    map,
                                    object : StringCallback() {
                                        override fun onSuccess(response: Response<String>) {
                                            val defaultModle = GsonUtils.fromJson(
                                                response.body(),
                                                DefaultModle::class.java
                                            )
                                            // Status 0 means the code was verified, so every
                                            // gender goes to the profile screen with the temp
                                            // token and an empty string. Otherwise gender 1 goes
                                            // to the invite-code screen with the stored flags, and
                                            // gender 2 still goes to the profile screen. This path
                                            // does not finish the activity.
                                            if (defaultModle.status == 0) {
                                                InvideCodeActivity.gotoPerfectInforActivity(
                                                    this@WMSelectGenderActivity,
                                                    temptoken,
                                                    "",
                                                    gender
                                                )
                                            } else {
                                                if (gender == 1) {
                                                    InvideCodeActivity.open(
                                                        this@WMSelectGenderActivity,
                                                        gender,
                                                        temptoken,
                                                        registerInviteStatus,
                                                        registerMemberStatus
                                                    )
                                                } else {
                                                    InvideCodeActivity.gotoPerfectInforActivity(
                                                        this@WMSelectGenderActivity,
                                                        temptoken,
                                                        "",
                                                        gender
                                                    )
                                                }
                                            }
                                        }
                                    })
                            } else {

                                // Covers install data without an invite code: the same body is
                                // parsed again and routed as in the no-install branch, except that
                                // the token is not put on UserInfoBean.
                                val registerBean =
                                    GsonUtils.fromJson(response.body(), RegisterBean::class.java)
                                if (registerBean!!
                                        .status == 0
                                ) {
                                    val sPUtils = SPUtils.getInstance()
                                    sPUtils.put("UserToken", registerBean.data.userTempToken)

                                    // Example: gender 1 with registerInviteStatus 1 opens the
                                    // invite-code screen, while gender 2 with the same flags falls
                                    // to the else branch and logs in.
                                    if ((registerBean.data.registerInviteStatus == 1
                                        || registerBean.data.registerMemberStatus == 1) && gender == 1
                                    ) {


                                        if (gender == 1) {
                                            InvideCodeActivity.open(
                                                this@WMSelectGenderActivity,
                                                gender,
                                                registerBean.data.userTempToken,
                                                registerInviteStatus,
                                                registerMemberStatus
                                            )
                                        }

                                    } else {
                                        // registerOpenMemberStatus 1 marks the user as a tourist
                                        // and logs in with type 0, which goes straight to home.
                                        // Any other value logs in with type 1, which routes by
                                        // gender after login.
                                        if (registerBean
                                                .data.registerOpenMemberStatus == 1
                                        ) {
                                            SPUtils.getInstance().put(WMConfig.IsTourist, true)
                                            Login(0)
                                        } else {
                                            Login(1)
                                        }
                                    }
                                } else {
                                    WMToast.showToast(registerBean.msg)
                                }

                            }
                        } else {
                            // Covers the case with no install data: the routing is the same, and
                            // the temporary token is also stored on the shared UserInfoBean
                            // instance.
                            val registerBean =
                                GsonUtils.fromJson(response.body(), RegisterBean::class.java)
                            if (registerBean!!
                                    .status == 0
                            ) {
                                val sPUtils = SPUtils.getInstance()
                                sPUtils.put("UserToken", registerBean.data.userTempToken)
                                val uu = UserInfoBean.getInstance()
                                uu.putTempToken(registerBean.data.userTempToken)
                                // The decision reads the flags from this parse, while open is
                                // passed the field copies; both come from the same response.
                                if ((registerBean.data.registerInviteStatus == 1
                                    || registerBean
                                        .data.registerMemberStatus ==1) && gender == 1
                                ) {
                                    InvideCodeActivity.open(
                                        this@WMSelectGenderActivity,
                                        gender,
                                        registerBean.data.userTempToken,
                                        registerInviteStatus,
                                        registerMemberStatus
                                    )

                                } else {

                                    if (registerBean
                                            .data.registerOpenMemberStatus == 1
                                    ) {
                                        SPUtils.getInstance().put(WMConfig.IsTourist, true)
                                        Login(0)
                                    } else {
                                        Login(1)
                                    }
                                }
                            } else {
                                WMToast.showToast(registerBean.msg)
                            }


                        }


                    }

                    // Only the default handling runs; no message is shown and the user stays on
                    // this screen.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                    }
                })
    }


    /**
     * Marks gender 1 and shows the selected man image beside the plain girl image; the confirm
     * button takes its active background, which nothing here resets.
     */
    fun selectManClick(v: View) {
        surebtn.setBackgroundResource(R.drawable.gradient_blue88_blue_74)
        gender = 1
        bt_sg_man.setImageResource(R.mipmap.sele_nan)
        bt_sg_gril.setImageResource(R.mipmap.icon_s_g_gril_bg)
    }

    /**
     * Mirror of selectManClick for gender 2, swapping which image is shown as selected.
     */
    fun selectGirlClick(v: View) {
        surebtn.setBackgroundResource(R.drawable.gradient_blue88_blue_74)
        gender = 2
        bt_sg_man.setImageResource(R.mipmap.icon_s_g_man_bg)
        bt_sg_gril.setImageResource(R.mipmap.sele_nv)
    }

    /**
     * selectGender 选择当前性别，并实时刷新控件显示。
     *
     * @param gd
     */
    fun selectGender(gd: Int) {
        // When a gender was already chosen, the previous image is reset first; then gd becomes the
        // gender and the current image is drawn.
        if (gender != 0) {
            nomalSelectGender()
        }
        gender = gd
        setCurrentGender()
    }

    /**
     * Copied from the register response data and passed to InvideCodeActivity.open; they stay 0
     * until a register response with data arrives.
     */
    var registerInviteStatus: Int = 0
    var registerMemberStatus: Int = 0

    /**
     * nomalSelectGender 普通选择状态
     */

    fun nomalSelectGender() {
        // Branches only on whether gender is positive, so 1 and 2 both take the first branch and
        // only 0 reaches the second.
        if (gender > 0) {
            bt_sg_gril.setImageResource(R.mipmap.sele_nv)

        } else {
            bt_sg_man.setImageResource(R.mipmap.sele_nan)
        }
    }

    fun setCurrentGender() {
        // Uses the same positive test, so any chosen gender draws the man image.
        if (gender > 0) {
            bt_sg_man.setImageResource(R.mipmap.sele_nan)
        } else {
            bt_sg_gril.setImageResource(R.mipmap.sele_nv)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_select_gender
    }

    /**
     * Type 0 logs in and goes to home. Any other value logs in and then opens the invite-code
     * screen for gender 1 or the profile screen otherwise. Both branches use the stored phone and
     * password, and return without navigating when the parsed response is empty, has status 1000
     * or has no data.
     */
    fun Login(type: Int) {
        if (type == 0) {
            Netloading.getInstance()
                .userLogin(this, Register_PHONE, Register_PASS, object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        val bean = GsonUtils.fromJson(response!!.body(), NewLoginBean::class.java)
                        // A new UserInfoBean is created for every response, including ones that
                        // return early below.
                        bbb = UserInfoBean();
                        if (CheckUtil.isEmpty(bean)) return;

                        if (bean.status == 1000) {
                            StyleableToast.makeText(context, bean.msg, Toast.LENGTH_SHORT, R.style.mytoast).show()
                            return;
                        }
                        if (bean.data == null) {
                            StyleableToast.makeText(context, bean.msg, Toast.LENGTH_SHORT, R.style.mytoast).show()
                            return;
                        }
                        // The login token replaces the temporary register token saved earlier
                        // under UserToken.
                        val sPUtils = SPUtils.getInstance()
                        sPUtils.put(
                            "UserToken",
                            bean.data.userToken
                        )
                        bbb.setUserToken(bean.data.userToken)
                        bbb.setUserId(bean.data.userId.toString())
                        bbb.ImSign = bean.data.imSign
                        bbb.setIsUserInfo(bean.data.isUserInfo)
                        bbb.setSex(bean.data.sex)
                        // The filled bean is handed to userLogin. Then the shared instance is
                        // cleared, and the application base data and the push registration are
                        // triggered, in that order, before navigation.
                        UserInfoBean.userLogin(bbb)


                        UserInfoBean.cleanUserInstance()

                        WMApplication.getInstance().initBaseData();
                        MyReceiver.sendRegis(WMApplication.getInstance());
                        // The tourist path ends on home and finishes this screen, so back does not
                        // return to gender selection.
                        val intent = Intent(this@WMSelectGenderActivity, WMHomeActivity::class.java)

                        startActivity(intent);
                        finish();

                    }
                })
        } else {
            Netloading.getInstance()
                .userLogin(this, Register_PHONE, Register_PASS, object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val bean =
                            GsonUtils.fromJson(response!!.body(), NewLoginBean::class.java)
                        bbb = UserInfoBean();
                        if (CheckUtil.isEmpty(bean)) return;

                        if (bean.status == 1000) {
                            StyleableToast.makeText(context, bean.msg, Toast.LENGTH_SHORT, R.style.mytoast).show()
                            return;
                        }
                        if (bean.data == null) {
                            StyleableToast.makeText(context, bean.msg, Toast.LENGTH_SHORT, R.style.mytoast).show()
                            return;
                        }
                        val sPUtils = SPUtils.getInstance()
                        sPUtils.put(
                            "UserToken",
                            bean.data.userToken
                        )
                        bbb.setUserToken(bean.data.userToken)
                        bbb.setUserId(bean.data.userId.toString())
                        bbb.ImSign = bean.data.imSign
                        bbb.setIsUserInfo(bean.data.isUserInfo)
                        bbb.setSex(bean.data.sex)
                        UserInfoBean.userLogin(bbb)


                        UserInfoBean.cleanUserInstance()

                        WMApplication.getInstance().initBaseData();
                        MyReceiver.sendRegis(WMApplication.getInstance());

                        // Passes the login token rather than the temporary one; the flags still
                        // come from the earlier register response.
                        if (gender == 1) {

                            InvideCodeActivity.open(
                                this@WMSelectGenderActivity,
                                gender,
                                bean.data.userToken,
                                registerInviteStatus,
                                registerMemberStatus
                            )

                        } else {

                            InvideCodeActivity.gotoPerfectInforActivity(
                                this@WMSelectGenderActivity,
                                bean.data.userToken, "", gender
                            )
                        }

                        // Closes this screen after either navigation.
                        finish();

                    }
                })
        }


    }
}
