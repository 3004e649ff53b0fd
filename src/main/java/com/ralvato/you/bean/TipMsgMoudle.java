package com.ralvato.you.bean;

/**
 * A tip pushed over the web socket. Type 1 shows the avatar with the message; other types show
 * the message only.
 */
public class TipMsgMoudle {
    private int Type;
    private DataBean Data;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private String Avatar;
        private String Msg;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }
    }
}
