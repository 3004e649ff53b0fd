/**
 * Stand-in for Tencent IM SDK's TIMMessageListener (IM service not available). The in-process store
 * calls it for every message it keeps, the logged-in user's own sent ones included, so chat and
 * conversation views can refresh.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** @return true to stop later listeners from seeing these messages */
    boolean onNewMessages(List<TIMMessage> msgs);
}
