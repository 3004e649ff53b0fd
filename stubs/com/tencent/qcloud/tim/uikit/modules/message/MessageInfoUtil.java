/**
 * Stand-in for TUIKit's MessageInfoUtil (vendor UI kit not available), with the builders of the
 * customised kit this app uses (gift, map, red-packet video, photo). A custom message carries its
 * JSON in a TIMCustomElem; the builders also name its kind in the element's desc. Messages that
 * come from elsewhere (e.g. built on TIMCustomElem directly) are told apart by their JSON:
 * "MessageType" 81 photo, 83 gift, 84 map, 85 red-packet video; a "GameId" is a challenge; a
 * "TaskId" or "AndroidUrl" is a system task; anything else is a plain custom message.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static final String DESC_PHOTO = "photo";
    public static final String DESC_CHALLENGE = "challenge";
    public static final String DESC_GIFT = "gift";
    public static final String DESC_MAP = "map";
    public static final String DESC_HBVIDEO = "hbvideo";
    public static final String DESC_SYSTEM_TASK = "systemtask";

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMTextElem(text));
        return new MessageInfo(msg, MessageInfo.MSG_TYPE_TEXT);
    }

    /**
     * An image message keeping the image's path or URL (the in-process IM uploads nothing, so
     * compressed changes nothing).
     */
    public static MessageInfo buildImageMessage(String path, boolean compressed) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        msg.addElement(elem);
        return new MessageInfo(msg, MessageInfo.MSG_TYPE_IMAGE);
    }

    public static MessageInfo buildCustomMessage(String data) {
        return custom(data, "");
    }

    public static MessageInfo buildGiftMessage(String json) {
        return custom(json, DESC_GIFT);
    }

    public static MessageInfo buildMapMessage(String json) {
        return custom(json, DESC_MAP);
    }

    public static MessageInfo buildHbVideoMessage(String json) {
        return custom(json, DESC_HBVIDEO);
    }

    /** A photo message carrying the photo bean as JSON. */
    public static MessageInfo buildPhotoMessage(Object photoBean) {
        return custom(new Gson().toJson(photoBean), DESC_PHOTO);
    }

    private static MessageInfo custom(String data, String desc) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
        elem.setDesc(desc);
        msg.addElement(elem);
        return new MessageInfo(msg, typeOf(elem));
    }

    /** The kit's view of an IM message; null for a message without elements. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage msg) {
        if (msg == null || msg.getElementCount() == 0) {
            return null;
        }
        TIMElem elem = msg.getElement(0);
        int type;
        if (elem instanceof TIMTextElem) {
            type = MessageInfo.MSG_TYPE_TEXT;
        } else if (elem instanceof TIMImageElem) {
            type = MessageInfo.MSG_TYPE_IMAGE;
        } else {
            type = typeOf((TIMCustomElem) elem);
        }
        return new MessageInfo(msg, type);
    }

    private static int typeOf(TIMCustomElem elem) {
        switch (elem.getDesc()) {
            case DESC_PHOTO:
                return MessageInfo.MSG_TYPE_CUSTOM_PHOTO;
            case DESC_CHALLENGE:
                return MessageInfo.MSG_TYPE_CUSTOM_CHALLENGE;
            case DESC_GIFT:
                return MessageInfo.MSG_TYPE_CUSTOM_GIFT;
            case DESC_MAP:
                return MessageInfo.MSG_TYPE_CUSTOM_MAP;
            case DESC_HBVIDEO:
                return MessageInfo.MSG_TYPE_CUSTOM_HBVIDEO;
            case DESC_SYSTEM_TASK:
                return MessageInfo.MSG_TYPE_CUSTOM_SYSTEM_TASK;
            default:
                break;
        }
        JSONObject json;
        try {
            json = new JSONObject(new String(elem.getData(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return MessageInfo.MSG_TYPE_CUSTOM;
        }
        switch (json.optInt("MessageType", -1)) {
            case 81:
                return MessageInfo.MSG_TYPE_CUSTOM_PHOTO;
            case 83:
                return MessageInfo.MSG_TYPE_CUSTOM_GIFT;
            case 84:
                return MessageInfo.MSG_TYPE_CUSTOM_MAP;
            case 85:
                return MessageInfo.MSG_TYPE_CUSTOM_HBVIDEO;
            default:
                break;
        }
        if (json.has("GameId")) {
            return MessageInfo.MSG_TYPE_CUSTOM_CHALLENGE;
        }
        if (json.has("TaskId") || json.has("AndroidUrl")) {
            return MessageInfo.MSG_TYPE_CUSTOM_SYSTEM_TASK;
        }
        return MessageInfo.MSG_TYPE_CUSTOM;
    }

    static String summary(MessageInfo info) {
        switch (info.getMsgType()) {
            case MessageInfo.MSG_TYPE_TEXT:
                TIMElem e = info.getElement();
                return e instanceof TIMTextElem ? ((TIMTextElem) e).getText() : "";
            case MessageInfo.MSG_TYPE_IMAGE:
            case MessageInfo.MSG_TYPE_CUSTOM_PHOTO:
                return "[图片]";
            case MessageInfo.MSG_TYPE_CUSTOM_CHALLENGE:
                return "[挑战]";
            case MessageInfo.MSG_TYPE_CUSTOM_GIFT:
                return "[礼物]";
            case MessageInfo.MSG_TYPE_CUSTOM_MAP:
                return "[位置]";
            case MessageInfo.MSG_TYPE_CUSTOM_HBVIDEO:
                return "[视频红包]";
            case MessageInfo.MSG_TYPE_CUSTOM_SYSTEM_TASK:
                return "[系统任务]";
            default:
                return "[自定义消息]";
        }
    }
}
