/*
 * Makes the activity's cstl_bg view visible, and must run on the UI thread.
 */
package com.ralvato.you.view.user

import android.view.View

class ShowCstlBgRunnable internal constructor(private val activity: WMUserInfoActivity) : Runnable {

    override fun run() {
        activity.cstl_bg.visibility = View.VISIBLE
    }
}
