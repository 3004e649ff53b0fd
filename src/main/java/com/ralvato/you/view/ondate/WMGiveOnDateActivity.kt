package com.ralvato.you.view.ondate

import com.ralvato.you.R
import com.ralvato.you.base.WMBaseActivity

class WMGiveOnDateActivity : WMBaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_give_date
    }

    override fun todo() {

    }
}
