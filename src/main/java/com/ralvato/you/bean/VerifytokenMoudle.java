/*
 * Wraps a reply of Status, Msg and a DataBean holding one VerifyToken string. Data starts null and
 * stays null unless set or decoded, so check getData() before calling getVerifyToken() on it.
 */
package com.ralvato.you.bean;

public class VerifytokenMoudle {

    private int Status;
    private String Msg;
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

        private String VerifyToken;

        public String getVerifyToken() {
            return VerifyToken;
        }

        public void setVerifyToken(String VerifyToken) {
            this.VerifyToken = VerifyToken;
        }
    }
}
