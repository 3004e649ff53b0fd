/*
 * Holds a response of an int status, a text message and a single DataBean, not a list, carrying
 * two mobile strings through plain getters and setters.
 */
package com.ralvato.you.bean;

public class WjmmYzmMoudle {
    private int Status;
    private String Msg;
    /**
     * Data stays null until setData runs, so getData().getMobile() throws a NullPointerException
     * on an unset response.
     */
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String ShowMobile;
        private String Mobile;

        public String getShowMobile() {
            return ShowMobile;
        }

        public void setShowMobile(String ShowMobile) {
            this.ShowMobile = ShowMobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }
    }
}
