/*
 * Holds a status-and-message response envelope whose Data member is a nested DataBean describing
 * one user's id, nickname, avatar, voice and video durations and prices, and a blacklist flag.
 * Both classes are plain mutable holders with no logic. A fresh instance has 0 in every int and
 * null in every String and in Data.
 */
package com.briretix.bean;

public class ChatinfoBean {

    /**
     * Field names keep their capitalization; under Gson's default naming, JSON keys must match
     * them exactly, case included.
     */
    private int Status;
    private String Msg;
    /**
     * Stays null until setData is called, so callers must check it before reading any nested
     * value.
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

    /**
     * Static nested, so it can be created on its own without an outer ChatinfoBean instance.
     */
    public static class DataBean {

        private int UserId;
        private String Nickname;
        private String Avatar;
        private int VoiceDuration;
        private int VideoDuration;
        private int VoicePrice;
        private int VideoPrice;
        /**
         * Held as an int, not a boolean, so whatever integer is set is kept as is rather than
         * reduced to true or false.
         */
        private int IsBlacklist;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String Nickname) {
            this.Nickname = Nickname;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getVoiceDuration() {
            return VoiceDuration;
        }

        public void setVoiceDuration(int VoiceDuration) {
            this.VoiceDuration = VoiceDuration;
        }

        public int getVideoDuration() {
            return VideoDuration;
        }

        public void setVideoDuration(int VideoDuration) {
            this.VideoDuration = VideoDuration;
        }

        public int getVoicePrice() {
            return VoicePrice;
        }

        public void setVoicePrice(int VoicePrice) {
            this.VoicePrice = VoicePrice;
        }

        public int getVideoPrice() {
            return VideoPrice;
        }

        public void setVideoPrice(int VideoPrice) {
            this.VideoPrice = VideoPrice;
        }

        public int getIsBlacklist() {
            return IsBlacklist;
        }

        public void setIsBlacklist(int IsBlacklist) {
            this.IsBlacklist = IsBlacklist;
        }
    }
}
