/** Stand-in for TUIKit's IOnCustomMessageDrawListener (vendor UI kit not available): draws a custom message that no holder of the kit draws. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
