/*
 * Wraps a status, a message and a nested DataBean that holds a video's int status, its address and
 * a remark. Both classes are plain holders with no checks, so Data and every String stay null
 * until set.
 */
package com.briretix.bean;

public class VideoInfoBean {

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

    public static class DataBean {

        /**
         * An int code kept unchanged; no values are checked or mapped here.
         */
        private int VideoStatus;
        private String VideoUrl;
        private String Remark;

        public int getVideoStatus() {
            return VideoStatus;
        }

        public void setVideoStatus(int VideoStatus) {
            this.VideoStatus = VideoStatus;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
