/*
 * Response with its own status, message and a data object carrying an int media type and a media
 * address string. It does not extend BaseBean, so getGsonObj's cast cannot be used with it.
 */
package com.ralvato.you.bean;

public class BuyHongbaoMoudle {

    private int Status;
    private String Msg;
    /**
     * Null until set, so callers must null-check before reading media fields.
     */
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

        private int MediaType;
        private String MediaUrl;

        public int getMediaType() {
            return MediaType;
        }

        public void setMediaType(int MediaType) {
            this.MediaType = MediaType;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }
    }
}
