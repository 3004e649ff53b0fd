/**
 * Stand-in for TUIKit's ConversationLayout (vendor UI kit not available): the conversation list
 * screen body, a ConversationListLayout fed by ConversationManagerKit. It refreshes when shown and
 * whenever the in-process IM keeps a new message.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationLayout extends LinearLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ConversationListLayout conversationList;
    private boolean initialised;
    private boolean listening;

    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return false;
        }
    };

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        conversationList = new ConversationListLayout(context);
        // The screen holds only the list. TUIKit's ConversationLayout also puts a title bar above
        // it.
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Loads the list and keeps it current. */
    public void initDefault() {
        initialised = true;
        listen(true);
        refresh();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Pins the conversation, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().setConversationTop(conversation, !conversation.isTop());
        refresh();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(conversation);
        refresh();
    }

    /** Reads the list again. */
    public void refresh() {
        if (initialised) {
            conversationList.setDataSource(ConversationManagerKit.getInstance().getConversationList());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialised) {
            listen(true);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        listen(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) refresh();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && conversationList != null) refresh();
    }

    private void listen(boolean on) {
        if (on && !listening) {
            TIMManager.getInstance().addMessageListener(messageListener);
        } else if (!on && listening) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        listening = on;
    }
}
