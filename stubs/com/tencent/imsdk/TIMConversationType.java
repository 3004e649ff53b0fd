/** Stand-in for Tencent IM SDK's TIMConversationType (IM service not available). */
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
