/*
 * Holds an integer Status, a String Msg and a nested DataBean with an invite count, an amount, a
 * percent string and a banner string, all exposed through plain getters and setters.
 */
package com.ralvato.you.bean;

public class ShareFriendBean {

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
         * The fields use mixed types: InviteCount is an int, GiveAmount is a double and
         * GivePercent is a String, so the percent has to be parsed before any arithmetic. The int
         * and double default to 0, while the two strings default to null.
         */
        private int InviteCount;
        private double GiveAmount;
        private String GivePercent;
        private String Banner;

        /**
         * Banner's accessors come before the other fields' accessors; member order in the class
         * has no effect on behaviour.
         */
        public String getBanner() {
            return Banner;
        }

        public void setBanner(String Banner) {
            this.Banner = Banner;
        }

        public int getInviteCount() {
            return InviteCount;
        }

        public void setInviteCount(int InviteCount) {
            this.InviteCount = InviteCount;
        }

        public double getGiveAmount() {
            return GiveAmount;
        }

        public void setGiveAmount(double GiveAmount) {
            this.GiveAmount = GiveAmount;
        }

        public String getGivePercent() {
            return GivePercent;
        }

        public void setGivePercent(String GivePercent) {
            this.GivePercent = GivePercent;
        }
    }
}
