/*
 * Models a response with a Status code, a Msg text and one DataBean carrying an int media type and
 * its URL, using plain getters and setters with no checks.
 */
package com.ralvato.you.bean;

public class HbtpMoudle {

    /**
     * Status : 0
     * Msg : OK
     */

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

    /**
     * Returns null when no Data object was set, so check it before calling getMediaUrl.
     */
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
