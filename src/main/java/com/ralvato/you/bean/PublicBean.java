/*
 * Generic response envelope with an int Status, a Msg string and an untyped Data object that
 * callers must cast or convert themselves. It does not extend BaseBean.
 */
package com.ralvato.you.bean;

public class PublicBean{

    private int Status;
    private String Msg;
    private Object Data;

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

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }
}
