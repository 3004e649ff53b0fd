/*
 * Holds an integer Status, a String Msg and a nested DataBean with withdrawal figures. These
 * include a least amount, a charge percent and charge amount, a flag, and three amount strings for
 * today, each day and the balance. The values use mixed types, so callers must convert them before
 * comparing.
 */
package com.ralvato.you.bean;

public class TixianguizeMoudle {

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
         * WithdrawLeastAmount is an int, ChargeAmount a double and ChargePercent a String.
         * Comparing a requested amount with both the least amount and the charge therefore mixes
         * int, double and parsed text.
         */
        private int WithdrawLeastAmount;
        private String ChargePercent;
        private double ChargeAmount;
        private int IsCanWithDraw;

        /**
         * TodayCanWithdrawAmount has a getter but no setter, and nothing in this class assigns it,
         * so it stays null unless it is written without going through the accessors.
         */
        public String getTodayCanWithdrawAmount() {
            return TodayCanWithdrawAmount;
        }

        private String TodayCanWithdrawAmount;

        private String EverydayWithdrawAmount;

        public String getEverydayWithdrawAmount() {
            return EverydayWithdrawAmount;
        }

        public void setEverydayWithdrawAmount(String everydayWithdrawAmount) {
            EverydayWithdrawAmount = everydayWithdrawAmount;
        }

        public String getWmBalance() {
            return WmBalance;
        }

        public void setWmBalance(String wmBalance) {
            WmBalance = wmBalance;
        }

        /**
         * WmBalance is declared after its accessors; Java allows this and it behaves the same as
         * declaring it first.
         */
        private String WmBalance;
        public String getChargePercent() {
            return ChargePercent;
        }

        public void setChargePercent(String ChargePercent) {
            this.ChargePercent = ChargePercent;
        }

        public double getChargeAmount() {
            return ChargeAmount;
        }

        public void setChargeAmount(double ChargeAmount) {
            this.ChargeAmount = ChargeAmount;
        }

        public int getWithdrawLeastAmount() {
            return WithdrawLeastAmount;
        }

        public void setWithdrawLeastAmount(int WithdrawLeastAmount) {
            this.WithdrawLeastAmount = WithdrawLeastAmount;
        }

        /**
         * IsCanWithDraw is an int rather than a boolean, so callers test it against specific
         * numbers; it reads 0 when unset.
         */
        public int getIsCanWithDraw() {
            return IsCanWithDraw;
        }

        public void setIsCanWithDraw(int isCanWithDraw) {
            IsCanWithDraw = isCanWithDraw;
        }
    }
}
