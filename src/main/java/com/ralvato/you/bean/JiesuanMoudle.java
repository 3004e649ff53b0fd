/*
 * Models a response of Status, Msg and a list of DataBean rows keyed by WithdrawId, shaped like
 * the JSON sample above. Each row keeps its amounts as decimal text, a State code, a remark, and a
 * creation time as both an integer and display text. There is no logic beyond getters and setters.
 */
package com.ralvato.you.bean;

import java.util.List;

public class JiesuanMoudle {

    /**
     * Status : 0
     * Msg : OK
     * Data : [{"WithdrawId":1,"WmAmount":"0.00","ChargeAmount":"0.00","PaymentAmount":"0.00","State":1,"Remark":"备注","CreateTime":1536394874,"CreateTimeTxt":"1天前"}]
     */

    private int Status;
    private String Msg;
    /**
     * The sample's Data is a JSON array, hence a List; it stays null if unset, so guard before
     * iterating.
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
         * WithdrawId : 1
         * WmAmount : 0.00
         * ChargeAmount : 0.00
         * PaymentAmount : 0.00
         * State : 1
         * Remark : 备注
         * CreateTime : 1536394874
         * CreateTimeTxt : 1天前
         */

        private int WithdrawId;
        /**
         * Amounts arrive as text such as "0.00"; parse them with new BigDecimal(...) before
         * arithmetic, which keeps two decimals exactly where a float would round.
         */
        private String WmAmount;
        private String ChargeAmount;
        private String PaymentAmount;
        /**
         * State is passed through as an int; no constants here map its values.
         */
        private int State;
        private String Remark;
        /**
         * An int holds values up to 2147483647; the sample's value fits, but anything larger would
         * not.
         */
        private int CreateTime;
        private String CreateTimeTxt;

        public int getWithdrawId() {
            return WithdrawId;
        }

        public void setWithdrawId(int WithdrawId) {
            this.WithdrawId = WithdrawId;
        }

        public String getWmAmount() {
            return WmAmount;
        }

        public void setWmAmount(String WmAmount) {
            this.WmAmount = WmAmount;
        }

        public String getChargeAmount() {
            return ChargeAmount;
        }

        public void setChargeAmount(String ChargeAmount) {
            this.ChargeAmount = ChargeAmount;
        }

        public String getPaymentAmount() {
            return PaymentAmount;
        }

        public void setPaymentAmount(String PaymentAmount) {
            this.PaymentAmount = PaymentAmount;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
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
