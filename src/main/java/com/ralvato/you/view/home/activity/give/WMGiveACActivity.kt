package com.ralvato.you.view.home.activity.give

import com.ralvato.you.R
import com.ralvato.you.base.WMBaseActivity

/**
 * Screen started by the give button in WMActivityFragment.
 */
class WMGiveACActivity : WMBaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_give_ac;
    }

    override fun todo() {

    }
}
