package com.briretix;

import android.content.Context;
import android.util.Log;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.CheckUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.briretix.bean.MsgGiftBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's door to the IM service (Tencent IM): logging the current user in and out, opening
 * chats, and sending the custom messages (gifts, game challenges) that screens outside the chat
 * send. Custom messages are TIMCustomElem elements whose data is the bean's JSON; the chat draws
 * them back through the com.briretix.msgholder holders.
 */
public class ImSdkTools {
    private static final String TAG = "ImSdkTools";

    private static ImSdkTools instance = null;

    /**
     * Name and avatar of the peers this app opened chats with or sent messages to, by user id.
     * The IM conversations know only the peer's id; ChatBean lists friends by these.
     */
    private static final Map<String, String> chatNames = new HashMap<>();
    private static final Map<String, String> chatAvatars = new HashMap<>();

    /**
     * The user id logged in to IM, null while nobody is.
     */
    private String userid = null;

    private ImSdkTools() {
    }

    public static synchronized ImSdkTools getInstance() {
        if (instance == null) {
            instance = new ImSdkTools();
        }
        return instance;
    }

    /**
     * The application context the chat views inflate with.
     */
    public static Context getmCOn() {
        return WMApplication.getInstance();
    }

    /**
     * A new ChatInfo for a chat with one user (c2c true) or a group; the caller sets id and name.
     */
    public static ChatInfo getChainInof(boolean c2c) {
        ChatInfo info = new ChatInfo();
        info.setType(c2c ? TIMConversationType.C2C : TIMConversationType.Group);
        return info;
    }

    /**
     * Opens (creates when new) the one-to-one conversation with info's user and remembers its
     * title and avatar.
     */
    public static void putNewChat(ConversationInfo info) {
        if (info == null || CheckUtil.isEmpty(info.getId())) {
            return;
        }
        String avatar = null;
        List<Object> icons = info.getIconUrlList();
        if (!CheckUtil.isEmpty(icons) && icons.get(0) != null) {
            avatar = icons.get(0).toString();
        }
        remember(info.getId(), info.getTitle(), avatar);
        ConversationManagerKit.getInstance().addConversation(info);
    }

    /**
     * Name remembered for a peer, or null.
     */
    public static String getChatName(String uid) {
        synchronized (chatNames) {
            return chatNames.get(uid);
        }
    }

    /**
     * Avatar url remembered for a peer, or null.
     */
    public static String getChatAvatar(String uid) {
        synchronized (chatNames) {
            return chatAvatars.get(uid);
        }
    }

    private static void remember(String uid, String name, String avatar) {
        synchronized (chatNames) {
            if (!CheckUtil.isEmpty(name)) {
                chatNames.put(uid, name);
            }
            if (!CheckUtil.isEmpty(avatar)) {
                chatAvatars.put(uid, avatar);
            }
        }
    }

    /**
     * Logs the given user in to IM with the IM signature the login stored (UserInfoBean's
     * ImSign). Nothing happens when that user is logged in already.
     */
    public void setUserid(String userid) {
        if (CheckUtil.isEmpty(userid) || userid.equals(this.userid)) {
            return;
        }
        final String uid = userid;
        TIMManager.getInstance().login(uid, UserInfoBean.getInstance().getImSign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM login of " + uid + " failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                ImSdkTools.this.userid = uid;
                Log.i(TAG, "IM login of " + uid);
            }
        });
    }

    /**
     * Logs the current user out of IM and forgets the chats remembered for them.
     */
    public void loginOut() {
        userid = null;
        synchronized (chatNames) {
            chatNames.clear();
            chatAvatars.clear();
        }
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM logout failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "IM logout");
            }
        });
    }

    /**
     * Sends a gift message to the gift's receiver (bean.getAid()).
     */
    public void sendMsg(MsgGiftBean bean) {
        if (bean == null || CheckUtil.isEmpty(bean.getAid())) {
            return;
        }
        remember(bean.getAid(), bean.getAname(), null);
        sendCustom(bean.getAid(), bean.toJsonString());
    }

    /**
     * Sends a game challenge to the user uid (shown as name).
     */
    public void sendMsg(String uid, String name, MessageChallengeBean bean) {
        if (CheckUtil.isEmpty(uid) || bean == null) {
            return;
        }
        remember(uid, name, null);
        sendCustom(uid, new Gson().toJson(bean));
    }

    private void sendCustom(final String peer, String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "message to " + peer + " failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.i(TAG, "message to " + peer + " sent");
            }
        });
    }
}
