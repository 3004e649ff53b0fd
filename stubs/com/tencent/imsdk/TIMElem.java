/** Stand-in for Tencent IM SDK's TIMElem (IM service not available): one part of a message. */
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
