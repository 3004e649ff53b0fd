/*
 * Holds a response with its own Status and Msg fields and a list of DataBean entries, each
 * carrying one url string; its methods only store and return values.
 */
package com.ralvato.you.bean;

import java.util.List;

public class DynamicThreeImageMoudle {

    private int Status;
    private String Msg;
    /**
     * Data is null until set, since no list is created here.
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

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
