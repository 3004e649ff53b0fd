/*
 * Holds an integer Status, a String Msg and a nested DataBean that carries a second integer
 * Status.
 */
package com.ralvato.you.bean;

public class StatusBean {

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

    /**
     * This inner Status is a separate field from the outer Status; the two are read through
     * getData().getStatus() and getStatus() respectively.
     */
    public static class DataBean {

        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
