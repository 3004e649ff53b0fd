/**
 * Stand-in for Tencent IM SDK's TIMManager (native libraries + Tencent's IM service are not
 * available). It is the IM service, in-process: login/logout keep the user id; sent messages are
 * kept in one store shared by every user id of this process, so a message user A sends to B is in
 * A's conversation with B and, once B logs in here, in B's conversation with A. Nothing goes over
 * a network. Callbacks run on the caller's thread before the call returns.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    /** Not logged in. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    /** Empty user id, signature, peer or message. */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    /** The receiver has the sender on its black list. */
    public static final int ERR_IN_PEER_BLACKLIST = 20007;

    private static final TIMManager INSTANCE = new TIMManager();

    private volatile String loginUser = "";
    private final List<TIMMessage> store = new ArrayList<>();
    private long lastSeq = 0;
    // owner + '\n' + conversation key -> seq
    private final Map<String, Long> readUpTo = new HashMap<>();
    private final Map<String, Long> clearedUpTo = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs userId in (replacing any user logged in before). Any non-empty signature is taken. */
    public void login(String userId, String userSig, TIMCallBack callback) {
        if (userId == null || userId.isEmpty()) {
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userId is empty");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userSig is empty");
            return;
        }
        loginUser = userId;
        if (callback != null) callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        if (callback != null) callback.onSuccess();
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The logged-in user's conversations that hold messages, the latest first. */
    public List<TIMConversation> getConversationList() {
        String owner = loginUser;
        if (owner.isEmpty()) {
            return new ArrayList<>();
        }
        LinkedHashMap<TIMConversation, Boolean> found = new LinkedHashMap<>();
        synchronized (this) {
            for (int i = store.size() - 1; i >= 0; i--) {
                TIMMessage m = store.get(i);
                TIMConversation c = viewOf(owner, m);
                if (c != null && visible(owner, c, m)) {
                    found.put(c, Boolean.TRUE);
                }
            }
        }
        return new ArrayList<>(found.keySet());
    }

    /** Removes the conversation (and its messages so far) from the logged-in user's list. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        String owner = loginUser;
        if (owner.isEmpty() || peer == null) {
            return false;
        }
        synchronized (this) {
            clearedUpTo.put(owner + '\n' + key(new TIMConversation(type, peer)), lastSeq);
        }
        return true;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    // ---- the store, used by TIMConversation and TIMMessage ----

    void send(TIMConversation conv, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String owner = loginUser;
        int err = 0;
        String desc = null;
        if (msg == null || msg.getElementCount() == 0 || conv.getPeer().isEmpty()) {
            err = ERR_INVALID_PARAMETERS;
            desc = "empty peer or message";
        } else if (owner.isEmpty()) {
            err = ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (conv.getType() == TIMConversationType.C2C
                && TIMFriendshipManager.getInstance().isBlocked(conv.getPeer(), owner)) {
            err = ERR_IN_PEER_BLACKLIST;
            desc = "the receiver has blocked you";
        }
        if (err == 0) {
            synchronized (this) {
                if (msg.status == TIMMessageStatus.SendSucc) {
                    err = ERR_INVALID_PARAMETERS;
                    desc = "message already sent";
                } else {
                    msg.sender = owner;
                    msg.receiver = conv.getPeer();
                    msg.convType = conv.getType();
                    msg.seq = ++lastSeq;
                    msg.timestamp = System.currentTimeMillis() / 1000;
                    msg.status = TIMMessageStatus.SendSucc;
                    store.add(msg);
                    // own messages are read
                    readUpTo.put(owner + '\n' + key(conv), msg.seq);
                }
            }
        }
        if (err != 0) {
            if (msg != null && msg.status != TIMMessageStatus.SendSucc) {
                msg.status = TIMMessageStatus.SendFail;
            }
            if (callback != null) callback.onError(err, desc);
            return;
        }
        List<TIMMessage> one = Collections.singletonList(msg);
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(one)) break;
        }
        if (callback != null) callback.onSuccess(msg);
    }

    void read(TIMConversation conv, int count, TIMValueCallBack<List<TIMMessage>> callback) {
        String owner = loginUser;
        if (owner.isEmpty()) {
            if (callback != null) callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            for (int i = store.size() - 1; i >= 0 && out.size() < count; i--) {
                TIMMessage m = store.get(i);
                if (conv.equals(viewOf(owner, m)) && visible(owner, conv, m)) {
                    out.add(m);
                }
            }
        }
        if (callback != null) callback.onSuccess(out);
    }

    synchronized TIMMessage lastMessage(TIMConversation conv) {
        String owner = loginUser;
        for (int i = store.size() - 1; i >= 0; i--) {
            TIMMessage m = store.get(i);
            if (conv.equals(viewOf(owner, m)) && visible(owner, conv, m)) return m;
        }
        return null;
    }

    synchronized long unread(TIMConversation conv) {
        String owner = loginUser;
        Long read = readUpTo.get(owner + '\n' + key(conv));
        long upTo = read == null ? 0 : read;
        long n = 0;
        for (TIMMessage m : store) {
            if (m.seq > upTo && !owner.equals(m.sender) && conv.equals(viewOf(owner, m)) && visible(owner, conv, m)) n++;
        }
        return n;
    }

    synchronized void markRead(TIMConversation conv) {
        String owner = loginUser;
        if (owner.isEmpty()) return;
        readUpTo.put(owner + '\n' + key(conv), lastSeq);
    }

    /** The conversation a stored message belongs to, seen by owner; null if owner is not part of it. */
    private static TIMConversation viewOf(String owner, TIMMessage m) {
        if (owner.isEmpty()) return null;
        if (m.convType != TIMConversationType.C2C) return new TIMConversation(m.convType, m.receiver);
        if (owner.equals(m.sender)) return new TIMConversation(m.convType, m.receiver);
        if (owner.equals(m.receiver)) return new TIMConversation(m.convType, m.sender);
        return null;
    }

    private boolean visible(String owner, TIMConversation conv, TIMMessage m) {
        Long cleared = clearedUpTo.get(owner + '\n' + key(conv));
        return (cleared == null || m.seq > cleared) && !m.isRemovedFor(owner);
    }

    private static String key(TIMConversation c) {
        return c.getType().name() + ':' + c.getPeer();
    }
}
