/** Stand-in for TUIKit's IUIKitCallBack (vendor UI kit not available): result of a kit operation. */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
