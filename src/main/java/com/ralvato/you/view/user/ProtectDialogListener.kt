/*
 * Connects ProtectDialog to the activity. The pay button goes to activity.onPay. Picking a
 * protection length maps protectDay to a protect id through ProtectGiftBean, then submits an
 * application for the viewed user, and ProtectApplyCallback handles the reply.
 */
package com.ralvato.you.view.user

import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.ProtectGiftBean
import com.ralvato.you.common.dialog.ProtectDialog

internal class ProtectDialogListener constructor(private val activity: WMUserInfoActivity) : ProtectDialog.ProtectDialogInterface {

    override fun onPayButton() {
        activity.onPay()
    }

    override fun onProtect(protectDay: Int) {

        // Needs infoBean to be loaded, because its userId names the user the application targets.
        Netloading.getInstance().setProtectApply(
                activity.infoBean.userId,
                ProtectGiftBean.getInstance().getProtectId(protectDay),
                ProtectApplyCallback(activity))
    }
}
