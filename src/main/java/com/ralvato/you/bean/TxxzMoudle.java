/*
 * Holds an integer Status, a String Msg and a list of DataBean entries, each entry pairing a Key
 * string with a Url string.
 */
package com.ralvato.you.bean;

import java.util.List;

public class TxxzMoudle {

    private int Status;
    private String Msg;
    /**
     * The list starts null, not empty, so callers must check getData() before iterating it.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Each entry is just a Key and Url pair; the class does nothing to check that keys are unique.
     */
    public static class DataBean {

        private String Key;
        private String Url;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
