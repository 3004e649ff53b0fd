/*
 * Timer task that runs on the timer's background thread and posts ShowCstlBgRunnable to the UI
 * thread, because views may only be changed there.
 */
package com.ralvato.you.view.user

import java.util.TimerTask

class InitDataTimerTask internal constructor(private val activity: WMUserInfoActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread(ShowCstlBgRunnable(activity))
    }
}
