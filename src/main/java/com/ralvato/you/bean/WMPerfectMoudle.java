/*
 * Reply envelope with Status, Msg and an untyped Data. Nothing fixes the shape of Data, so check
 * its runtime type before casting.
 */
package com.ralvato.you.bean;

public class WMPerfectMoudle {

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
