/**
 * Part of the TUIKit stand-in (vendor UI kit not available): the conversation list of the
 * logged-in user, made from the in-process IM's conversations (those holding messages) plus the
 * chats added with addConversation, with the titles and avatars the app gave for each user id and
 * the user's pinned ("top") chats. Sorted: pinned first, then latest first.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Map<String, String> titles = new HashMap<>();
    private final Map<String, Object> icons = new HashMap<>();
    // owner -> (id -> seconds when added)
    private final Map<String, LinkedHashMap<String, Long>> added = new HashMap<>();
    private final Map<String, Set<String>> tops = new HashMap<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Puts a chat in the logged-in user's list (even with no message yet), with its title and avatar. */
    public synchronized void addConversation(ConversationInfo info) {
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        rememberTitle(info.getId(), info.getTitle());
        if (info.getIconUrlList() != null && !info.getIconUrlList().isEmpty() && info.getIconUrlList().get(0) != null) {
            icons.put(info.getId(), info.getIconUrlList().get(0));
        }
        LinkedHashMap<String, Long> mine = ownerMap(added);
        if (!mine.containsKey(info.getId())) {
            mine.put(info.getId(), System.currentTimeMillis() / 1000);
        }
        if (info.isTop()) {
            ownerSet().add(info.getId());
        }
    }

    /** Keeps the name shown for a user id. */
    public synchronized void rememberTitle(String id, String title) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(title)) {
            titles.put(id, title);
        }
    }

    /** The avatar (URL or other Glide model) given for a user id, or null. */
    public synchronized Object getIcon(String id) {
        return icons.get(id);
    }

    public synchronized List<ConversationInfo> getConversationList() {
        Map<String, ConversationInfo> byId = new LinkedHashMap<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = info(c.getPeer());
            TIMMessage last = c.getLastMsg();
            if (last != null) {
                info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
                info.setLastMessageTime(last.timestamp());
            }
            info.setUnRead((int) c.getUnreadMessageNum());
            byId.put(info.getId(), info);
        }
        for (Map.Entry<String, Long> e : ownerMap(added).entrySet()) {
            if (!byId.containsKey(e.getKey())) {
                ConversationInfo info = info(e.getKey());
                info.setLastMessageTime(e.getValue());
                byId.put(e.getKey(), info);
            }
        }
        List<ConversationInfo> list = new ArrayList<>(byId.values());
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        return list;
    }

    public synchronized void setConversationTop(ConversationInfo info, boolean top) {
        if (info == null) return;
        if (top) {
            ownerSet().add(info.getId());
        } else {
            ownerSet().remove(info.getId());
        }
        info.setTop(top);
    }

    /** Takes the chat (and its messages so far) out of the logged-in user's list. */
    public synchronized void deleteConversation(ConversationInfo info) {
        if (info == null) return;
        ownerMap(added).remove(info.getId());
        ownerSet().remove(info.getId());
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, info.getId());
    }

    private ConversationInfo info(String id) {
        ConversationInfo info = new ConversationInfo();
        info.setId(id);
        String title = titles.get(id);
        info.setTitle(title == null ? id : title);
        List<Object> iconList = new ArrayList<>();
        if (icons.get(id) != null) iconList.add(icons.get(id));
        info.setIconUrlList(iconList);
        info.setTop(ownerSet().contains(id));
        return info;
    }

    private LinkedHashMap<String, Long> ownerMap(Map<String, LinkedHashMap<String, Long>> map) {
        String owner = TIMManager.getInstance().getLoginUser();
        LinkedHashMap<String, Long> m = map.get(owner);
        if (m == null) {
            m = new LinkedHashMap<>();
            map.put(owner, m);
        }
        return m;
    }

    private Set<String> ownerSet() {
        String owner = TIMManager.getInstance().getLoginUser();
        Set<String> s = tops.get(owner);
        if (s == null) {
            s = new HashSet<>();
            tops.put(owner, s);
        }
        return s;
    }
}
