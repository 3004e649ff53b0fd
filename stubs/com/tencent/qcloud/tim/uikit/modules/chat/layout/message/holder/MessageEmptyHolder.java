/**
 * Stand-in for TUIKit's MessageEmptyHolder (vendor UI kit not available): the base of the message
 * list's holders, each on a row made by MessageContentHolder.createItemView. Its variable layout
 * goes into the message's content area; rootView is the whole row. It also keeps the customised kit's cache of messages the app is updating (a photo message
 * whose picture is being replaced), looked up by message id.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {
    /** Tag of the content area in a row made by MessageContentHolder.createItemView. */
    public static final String TAG_CONTENT = "tuikit_stub_msg_content";

    private static final List<MessageInfo> cMessageInfos = new ArrayList<>();

    protected View rootView;
    protected FrameLayout msgContentFrame;
    private boolean variableLayoutSet;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        msgContentFrame = (FrameLayout) itemView.findViewWithTag(TAG_CONTENT);
    }

    /** The layout of the message's own views, 0 for views made in code by initVariableViews. */
    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    /** Inflates the variable layout into the content area and finds its views; once per holder. */
    public void setVariableLayout() {
        if (variableLayoutSet) {
            return;
        }
        variableLayoutSet = true;
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(rootView.getContext()).inflate(layout, msgContentFrame, true);
        }
        initVariableViews();
    }

    public void layoutViews(MessageInfo msg, int position) {
    }

    /** Keeps msg (replacing a kept message with the same id). */
    public static synchronized void addCmessageInfo(MessageInfo msg) {
        if (msg == null) {
            return;
        }
        for (int i = 0; i < cMessageInfos.size(); i++) {
            if (cMessageInfos.get(i).getId().equals(msg.getId())) {
                cMessageInfos.set(i, msg);
                return;
            }
        }
        cMessageInfos.add(msg);
    }

    /** The kept messages (a copy). */
    public static synchronized List<MessageInfo> getCmessageInfo() {
        return new ArrayList<>(cMessageInfos);
    }

    /** The kept message with this id, or null. */
    public static synchronized MessageInfo getCmessageInfo(String msgId) {
        for (MessageInfo m : cMessageInfos) {
            if (m.getId().equals(msgId)) {
                return m;
            }
        }
        return null;
    }

    public static synchronized void clearCMsgInfo() {
        cMessageInfos.clear();
    }
}
