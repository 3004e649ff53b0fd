/** Stand-in for TUIKit's IMEventListener (vendor UI kit not available): IM events, each empty unless overridden. */
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
    /** The account logged in on another terminal. */
    public void onForceOffline() {
    }
}
