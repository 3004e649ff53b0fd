/** Stand-in for Tencent IM SDK's TIMFriendResult (IM service not available): the outcome of a friendship call for one user id, which the app does not read. */
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
}
