/*
 * Holds an integer Status, a String Msg and a nested Data object with two card counts. Unlike
 * SettingBean it does not extend BaseBean and declares these three fields itself.
 */
package com.ralvato.you.bean;

public class ShareAppAwardBean {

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
     * Two int counters that default to 0 when unset, so a missing count reads as zero rather than
     * null.
     */
    public static class DataBean {

        private int LuckCardNum;
        private int PrivacyCardNum;

        public int getLuckCardNum() {
            return LuckCardNum;
        }

        public void setLuckCardNum(int LuckCardNum) {
            this.LuckCardNum = LuckCardNum;
        }

        public int getPrivacyCardNum() {
            return PrivacyCardNum;
        }

        public void setPrivacyCardNum(int PrivacyCardNum) {
            this.PrivacyCardNum = PrivacyCardNum;
        }
    }
}
