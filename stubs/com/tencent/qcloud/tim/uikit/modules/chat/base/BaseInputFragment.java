/** Stand-in for TUIKit's BaseInputFragment (vendor UI kit not available): a fragment of the input area; nothing attaches one to a ChatLayout here. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class BaseInputFragment extends Fragment {

    /** The ChatLayout the fragment is attached to: none here. */
    public ChatLayout getChatLayout() {
        return null;
    }
}
