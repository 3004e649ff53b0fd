/** Stand-in for Tencent IM SDK's TIMValueCallBack (native SDK + IM service not available): result of a call with a value. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
