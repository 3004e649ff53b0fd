/*
 * Models a list of message categories on top of BaseBean, with each MsgTypeData giving a type
 * code, its name, a latest message text, an unread count and a creation time.
 */
package com.ralvato.you.bean;

import java.io.Serializable;
import java.util.List;

public class MessageTypeBean extends BaseBean{

    public List<MsgTypeData> Data = null;

    public List<MsgTypeData> getData() {
        return Data;
    }

    public void setData(List<MsgTypeData> data) {
        Data = data;
    }

    /**
     * Static nested, unlike MessageListBean's inner classes, so it can be built without an outer
     * instance; fields start at 0 or empty strings and stay non-null until a setter stores null.
     */
    public static class MsgTypeData implements Serializable{
        private int Type = 0;
        private String TypeName = "";
        private String Message = "";
        private int UnreadMsgCnt = 0;
        private int CreateTime = 0;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getUnreadMsgCnt() {
            return UnreadMsgCnt;
        }

        public void setUnreadMsgCnt(int unreadMsgCnt) {
            UnreadMsgCnt = unreadMsgCnt;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int createTime) {
            CreateTime = createTime;
        }
    }
}
