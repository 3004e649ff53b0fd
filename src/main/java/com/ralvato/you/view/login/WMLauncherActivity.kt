package com.ralvato.you.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.ralvato.you.R
import com.ralvato.you.base.WMBaseActivity
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.base.http.WMHttpHelper
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.PreferencesUtil
import com.ralvato.you.utils.wmAmap
import com.ralvato.you.view.home.WMHomeActivity
import com.ralvato.you.view.my.GesturActivity
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.util.Timer
import java.util.TimerTask

class WMLauncherActivity : WMBaseActivity() {
    private lateinit var ll_netcheck: RelativeLayout
    lateinit var telephonyManager: TelephonyManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //如果是从某页面恢复的状态，则直接finish()，直到在某页面留下finish，
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            // Returning here also skips the device ID read below.
            return
        }
        telephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            val methodName= "getDeviceId"

            //      通过批射得到方法
            val gemi = telephonyManager.javaClass.getMethod(methodName, Int::class.javaPrimitiveType);
            val m_szImei =telephonyManager.deviceId
            SPUtils.getInstance().put("imei1",m_szImei)
            var m_szImei2 = gemi.invoke(telephonyManager, 1) as String
            var imsi = gemi.invoke(telephonyManager, 2) as String
        } catch ( e:Exception) {
            e.printStackTrace();
        }
    }

    private fun checkNetStatus(showbar: Boolean): Boolean {
        if (!UserInfoBean.isLogin()) {
            return true
        }
        /***************** 网络连接超时提示 */
        ll_netcheck = findViewById(R.id.ll_netcheck)
        // Tapping the banner reruns the whole check with showbar true; the listener is replaced on
        // each call, not stacked.
        ll_netcheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                checkNetStatus(true)
            }

        })
        val context: Context = this
        // The banner appears only when all three helpers report no connection.
        if (!WMHttpHelper.isNetworkConnected(context) && !WMHttpHelper.isWifiConnected(context) && !WMHttpHelper.isMobileConnected(
                context
            )
        ) {
            ll_netcheck.visibility = View.VISIBLE
        } else {
            ll_netcheck.visibility = View.GONE
            Netloading.getInstance().getMyInfoS(context, showbar, object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    Log.i("qwer", response!!.body())
                    val gsonToObj =
                        BaseBean.getGsonToObj(this@WMLauncherActivity, UserInfoBean::class.java, response.body())
                    if (!CheckUtil.isEmpty(gsonToObj)) {
                        // Only status 0 replaces the singleton's data; on any other status the old
                        // data stays and the timer still runs, so routing uses whatever was
                        // already cached.
                        if (gsonToObj.status == 0) {
                            val aaa = UserInfoBean.getInstance()
                            aaa.data = gsonToObj.data
                        }
                    }
                    timeTash()
                }

                override fun onError(response: Response<String?>?) {
                    super.onError(response)
                    // No timer starts on error, so the user stays here until a banner tap retries.
                    ll_netcheck.visibility = View.VISIBLE
                }

            })

        }
        return false
    }

    override fun onCreateInstance() {
        super.onCreateInstance()
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }
    override fun layoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun todo() {
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        val loca = wmAmap.getLocalPoint()
        val localData = UserInfoBean.getInstance()
        if (checkNetStatus(false)) {
            timeTash()
        }
    }

    /**
     * TimerTask runs on the Timer's own thread, so the task cancels the Timer to end that thread
     * and moves to the UI thread to navigate. Empty user data goes to NewLoginActivity; otherwise
     * "opengesture" false (also the default) goes to WMHomeActivity and true to GesturActivity.
     */
    private fun timeTash() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    val instance = UserInfoBean.getInstance()
                    if (CheckUtil.isEmpty(instance.data)) {
                        goToNewActivity(NewLoginActivity::class.java)
                    } else {
                        if (PreferencesUtil.getPreferences("opengesture", false) == false) {
                            goToNewActivity(WMHomeActivity::class.java)
                        } else {
                            goToNewActivity(GesturActivity::class.java)
                        }
                    }
                    finish()
                }
            }

        }, 100)
    }

    var wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = $appData")
            val channelCode = appData.channel    //获取渠道数据
            val bindData = appData.data         //获取自定义数据
        }
    }

}
