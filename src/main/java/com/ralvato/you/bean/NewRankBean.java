/*
 * Holds a ranking reply whose Data is a list of DataBean entries. Each entry carries an amount,
 * user id, nickname, avatar, sex, favourite flag and Top value, read and written through plain
 * accessors.
 */
package com.ralvato.you.bean;

import java.util.List;

public class NewRankBean {

    private int Status;
    private String Msg;
    /**
     * Data is a List here, not a single object. getData returns the stored list itself, or null if
     * it was never set.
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

        /**
         * Amount is a String, so sorting entries by it needs parsing first; compared as text, "9"
         * sorts after "10".
         */
        private String Amount;
        private int UserId;
        private String Nickname;
        private String Avatar;
        private int Sex;
        private int IsFavourite;
        /**
         * Top is stored as given. This class does not compute it from list position or from
         * Amount.
         */
        private int Top;

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getIsFavourite() {
            return IsFavourite;
        }

        public void setIsFavourite(int IsFavourite) {
            this.IsFavourite = IsFavourite;
        }

        public int getTop() {
            return Top;
        }

        public void setTop(int Top) {
            this.Top = Top;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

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
    }
}
