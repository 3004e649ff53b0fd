/*
 * Provides one static, parameterless method whose body is empty.
 */
package com.ralvato.you.common.utils;

public class OtherLoginUtil {

    public static void QQLogin() {
    }

}
