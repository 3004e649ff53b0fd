package com.briretix.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.utils.CheckUtil;
import com.briretix.ImSdkTools;
import com.briretix.bean.ChatinfoBean;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The friend picker's model: one chat friend (uid, name, avatar, ticked or not), or, as a holder,
 * the list of them (getBeans) that travels between the picker and the game screens as an Intent
 * extra.
 */
public class ChatBean implements Serializable {
    private boolean check = false;
    private String uid;
    private String name;
    private String avstar;
    private List<ChatBean> beans = new ArrayList<>();

    public ChatBean() {
    }

    public ChatBean(boolean check, String uid, String name) {
        this.check = check;
        this.uid = uid;
        this.name = name;
    }

    /**
     * Answer of getChatBeans.
     */
    public interface ChatBeanI {
        void getChatBean(List<ChatBean> list);
    }

    /**
     * The users the current user has one-to-one chats with in IM, none ticked. A user's name and
     * avatar are the ones the app knows for that chat, else the server's (api/usercenter/chat/info);
     * the user id stands for a name neither knows.
     */
    public static void getChatBeans(ChatBeanI callback) {
        List<ChatBean> list = new ArrayList<>();
        List<ChatBean> unnamed = new ArrayList<>();
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (!CheckUtil.isEmpty(conversations)) {
            for (TIMConversation conversation : conversations) {
                if (conversation.getType() != TIMConversationType.C2C || CheckUtil.isEmpty(conversation.getPeer())) {
                    continue;
                }
                String uid = conversation.getPeer();
                String name = ImSdkTools.getChatName(uid);
                ChatBean bean = new ChatBean(false, uid, CheckUtil.isEmpty(name) ? uid : name);
                bean.setAvstar(ImSdkTools.getChatAvatar(uid));
                list.add(bean);
                if (CheckUtil.isEmpty(name)) {
                    unnamed.add(bean);
                }
            }
        }
        named(list, unnamed, callback);
    }

    /**
     * Takes the name and avatar of each unnamed user from the server, one after the other, then
     * answers with the whole list.
     */
    private static void named(List<ChatBean> list, List<ChatBean> unnamed, ChatBeanI callback) {
        if (unnamed.isEmpty()) {
            if (callback != null) {
                callback.getChatBean(list);
            }
            return;
        }
        ChatBean bean = unnamed.remove(0);
        Netloading.getInstance().chatinfo(false, bean.getUid(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ChatinfoBean info = GsonUtils.fromJson(response.body(), ChatinfoBean.class);
                if (!CheckUtil.isEmpty(info) && info.getStatus() == 0) {
                    bean.name = info.getData().getNickname();
                    bean.avstar = info.getData().getAvatar();
                }
            }

            @Override
            public void onFinish() {
                named(list, unnamed, callback);
            }
        });
    }

    /**
     * Ids of the ticked users, comma-joined (the SecretFriends of a private game).
     */
    public static String getChooseIDs(List<ChatBean> list) {
        StringBuilder ids = new StringBuilder();
        if (!CheckUtil.isEmpty(list)) {
            for (ChatBean bean : list) {
                if (bean.isCheck()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getUid());
                }
            }
        }
        return ids.toString();
    }

    /**
     * Names of the ticked users, comma-joined, for display.
     */
    public static String getChooseName(List<ChatBean> list) {
        StringBuilder names = new StringBuilder();
        if (!CheckUtil.isEmpty(list)) {
            for (ChatBean bean : list) {
                if (bean.isCheck()) {
                    if (names.length() > 0) {
                        names.append(",");
                    }
                    names.append(bean.getName());
                }
            }
        }
        return names.toString();
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvstar() {
        return avstar;
    }

    public void setAvstar(String avstar) {
        this.avstar = avstar;
    }

    public List<ChatBean> getBeans() {
        return beans;
    }

    public void setBeans(List<ChatBean> beans) {
        this.beans = beans;
    }
}
