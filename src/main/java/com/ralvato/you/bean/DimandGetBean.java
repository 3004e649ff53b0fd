/*
 * Models only Data: one DataBean with the coin balance and the rate as text and the diamond count
 * as an int. No Status or Msg is kept.
 */
package com.ralvato.you.bean;

/**
 * Coin-to-diamond exchange info (api/mycenter/wm/diamond/get): the coin balance, the rate, and
 * the most diamonds that balance buys.
 */
public class DimandGetBean {

    /**
     * Null until set; a reply without Data leaves it null.
     */
    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private String WmBalance;
        private String Rate;
        /**
         * Comes from the server as a whole number; nothing here computes it from WmBalance and
         * Rate.
         */
        private int Diamond;

        public String getWmBalance() {
            return WmBalance;
        }

        public void setWmBalance(String wmBalance) {
            WmBalance = wmBalance;
        }

        public String getRate() {
            return Rate;
        }

        public void setRate(String rate) {
            Rate = rate;
        }

        public int getDiamond() {
            return Diamond;
        }

        public void setDiamond(int diamond) {
            Diamond = diamond;
        }
    }
}
