/*
 * Income record list response made of Status, Msg and a list of DataBean entries. Each entry holds
 * ids, an amount string, product and user details, a numeric creation time next to preformatted
 * time text, a type code next to its text, and a message. The class only stores values, and none
 * of the text fields are derived from the numeric ones here.
 */
package com.ralvato.you.bean;

import java.util.List;

public class RuzhangMoudle {


    /**
     * Status : 0
     * Msg :
     * Data : [{"IncomeId":1,"IncomeAmount":"10","ProductName":"test产品","UserId":123,"UserNickname":"user01","CreateTime":1569379265,"Type":1,"TypeTxt":"语音通话","CreateTimeTxt":"今天 16:14","Message":"主播在后台进行模型拟合"}]
     */

    private int Status;
    private String Msg;
    /**
     * Null when the response omits the list, so callers must treat an empty list and a missing
     * list as different cases.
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
         * IncomeId : 1
         * IncomeAmount : 10
         * ProductName : test产品
         * UserId : 123
         * UserNickname : user01
         * CreateTime : 1569379265
         * Type : 1
         * TypeTxt : 语音通话
         * CreateTimeTxt : 今天 16:14
         * Message : 主播在后台进行模型拟合
         */

        private int IncomeId;
        /**
         * A string such as "10", so parse it before summing or comparing amounts.
         */
        private String IncomeAmount;
        private String ProductName;
        private int UserId;
        private String UserNickname;
        /**
         * Not part of the sample block above, so it can stay null even when the other fields are
         * filled.
         */
        private String UserAvatar;
        /**
         * Held as an int, with the readable form coming separately in CreateTimeTxt; this class
         * does no conversion between them.
         */
        private int CreateTime;
        /**
         * A code with a matching TypeTxt; no mapping between the two lives in this class, so both
         * must come from the server.
         */
        private int Type;
        private String TypeTxt;
        /**
         * Text kept as received; it is not recomputed when setCreateTime changes.
         */
        private String CreateTimeTxt;
        private String Message;

        public int getIncomeId() {
            return IncomeId;
        }

        public void setIncomeId(int IncomeId) {
            this.IncomeId = IncomeId;
        }

        public String getIncomeAmount() {
            return IncomeAmount;
        }

        public void setIncomeAmount(String IncomeAmount) {
            this.IncomeAmount = IncomeAmount;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTypeTxt() {
            return TypeTxt;
        }

        public void setTypeTxt(String TypeTxt) {
            this.TypeTxt = TypeTxt;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserNickname() {
            return UserNickname;
        }

        public void setUserNickname(String UserNickname) {
            this.UserNickname = UserNickname;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public void setCreateTimeTxt(String CreateTimeTxt) {
            this.CreateTimeTxt = CreateTimeTxt;
        }
    }
}
