/**
 * Stand-in for TUIKit's ChatLayout (vendor UI kit not available): a chat screen's body, built in
 * code: title bar, notice bar, MessageLayout (the conversation's messages, from the in-process IM
 * stand-in) and InputLayout. Sent messages go to the IM store and show at once; messages the store
 * gets for this conversation from elsewhere are added as they come.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TitleBarLayout titleBar;
    private final NoticeLayout noticeLayout;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private TIMConversation conversation;
    private boolean listening;

    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(final List<TIMMessage> msgs) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onMessages(msgs);
                }
            });
            return false;
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#EDEDED"));
        titleBar = new TitleBarLayout(context);
        titleBar.setBackgroundColor(Color.WHITE);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noticeLayout = new NoticeLayout(context);
        noticeLayout.setVisibility(GONE);
        addView(noticeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Joins the input to this chat: what it sends goes out through sendMessage. */
    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    /** Opens the conversation with chatInfo's id and shows its messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        titleBar.setTitle(chatInfo.getChatName());
        ConversationManagerKit.getInstance().rememberTitle(chatInfo.getId(), chatInfo.getChatName());
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        listen(true);
        loadMessages();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Reloads the conversation's messages. */
    public void updateRecycler() {
        loadMessages();
    }

    /** Sends msg into this conversation and shows it (every caller sends a new one: retry is false). */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null) {
            return;
        }
        if (conversation == null) {
            ToastUtil.toastShortMessage("发送失败: 没有会话");
            return;
        }
        // The retry flag is ignored here, so the message is always added to the list and sent
        // again; TUIKit adds it to the list only when retry is false, and a retry resends the
        // message already shown.
        messageLayout.addMessage(msg);
        messageLayout.scrollToEnd();
        conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("发送失败: " + desc);
                messageLayout.notifyLayout();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                messageLayout.notifyLayout();
            }
        });
    }

    /** Leaves the chat: stops listening for messages and marks the conversation read. */
    public void exitChat() {
        listen(false);
        AudioPlayer.getInstance().stopPlay();
        if (conversation != null) {
            conversation.setReadMessage(null, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (conversation != null) {
            listen(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        listen(false);
        super.onDetachedFromWindow();
    }

    private void listen(boolean on) {
        if (on && !listening) {
            TIMManager.getInstance().addMessageListener(messageListener);
        } else if (!on && listening) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        listening = on;
    }

    private void loadMessages() {
        if (conversation == null) {
            return;
        }
        conversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                messageLayout.setDataSource(new ArrayList<MessageInfo>());
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                List<MessageInfo> infos = new ArrayList<>();
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msgs.get(i));
                    if (info != null) infos.add(info);
                }
                messageLayout.setDataSource(infos);
                messageLayout.scrollToEnd();
            }
        });
        conversation.setReadMessage(null, null);
    }

    private void onMessages(List<TIMMessage> msgs) {
        if (conversation == null) {
            return;
        }
        boolean added = false;
        for (TIMMessage m : msgs) {
            if (conversation.equals(m.getConversation()) && messageLayout.indexOf(m) < 0) {
                MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(m);
                if (info != null) {
                    messageLayout.addMessage(info);
                    added = true;
                }
            }
        }
        if (added) {
            messageLayout.scrollToEnd();
            conversation.setReadMessage(null, null);
        }
    }
}
