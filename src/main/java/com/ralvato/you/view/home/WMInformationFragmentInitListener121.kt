/*
 * Appraise dialog callback that ignores all five values and does nothing.
 */
package com.ralvato.you.view.home

import com.ralvato.you.common.dialog.AppraiseDialog

internal class WMInformationFragmentInitListener121 : AppraiseDialog.AppraiseInterface {
    override fun onClickBt(item1: Int, item2: Int, item3: Int, item4: Int, item5: Int) {

    }
}
