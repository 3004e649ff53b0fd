/*
 * Holds a status code, a message and a Data payload typed Object, so any value fits, and readers
 * must check it with instanceof and cast it before use.
 */
package com.ralvato.you.bean;

public class XgmmMoudle {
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
