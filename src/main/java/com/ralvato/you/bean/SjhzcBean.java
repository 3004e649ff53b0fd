/*
 * Holds an integer Status, a String Msg and an untyped Data value, each with a plain getter and
 * setter.
 */
package com.ralvato.you.bean;

public class SjhzcBean {

    private int Status;
    private String Msg;
    /**
     * Data is declared as Object, so callers must check its runtime type and cast it before use.
     */
    private Object  Data;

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
