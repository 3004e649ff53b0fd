/**
 * Stand-in for Tencent IM SDK's TIMFriendshipManager (IM service not available): the logged-in
 * user's black list, kept in-process. The IM store of {@link TIMManager} refuses a message to a
 * user who has the sender on his black list.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        change(true, identifiers, callback);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        change(false, identifiers, callback);
    }

    /** The logged-in user's black list, in the order users were added. */
    public void getBlackList(TIMValueCallBack<List<String>> callback) {
        String owner = TIMManager.getInstance().getLoginUser();
        if (owner.isEmpty()) {
            if (callback != null) callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<String> out;
        synchronized (this) {
            Set<String> set = blackLists.get(owner);
            out = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        if (callback != null) callback.onSuccess(out);
    }

    private void change(boolean add, List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        String owner = TIMManager.getInstance().getLoginUser();
        if (owner.isEmpty()) {
            if (callback != null) callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (identifiers == null || identifiers.isEmpty()) {
            if (callback != null) callback.onError(TIMManager.ERR_INVALID_PARAMETERS, "no user ids");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (this) {
            Set<String> set = blackLists.get(owner);
            if (set == null) {
                set = new LinkedHashSet<>();
                blackLists.put(owner, set);
            }
            for (String id : identifiers) {
                if (add) {
                    set.add(id);
                } else {
                    set.remove(id);
                }
                // Each id gets a TIMFriendResult made with no arguments, so it carries neither
                // that user's id nor a per-user result code, unlike Tencent's SDK, which reports
                // both for every identifier.
                results.add(new TIMFriendResult());
            }
        }
        if (callback != null) callback.onSuccess(results);
    }

    /** Whether owner has user on his black list. */
    synchronized boolean isBlocked(String owner, String user) {
        Set<String> set = blackLists.get(owner);
        return set != null && set.contains(user);
    }
}
