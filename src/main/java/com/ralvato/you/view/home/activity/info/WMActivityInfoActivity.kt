package com.ralvato.you.view.home.activity.info

import com.ralvato.you.base.WMBaseActivity

class WMActivityInfoActivity : WMBaseActivity() {
    override fun layoutId(): Int {
        return 0;
    }

    override fun todo() {

    }
}
