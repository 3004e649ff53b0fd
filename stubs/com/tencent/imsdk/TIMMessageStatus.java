/** Stand-in for Tencent IM SDK's TIMMessageStatus (IM service not available). */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
