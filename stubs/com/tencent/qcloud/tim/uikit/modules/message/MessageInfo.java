/**
 * Stand-in for TUIKit's MessageInfo (vendor UI kit not available): a chat message as the kit's
 * views show it, a view of one {@link TIMMessage} of the in-process IM plus the kind of view that
 * draws it. Built by {@link MessageInfoUtil}.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    /** A custom message drawn by the layout's IOnCustomMessageDrawListener. */
    public static final int MSG_TYPE_CUSTOM = 0x80;
    /** The app's own custom messages (this kit is customised), each drawn by its holder. */
    public static final int MSG_TYPE_CUSTOM_PHOTO = 0x81;
    public static final int MSG_TYPE_CUSTOM_CHALLENGE = 0x82;
    public static final int MSG_TYPE_CUSTOM_GIFT = 0x83;
    public static final int MSG_TYPE_CUSTOM_MAP = 0x84;
    public static final int MSG_TYPE_CUSTOM_HBVIDEO = 0x85;
    public static final int MSG_TYPE_CUSTOM_SYSTEM_TASK = 0x86;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_DELETE = 4;

    private final TIMMessage timMessage;
    private final int msgType;

    MessageInfo(TIMMessage timMessage, int msgType) {
        this.timMessage = timMessage;
        this.msgType = msgType;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public String getId() {
        return timMessage.getMsgId();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public int getMsgType() {
        return msgType;
    }

    /** The message's (first) element: TIMTextElem, TIMImageElem or TIMCustomElem. */
    public TIMElem getElement() {
        return timMessage.getElement(0);
    }

    public int getStatus() {
        TIMMessageStatus s = timMessage.status();
        switch (s) {
            case SendSucc:
                return MSG_STATUS_SEND_SUCCESS;
            case SendFail:
                return MSG_STATUS_SEND_FAIL;
            case HasDeleted:
                return MSG_STATUS_DELETE;
            default:
                return MSG_STATUS_SENDING;
        }
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }

    /** A local value kept with the message for the logged-in user (0 until set). */
    public int getCustomInt() {
        return timMessage.getCustomInt();
    }

    public void setCustomInt(int value) {
        timMessage.setCustomInt(value);
    }

    /** A one-line summary, as the conversation list shows it. */
    public String getExtra() {
        return MessageInfoUtil.summary(this);
    }
}
