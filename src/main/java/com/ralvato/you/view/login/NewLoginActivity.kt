package com.ralvato.you.view.login

import android.content.Intent
import android.view.View

import com.ralvato.you.R
import com.ralvato.you.base.WMBaseActivity
import com.ralvato.you.view.register.WMRegisterPhoneActivity

/**
 * The login entry (launcher when logged out, logout, status 304): log in with phone and password,
 * or with an SMS code, which registers a number that is new.
 */
class NewLoginActivity : WMBaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_new_login
    }

    override fun todo() {
        findViewById<View>(R.id.tv_new_login_phone).setOnClickListener {
            goToNewActivity(WMLoginPhoneActivity::class.java)
        }
        findViewById<View>(R.id.tv_new_login_code).setOnClickListener {
            startActivity(Intent(this, WMRegisterPhoneActivity::class.java))
        }
    }
}
