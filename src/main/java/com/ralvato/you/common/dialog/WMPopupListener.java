/*
 * Callback pair a popup view uses to report continue or cancel clicks.
 */
package com.ralvato.you.common.dialog;

public interface WMPopupListener {
    /**
     * 继续点击
     */
    void onContinueClick(Object... obj);

    /**
     * 取消点击
     */
    void onCancelClick(Object... obj);

}
