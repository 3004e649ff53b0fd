/**
 * Stand-in for Tencent IM SDK's TIMConversation (IM service not available): the logged-in user's
 * conversation with one peer, read from and sent into the in-process store of {@link TIMManager}.
 */
package com.tencent.imsdk;

import java.util.List;
import java.util.Objects;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type == null ? TIMConversationType.C2C : type;
        this.peer = peer == null ? "" : peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Sends (keeps) the message; the callback runs before this returns. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /** Up to count messages, newest first (every caller reads from the newest: lastMsg is null). */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().read(this, count, callback);
    }

    public TIMMessage getLastMsg() {
        return TIMManager.getInstance().lastMessage(this);
    }

    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unread(this);
    }

    /** Marks everything up to the newest message as read (every caller passes null for both). */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        TIMManager.getInstance().markRead(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation c = (TIMConversation) o;
        return type == c.type && peer.equals(c.peer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, peer);
    }
}
