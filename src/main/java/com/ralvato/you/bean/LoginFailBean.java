/*
 * Carries a failure reply: an int Status such as the sample's 6, a Msg text, and Data typed Object
 * that the sample leaves null; nothing here interprets them.
 */
package com.ralvato.you.bean;

public class LoginFailBean {

    /**
     * Status : 6
     * Msg : 写什么好？
     * Data : null
     */

    private int Status;
    private String Msg;
    private Object Data;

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

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }
}
