package com.ralvato.you.bean;

/**
 * Reply to sending a red-packet video request (api/redpacket/video/command/send): the id of the
 * red packet it created. Status 201 means too few diamonds.
 */
public class CommandSendBean {

    private int Status = -1;
    private String Msg = "";

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private int RedpacketId;

        public int getRedpacketId() {
            return RedpacketId;
        }

        public void setRedpacketId(int redpacketId) {
            RedpacketId = redpacketId;
        }
    }
}
