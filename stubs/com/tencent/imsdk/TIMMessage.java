/**
 * Stand-in for Tencent IM SDK's TIMMessage (IM service not available): a message built by the app
 * and, once sent, kept in the in-process store of {@link TIMManager}. Removal and the local custom
 * int are kept per logged-in user, as a device would keep them.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong COUNTER = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<>();
    private final String msgId;
    private final Map<String, Integer> customInts = new HashMap<>();
    private final Set<String> removedFor = new HashSet<>();
    // set by the store when the message is sent
    String sender;
    String receiver;
    TIMConversationType convType = TIMConversationType.C2C;
    long seq;
    long timestamp;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public TIMMessage() {
        msgId = Long.toString(System.currentTimeMillis(), 36) + "-" + COUNTER.incrementAndGet();
        timestamp = System.currentTimeMillis() / 1000;
    }

    /** @return 0 when added, 1 for a null element */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        synchronized (this) {
            elems.add(elem);
        }
        return 0;
    }

    public synchronized TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public synchronized int getElementCount() {
        return elems.size();
    }

    public String getMsgId() {
        return msgId;
    }

    /** Seconds since the epoch: when it was sent, or built if not sent yet. */
    public long timestamp() {
        return timestamp;
    }

    /** The sender's user id, or "" before the message is sent. */
    public String getSender() {
        return sender == null ? "" : sender;
    }

    /** A message not sent yet counts as the logged-in user's own. */
    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public TIMMessageStatus status() {
        synchronized (this) {
            if (removedFor.contains(TIMManager.getInstance().getLoginUser())) {
                return TIMMessageStatus.HasDeleted;
            }
        }
        return status;
    }

    /** The conversation this message belongs to, seen by the logged-in user; null before sending. */
    public TIMConversation getConversation() {
        if (receiver == null) {
            return null;
        }
        if (convType != TIMConversationType.C2C) {
            return new TIMConversation(convType, receiver);
        }
        return new TIMConversation(convType, isSelf() ? receiver : sender);
    }

    /** A local value of the logged-in user (0 until set), e.g. "already viewed". */
    public synchronized int getCustomInt() {
        Integer v = customInts.get(TIMManager.getInstance().getLoginUser());
        return v == null ? 0 : v;
    }

    public synchronized void setCustomInt(int value) {
        customInts.put(TIMManager.getInstance().getLoginUser(), value);
    }

    /** Removes the message from the logged-in user's view of its conversation. */
    public boolean remove() {
        String owner = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            if (status != TIMMessageStatus.SendSucc) {
                return false;
            }
            return removedFor.add(owner);
        }
    }

    synchronized boolean isRemovedFor(String owner) {
        return removedFor.contains(owner);
    }
}
