/** Stand-in for TUIKit's PopActionClickListener (vendor UI kit not available): a popup menu action was chosen for an item. */
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
