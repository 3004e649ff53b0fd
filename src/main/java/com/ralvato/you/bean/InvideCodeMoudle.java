/*
 * Holds a reply of Status and Msg whose Data is typed Object, matching the sample's null payload;
 * Data stays null unless set, and any type may be stored.
 */
package com.ralvato.you.bean;

public class InvideCodeMoudle {

    /**
     * Status : 0
     * Msg : 填写成功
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
