/** Stand-in for Tencent IM SDK's TIMElemType (IM service not available): the element kinds this stand-in keeps. */
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Custom
}
