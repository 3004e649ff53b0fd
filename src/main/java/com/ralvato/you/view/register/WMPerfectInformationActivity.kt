package com.ralvato.you.view.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.ralvato.you.R
import com.ralvato.you.base.BaseMediaActivity
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.WMConfig
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.base.http.WMHttpHelper
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.ChallengeCfgBean
import com.ralvato.you.bean.CitylistMoudle
import com.ralvato.you.bean.ConfigBean
import com.ralvato.you.bean.GestureMoudle
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.callback.CallBackInterface
import com.ralvato.you.common.dialog.PickerWindow
import com.ralvato.you.common.dialog.PopupMuBottom
import com.ralvato.you.common.dialog.PopupSingleBottom
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.utils.DateUtil
import com.ralvato.you.jpush.MyReceiver
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.PreferencesUtil
import com.ralvato.you.utils.StatusBarUtil
import com.ralvato.you.utils.UpTypeUtils
import com.ralvato.you.utils.WMToast
import com.ralvato.you.view.home.WMHomeActivity
import com.ralvato.you.view.home.activity.AllcityActivity
import com.fm.openinstall.OpenInstall
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.muddzdev.styleabletoast.StyleableToast
import com.sz.widget.EditListItem
import com.sz.widget.SZListItem
import com.sz.widget.image.RoundImageView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 完善信息界面
 */
class WMPerfectInformationActivity : BaseMediaActivity() {
    lateinit var sli_wx: SZListItem
    /**
     * Index into ConfigBean data.occupations, set by showZYView or initViewData; submit sends
     * occupations[zyInt].key, so the default 0 sends the first occupation.
     */
    var zyInt: Int = 0
    /**
     * Index into ConfigBean data.loveNums, kept the same way as zyInt and sent as
     * loveNums[gzInt].key.
     */
    var gzInt: Int = 0
    /**
     * Holds the Boolean that ConfigBean.setDreamText returns each time the expected-partner text
     * is refreshed.
     */
    var bChooselove: Boolean = false
    lateinit var sli_nick: SZListItem
    lateinit var sw_button: Switch
    lateinit var sw_button_hgd: Switch
    lateinit var hgdck_ll: LinearLayout
    lateinit var tv_social: LinearLayout
    lateinit var tv_more_data: LinearLayout
    lateinit var yc_tv: LinearLayout
    lateinit var hgdvalue: EditText
    lateinit var tx: TextView
    lateinit var seleCityBean : CitylistMoudle.DataBean.ListBean.SubCitysBean
    lateinit var sli_resident_city: SZListItem
    lateinit var sli_birthday: SZListItem
    lateinit var sli_professional: SZListItem
    lateinit var sli_relationship_history: SZListItem
    lateinit var sli_expect_object: SZListItem
    lateinit var sli_man_height: SZListItem
    lateinit var sli_man_weight: SZListItem
    lateinit var sli_man_self: EditListItem
    lateinit var tv_head_title: TextView
    lateinit var tv_edit_num: TextView
    /**
     * Nullable, starting at 1; initData replaces it from the "selectGender" extra or the saved
     * USER_SEX preference, and a value of 2 makes an avatar mandatory on submit.
     */
    var gender: Int? = 1
    /**
     * Temporary token from the invite screen; getMedia writes it into the UserInfoBean singleton
     * before uploading.
     */
    private var token = ""
    /**
     * Invite code from the invite screen, sent as userInviteCode on submit.
     */
    private var incode = ""
    lateinit var imgkey: String
    lateinit var img_back: ImageView
    lateinit var iv_avatar: RoundImageView
    private lateinit var userInfo: UserInfoBean
    /**
     * Holds either the existing avatar URL from the profile or the key returned by an upload; the
     * submit request sends whichever was written last.
     */
    var uAvatar: String? = null //头像
    /**
     * Filled from the loaded profile or from the city picker's "code" extra, which falls back to 0
     * when absent.
     */
    var cityCode: Int = 0 // 城市编码
    var edittype = 0;// 0：完善资料，1：修改资料
    /**
     * Updated by the birthday picker and by initViewData when the profile has a birthday.
     */
    var selectDate: Calendar = Calendar.getInstance()
    /**
     * Parsed submit response, checked for status 0 in the save callback.
     */
    lateinit var mo: UserInfoBean
    var listWeight = ArrayList<String>();
    /**
     * Picker index, not kilograms: index 20 in listWeight is "50kg", because entries start at
     * 30kg.
     */
    var chooseWeight = 20 // 默认体重
    var listHeight = ArrayList<String>();
    /**
     * Picker index, not centimetres: index 30 in listHeight is "170cm", because entries start at
     * 140cm.
     */
    var chooseHeight = 30 // 默认身高
    var cityOption0 = 0 //城市选择
    var cityOption1 = 0 //城市选择
    /**
     * Set in onBirthdaySelected and passed to UpTypeUtils.getBirth to choose the picker's starting
     * date.
     */
    var IsMan = false //性别 默认选择女

    /**
     * Pans the window when the keyboard opens instead of resizing it, then on Lollipop and later
     * lets content draw behind transparent status and navigation bars before returning the layout
     * id.
     */
    override fun layoutId(): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            //5.x开始需要把颜色设置透明，否则导航栏会呈现系统默认的浅灰色
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            //让应用的主体内容占用系统状态栏和导航栏的空间
            val decorView = window.decorView
            // Layout flags that place content under the status and navigation bars while keeping
            // the insets stable.
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //导航栏颜色也可以正常设置
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            val attributes = window.attributes
            // Also asks the window to hide the navigation bar in immersive mode through the window
            // attributes.
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            window.attributes = attributes
        }
        // Runs on every API level, after the Lollipop-only block.
        StatusBarUtil.setStatusBarLightMode(this);
        return R.layout.activity_perfect_newinfo
    }

    /**
     * Order matters: views must be bound in initView() before initListener() and initData() touch
     * the lateinit fields. getEditData() runs once initData() has the config, which it needs.
     */
    override fun todo() {
        // Read first, because initView uses edittype to pick the title and hide fields.
        edittype = intent.getIntExtra("INTENT_BIND_EDIT_USERINFOR_TYPE", 1)
        initView()
        initListener()
        initData()
    }

    /**
     * Binds every lateinit view; initListener and initData must run after this or the lateinit
     * fields throw when first read.
     */
    @SuppressLint("WrongConstant")
    fun initView() {
        tv_head_title = findViewById(R.id.tv_head_title)
        img_back = findViewById(R.id.img_back)
        // Back asks for confirmation; only the second button finishes the screen, and the first
        // has an empty handler.
        img_back.setOnClickListener {
            UserInfoWindow.closeInformation(this@WMPerfectInformationActivity,object :
                UserInfoWindow.PayMsgInterface {
                override fun onClickBt2(item: Int) {
                    finish()
                }

                override fun onClickBt1(item: Int) {
                }

            })
        }
        // Fill mode (0) shows the "perfect information" title; any other edittype shows the
        // "change information" title.
        tv_head_title.setText(if (edittype == 0) R.string.perfect_information else R.string.my_change_information)


        iv_avatar = findViewById(R.id.iv_avatar)
        hgdck_ll = findViewById(R.id.hgdck_ll)
        tv_social = findViewById(R.id.tv_social)
        tv_more_data = findViewById(R.id.tv_more_data)
        yc_tv = findViewById(R.id.yc_tv)
        tx = findViewById(R.id.tx)
        hgdvalue = findViewById(R.id.hgdvalue)
        sli_nick = findViewById(R.id.sli_nick)
        sli_resident_city = findViewById(R.id.sli_resident_city)
        sli_birthday = findViewById(R.id.sli_birthday)
        sli_professional = findViewById(R.id.sli_professional)
        sli_relationship_history = findViewById(R.id.sli_relationship_history)
        sli_expect_object = findViewById(R.id.sli_expect_object)
        sli_wx = findViewById(R.id.sli_wx)
        sli_man_height = findViewById(R.id.sli_man_height)
        sli_man_weight = findViewById(R.id.sli_man_weight)
        sw_button = findViewById(R.id.sw_button)
        sw_button_hgd = findViewById(R.id.sw_button_hgd)

        sli_man_self = findViewById(R.id.sli_man_self)
        sli_man_self.setPadding()

        tv_edit_num = findViewById(R.id.tv_edit_num)
        // Sets the remaining-edits label right away from whatever user data the singleton already
        // holds.
        setNum()
        // In fill mode only the basic required fields stay visible; the extra fields and switches
        // appear only when editing, and the action text becomes "保存".
        if (edittype == 0) {
            hgdck_ll.visibility = View.GONE
            sli_relationship_history.visibility = View.GONE
            sli_expect_object.visibility = View.GONE
            sw_button.visibility = View.GONE
            sw_button_hgd.visibility = View.GONE
            yc_tv.visibility = View.GONE
            tv_more_data.visibility = View.GONE
            sli_man_height.visibility = View.GONE
            sli_man_weight.visibility = View.GONE
            sli_man_self.visibility = View.GONE
        } else {
            tx.setText("保存")
        }

        // Switch and favorability field behaviour is delegated to UpTypeUtils, which receives the
        // views and this activity.
        UpTypeUtils.setSwitchLinsterer(sw_button, this)
        UpTypeUtils.setHgdSwitchLinsterer(sw_button_hgd, hgdvalue!!, this)
        UpTypeUtils.setHgdEtLinsterer(hgdvalue!!)

        // The bottom action runs the same validation and submit path as the title action.
        tx.setOnClickListener {
            onTitleMoreClick(tx!!)
        }
    }

    /**
     * 设置可修改数量
     */
    fun setNum() {
        // With no user data the label becomes INVISIBLE, so it keeps its space; otherwise a
        // surplus of 3 reads "本月可改3次".
        if (CheckUtil.isEmpty(UserInfoBean.getInstance().data)) {
            tv_edit_num.visibility = View.INVISIBLE
        } else {
            tv_edit_num.visibility = View.VISIBLE
            tv_edit_num.text = "本月可改" + UserInfoBean.getInstance().data.monthEditInfoSurplusTimes + "次"
        }
    }

    /**
     * 设置个人信息的值
     */
    fun initViewData() {
        // Shows the loaded profile; it is called only from getEditData after userInfo is assigned,
        // and returns early if that object is empty.
        if (CheckUtil.isEmpty(userInfo)) return;
        if (!isDestroyed && !CheckUtil.isEmpty(userInfo.avatar)) {
            Glide.with(this).load(userInfo.avatar).into(iv_avatar)
        }
        // Cleared first, then set to the profile's avatar further down, so a pending value from an
        // earlier upload is replaced.
        uAvatar = ""
        sli_nick.setEdText(userInfo.nickname)
        sli_resident_city.setTText(userInfo.cityName)
        cityCode = userInfo.cityCode
        sli_birthday.setTText(userInfo.birthday)
        if (!CheckUtil.isEmpty(userInfo.occupationName)){
            sli_professional.setTText(userInfo.occupationName)
        }
        sli_relationship_history.setTText(userInfo.loveNumName)
        // Copies the profile's expected-partner choice into the ConfigBean singleton before
        // setDreamText, which is passed only the view, fills sli_expect_object.
        ConfigBean.getInstance().dreamLoverChoose = userInfo.dreamlover
        bChooselove = ConfigBean.setDreamText(sli_expect_object)
        sli_wx.setEdText(userInfo.wechatNumber)
        sw_button.setChecked(userInfo.IsHideSocialAccount == 1)
        uAvatar = userInfo.avatar
        var weightName = userInfo.weightName
        sli_man_weight.setTText(weightName)
        var heightName = userInfo.heightName
        sli_man_height.setTText(heightName)
        sli_man_self.setEdText(userInfo.introduction)
        // Without a stored birthday, selectDate keeps its current value.
        if (!CheckUtil.isEmpty(userInfo.birthday))
            selectDate = DateUtil.getCalendar(userInfo.birthday)
        // Maps the server's stored keys back to list positions so the popups preselect them and
        // submit can send the same keys back; ConfigBean data is already loaded because this runs
        // inside the config callback chain.
        gzInt = ConfigBean.getTypeBeanItem(
            userInfo.loveNum,
            ConfigBean.getInstance().data.loveNums
        )
        zyInt = ConfigBean.getTypeBeanItem(
            userInfo.occupation,
            ConfigBean.getInstance().data.occupations
        )
        // Recomputes the remaining-edits label from the UserInfoBean singleton once the profile is
        // shown.
        setNum()
    }

    /**
     * Fetches the current profile; only a non-empty response with status 0 replaces userInfo and
     * fills the views, and any other result leaves the screen unchanged.
     */
    fun getEditData() {
        Netloading.getInstance().getUserInfo(this, "", object : StringCallback() {
            override fun onSuccess(response: Response<String?>?) {
                var obj: UserInfoBean? =
                    BaseBean.getGsonObj(
                        this@WMPerfectInformationActivity,
                        UserInfoBean::class.java, response!!.body()
                    )
                if (CheckUtil.isEmpty(obj)) return
                if (obj!!.status == 0) {
                    userInfo = obj.data
                    initViewData()
                }
            }
        })
    }

    /**
     * Each field click closes the keyboard before opening its picker, so the keyboard is not left
     * over the popup.
     */
    fun initListener() {
        iv_avatar.setOnClickListener {
            val config =
                BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image)
            // Opens Boxing in single-image mode with request code 35; that code matches neither
            // 109 nor 121, so the result reaches the Boxing branch of onActivityResult.
            Boxing.of(config).withIntent(
                this@WMPerfectInformationActivity,
                BoxingActivity::class.java
            ).start(this@WMPerfectInformationActivity, 35)
        }
        sli_resident_city.setOnClickListener {
            closeKey()
            val intent =
                Intent(this@WMPerfectInformationActivity, AllcityActivity::class.java)
            // 109 is the request code onActivityResult checks for the city result.
            startActivityForResult(intent, 109)
        }
        sli_birthday.setOnClickListener {
            closeKey()
            onBirthdaySelected()

        }
        sli_professional.setOnClickListener {
            closeKey()
            showZYView()
        }
        sli_relationship_history.setOnClickListener {
            closeKey()
            showGZSView()
        }
        sli_expect_object.setOnClickListener {
            closeKey()
            showQWView()
        }

        sli_man_height.setOnClickListener {
            closeKey()
            chooseHeight()
        }
        sli_man_weight.setOnClickListener {
            closeKey()
            chooseWeight()
        }
    }

    /**
     * Starts loading the city list, resolves gender, copies the invite extras, then requests
     * config for that gender; in edit mode it also loads the favorability settings.
     */
    fun initData() {
        Netloading.getInstance().getCityList(this@WMPerfectInformationActivity, false)
        // An explicit "selectGender" extra wins over the saved preference; both fall back to 1.
        if (intent.hasExtra("selectGender")) {
            gender = intent.getIntExtra("selectGender", 1)
        } else {
            gender = PreferencesUtil.getPreferences(WMConfig.USER_SEX, 1)
        }
        // The string template turns the nullable extra into a non-null String, so a null extra
        // would be stored as the text "null".
        if (intent.hasExtra(InvideCodeActivity.USER_TEMP_TOKEN)) {
            token = "${intent.getStringExtra(InvideCodeActivity.USER_TEMP_TOKEN)}"
        }
        if (intent.hasExtra(InvideCodeActivity.USER_TEMP_IN_CODE)) {
            incode = "${intent.getStringExtra(InvideCodeActivity.USER_TEMP_IN_CODE)}"
        }
        // 隐藏社交账号
        sw_button.setChecked(false)

        // 获取ConfigBean配置信息
        Netloading.getInstance().getConfigMsg(
            this@WMPerfectInformationActivity,
            gender!!,
            object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    var obj: ConfigBean? =
                        BaseBean.getGsonObj(context, ConfigBean::class.java, response!!.body())
                    if (CheckUtil.isEmpty(obj)) return
                    if (obj!!.status == 0) {
                        ConfigBean.getInstance().data = obj.data
                        getEditData()
                    }
                }
            })
        // 获取用户信息并设置开关状态
        if (edittype != 0) {
            WMHttpHelper.post(
                "api/mycenter/getuserinfo",
                "TAG",
                Netloading.addPublicKey(),
                object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        var gestureMoudle =
                            GsonUtils.fromJson(response!!.body(), GestureMoudle::class.java)
                        // Only the value 1 turns the switch on; any other value leaves it off.
                        if (gestureMoudle.data.isSocialFavorability == 1) {
                            sw_button_hgd.setChecked(true)
                        } else {
                            sw_button_hgd.setChecked(false)
                        }
                        // Prefixing with "" converts the numeric value to text for the EditText.
                        hgdvalue.setText("" + gestureMoudle.data.socialFavorability)
                    }
                })
        }
    }

    fun setUserAvatar(bean: String) {
        uAvatar = bean
    }

    /**
     * Checks are made in order and stop at the first failure with a toast: name, avatar (only when
     * gender is 2), city, birthday, occupation, then WeChat.
     */
    override fun onTitleMoreClick(v: View) {
        if (TextUtils.isEmpty(sli_nick.getTText())) {
            showToast("你的名字是什么")
            return
        }
        if (gender != null && gender == 2) {
            if (StringUtils.isEmpty(uAvatar)) {
                showToast("您还没有上传头像呀~")
                return
            }
        }
        if (TextUtils.isEmpty(sli_resident_city.getTText())) {
            showToast("你住在哪个城市呢")
            return
        }
        if (TextUtils.isEmpty(sli_birthday.getTText())) {
            showToast("你今年多大呢")
            return
        }
        if (TextUtils.isEmpty(sli_professional.getTText())) {
            showToast("你的工作是什么呀")
            return
        }
        if (TextUtils.isEmpty(sli_wx.getTText())) {
            showToast("留个微信呗~")
            return
        }
        // 1 means the social account is hidden, taken from sw_button.
        var IsHideSocialAccount = 0
        if (sw_button.isChecked()) {
            IsHideSocialAccount = 1
        }
        // Strips the two-letter unit: "170cm" becomes "170" and "50kg" becomes "50"; text of two
        // characters or fewer, including empty, is sent as "".
        var man_su_height = ""
        if (sli_man_height.getTText().length > 2) man_su_height = sli_man_height.getTText()
            .substring(0, sli_man_height.getTText().length - 2)
        var man_su_weight = ""
        if (sli_man_weight.getTText().length > 2) man_su_weight = sli_man_weight.getTText()
            .substring(0, sli_man_weight.getTText().length - 2)
        // Occupation and relationship keys are looked up by the stored indexes, so the config
        // lists must be loaded by now; the expected-partner value comes from the ConfigBean
        // singleton.
        Netloading.getInstance().sendEditUser(
            this, // 上下文,
            IsHideSocialAccount,//IsHideSocialAccount, 是否隐藏社交账号
            gender, // gender 性别
            incode, // userInviteCode ,//邀请码
            sli_nick.getTText(),//name ,//昵称
            cityCode,//city ,//所在城市
            sli_birthday.getTText(),//birthday ,//出生日期(yyyy-MM-dd)
            uAvatar,//avatar ,//头像
            ConfigBean.getInstance().data.occupations[zyInt].key,//occupation ,//职业
            ConfigBean.getInstance().data.loveNums[gzInt].key,//maritaldcd ,//感情数
            ConfigBean.getInstance().dreamLover, //dreamlover// 期望对象
            "",//oreamloverExtra ,//期望对象补充
            sli_wx.getTText(),//wxCode ,//微信号
            man_su_height,// height ,//身高（厘米）
            man_su_weight,//weight ,//体重（公斤）
            sli_man_self.getEditText(),//introduction ,//介绍
            object : StringCallback() {
                // On status 0 the response is parsed a second time with getGsonObj; a non-empty
                // result is stored as the logged-in user, base data is reloaded and registration
                // is reported. Otherwise the server message is shown.
                override fun onSuccess(response: Response<String?>?) {
                    Log.i("qwer","a="+response!!.body())
                    Log.i("qwer","edittype="+edittype)
                    mo = GsonUtils.fromJson(response.body(), UserInfoBean::class.java)
                    if (mo.status == 0) {
                        SPUtils.getInstance().put(WMConfig.IsTourist, false);
                        var obj: UserInfoBean? =
                            BaseBean.getGsonObj(
                                this@WMPerfectInformationActivity,
                                UserInfoBean::class.java, response.body()
                            )
                        if (!CheckUtil.isEmpty(obj)) {
                            UserInfoBean.userLogin(obj)
                            UserInfoBean.cleanUserInstance();
                            WMApplication.getInstance().initBaseData();
                            MyReceiver.sendRegis(WMApplication.getInstance())
                            // openHome only starts a request; the home screen opens later from its
                            // callback, while finish() below runs right away.
                            openHome(obj!!)
                            // 上报注册
                            OpenInstall.reportRegister()
                        }
                        if (UserInfoBean.getInstance().getData() != null) {
                            val num = UserInfoBean.getInstance().getData().getMonthEditInfoSurplusTimes()
                            // Shows the count read from the singleton minus one.
                            tv_edit_num.text = "本月可改" + (UserInfoBean.getInstance().getData().getMonthEditInfoSurplusTimes()-1) + "次"
                        }
                        StyleableToast.makeText(
                            this@WMPerfectInformationActivity,
                            "保存成功",
                            Toast.LENGTH_SHORT,
                            R.style.mytoast
                        ).show()
                        finish()
                    } else {
                        WMToast.showToast(mo.msg)
                    }
                }
            })


    }

    /**
     * Waits for getMyInfo, then saves the new token, user id, IM signature and IsUserInfo=1 before
     * opening home; the callback proceeds whatever value br has.
     */
    private fun openHome(bean: UserInfoBean) {
        Netloading.getInstance().getMyInfo(this, true, object :
            CallBackInterface.BooleanCallBack {
            override fun onCallBack(br: Boolean) {
                val intent =
                    Intent(this@WMPerfectInformationActivity, WMHomeActivity::class.java)
                PreferencesUtil.putPreferences(
                    WMConfig.UserToken,
                    bean.getData().getUserToken()
                )
                PreferencesUtil.putPreferences(
                    WMConfig.USER_ID,
                    bean.getData().getUserId()
                )
                PreferencesUtil.putPreferences(
                    WMConfig.imSign,
                    bean.getData().getImSign()
                )
                PreferencesUtil.putPreferences(WMConfig.IsUserInfo, 1)
                WMApplication.getInstance().initBaseData();

                WMToast.showToast(this@WMPerfectInformationActivity, "修改完善个人资料成功！")
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Uploads only the first picked path; on success the returned image key becomes uAvatar
     * through setUserAvatar, and progress updates are ignored.
     */
    override fun getMedia(result: List<LocalMedia>?) {
        if (CheckUtil.isEmpty(result)) return
        var bean = UserInfoBean.getInstance()
        // Writes the temporary token into the shared UserInfoBean before the upload call.
        bean.userToken = token
        Netloading.getInstance().uploadImg(
            this@WMPerfectInformationActivity,
            true,
            0,
            result!!.get(0).path,
            object : Netloading.QiNiuImgKeyInterface {
                override fun onSuccess(s: Int, imageKey: String, int: Int) {
                    Log.i("qwer","imageKey=="+imageKey)
                    setUserAvatar(imageKey)
                }

                override fun progress(progress: Int, key: String?, percent: Double) {
                }
            })
    }

    /**
     * 109 carries a city name and code, 121 carries an image URL and key, and any other request
     * code with RESULT_OK is read as a Boxing result, which covers avatar request 35.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 城市选择
        if (109 == requestCode) {
            if (data != null) {
                var name = data.getStringExtra("name") as String
                sli_resident_city.setTText(name)
                cityCode = data.getIntExtra("code", 0)
            }
        }
        // 图片选择
        else if (121 == requestCode) {
            if (data != null) {
                Glide.with(this).load(data.getStringExtra("imgurl")).into(iv_avatar);
                // The "bean" extra is the image key that submit sends as the avatar.
                imgkey = data.getStringExtra("bean") as String
                setUserAvatar(imgkey)
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                // Boxing results are copied into LocalMedia objects holding only their paths,
                // because getMedia takes LocalMedia.
                val medias: MutableList<LocalMedia> = ArrayList()
                val select: List<BaseMedia>? = Boxing.getResult(data)
                if (select!!.size > 0) {
                    for (i in 0 until select.size) {
                        val `in` = select[i]
                        val ooo = LocalMedia()
                        ooo.path = `in`.getPath()
                        medias.add(ooo)
                    }
                    // 显示图片
                    Glide.with(this).load(select.get(0).getPath()).into(iv_avatar)
                    // 上传服务器
                    getMedia(medias)
                }

            }
        }
    }

    /**
     * In edit mode gender comes from the stored user data; in fill mode the USER_TEMP_SELECTGENDER
     * extra equal to 1 (its default) means male.
     */
    private fun onBirthdaySelected() {
        // 选择性别-默认为男性 :如果是修改资料过来的，一律取数据中的性别
        if (edittype != 0) {
            if (UserInfoBean.getInstance() != null && UserInfoBean.getInstance().data != null) IsMan =
                UserInfoBean.getInstance().data.isMan
        } else {
            if (intent != null) {
                IsMan = intent.getIntExtra(
                    InvideCodeActivity.USER_TEMP_SELECTGENDER,
                    1
                ) == 1
            }
        }
        // 时间选择器
        val endDate = Calendar.getInstance()
        // The latest date allowed is today minus 18 years, then one more day back: on day D of
        // year Y the last choice is day D-1 of year Y-18.
        endDate.add(Calendar.YEAR, -18)// 截止时间-18岁
        endDate.add(Calendar.DAY_OF_MONTH, -1) // 包含边界
        var pvTime: TimePickerView =
            TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {

                    // Stores the chosen date in selectDate and shows it in DateUtil's
                    // year-month-day format.
                    selectDate.time = date
                    var birthday = DateUtil.formatDateYYMMDD(date)
                    sli_birthday.setTText(birthday)
                }
            })


                .setLabel("年", "月", "日", "", "", "")
                .isCyclic(true)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(false)
                .setOutSideCancelable(true)
                .setTitleText("生日")
                .setDate(
                    UpTypeUtils.getBirth(
                        IsMan
                    )
                ) //如果不设置的话，默认是系统时间
                .setRangDate(
                    UpTypeUtils.getBirthStart(), endDate
                ) //起始终止年月日设定
                .build()
            // Shown anchored to the birthday row.
            pvTime!!.show(findViewById(R.id.sli_birthday) as View?)
    }

    /**
     * 选择体重
     */
    fun chooseWeight() {
        // Builds the list once: items 0 to 90 give 91 entries from "30kg" to "120kg". The picker
        // opens at chooseWeight, and each pick saves its index so the next opening starts there.
        if (CheckUtil.isEmpty(listWeight)) {
            for (item in 0..90)
                listWeight!!.add((item + 30).toString() + "kg")
        }
        PickerWindow
            .openOptionsPicke(this,
                chooseWeight,
                "选择体重",
                listWeight,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                        Log.e("TAG", "点击的item:${options1}")
                        sli_man_weight.setTText(listWeight[options1])
                        chooseWeight = options1
                    }
                })
    }

    /**
     * 选择身高
     */
    fun chooseHeight() {
        // Builds the list once: items 0 to 70 give 71 entries from "140cm" to "210cm", opening at
        // index chooseHeight.
        if (CheckUtil.isEmpty(listHeight)) {
            for (item in 0..70)
                listHeight!!.add((item + 140).toString() + "cm")
        }
        PickerWindow
            .openOptionsPicke(this,
                chooseHeight,
                "选择身高",
                listHeight,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                        sli_man_height.setTText(listHeight[options1])
                        chooseHeight = options1
                    }
                })
    }

    /**
     * 选择职业
     */
    fun showZYView() {
        // Does nothing until config data has loaded; a pick shows the occupation's value and
        // stores its index for submit.
        if (CheckUtil.isEmpty(ConfigBean.getInstance().data)) return
        PopupSingleBottom.showDefault(
            this,
            zyInt,
            "职业选择",
            object : CallBackInterface.IntegerCallBack {
                override fun onCallBack(item: Int) {
                    sli_professional.setTText(ConfigBean.getInstance().data.occupations[item].value)
                    zyInt = item
                }
            },
            ConfigBean.getInstance().data.occupations
        )
    }

    /**
     * 选择感情史
     */
    fun showGZSView() {
        // Same as the occupation popup, but over loveNums, updating gzInt.
        if (CheckUtil.isEmpty(ConfigBean.getInstance().data)) return
        PopupSingleBottom.showDefault(
            this,
            gzInt,
            "感情史",
            object : CallBackInterface.IntegerCallBack {
                override fun onCallBack(item: Int) {
                    sli_relationship_history.setTText(ConfigBean.getInstance().data.loveNums[item].value)
                    gzInt = item
                }

            }, ConfigBean.getInstance().data.loveNums
        )
    }

    /**
     * 选择期望对象
     */
    fun showQWView() {
        // Multi-choice popup over dreamlovers; onClickOk ignores the list it receives and
        // re-renders the text through ConfigBean.setDreamText.
        if (CheckUtil.isEmpty(ConfigBean.getInstance().data)) return
        PopupMuBottom.showDefault(
            this,
            "期望对象",
            object : PopupMuBottom.MutiChooseInterface {
                override fun onClickOk(typeBeans: MutableList<ChallengeCfgBean.MapBean>?) {
                    bChooselove = ConfigBean.setDreamText(sli_expect_object)
                }

            }, ConfigBean.getInstance().data.dreamlovers
        )
    }

    /**
     * Hides the keyboard using the decor view's window token, so it closes whichever field has
     * focus.
     */
    fun closeKey() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
    }
}
