/** Stand-in for TUIKit's ICustomMessageViewGroup (vendor UI kit not available): where an IOnCustomMessageDrawListener puts the view it draws. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Puts view into the message's bubble area (replacing what was drawn there before). */
    void addMessageContentView(View view);
}
