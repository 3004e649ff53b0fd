/*
 * Holds a list of transaction records on top of the fields inherited from BaseBean, each record
 * pairing raw values with ready-made text, such as a pay type with its label and a time with its
 * formatted form. The records are passive: nothing here formats times, maps type codes to labels
 * or parses amounts, so the text fields show only what was set.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * 交易详情列表
 */
public class OrderBean extends BaseBean {

    /**
     * Data is public and starts as null, so code may read or replace it directly as well as
     * through the accessors, and getData returns null until a list is set.
     */
    public List<RechargeBean> Data = null;

    public List<RechargeBean> getData() {
        return Data;
    }

    public void setData(List<RechargeBean> data) {
        Data = data;
    }

    /**
     * One record: order, payment and income fields sit side by side in the same shape, and any
     * that were not filled stay 0 or null.
     */
    public static class RechargeBean {

        private String Message;
        private int OrderId;
        private String OrderNo;
        /**
         * Diamond, OrderFee, PaymentFee, RechargeDiamond and IncomeAmount are Strings, so any
         * arithmetic or comparison needs explicit parsing and a plan for null or non-numeric text.
         */
        private String Diamond;
        private String OrderFee;
        private String ProductName;
        private String PaymentFee;
        private String RechargeDiamond;
        private int PayType;
        private String PayTypeTxt;
        /**
         * PayTime and CreateTime are ints held beside their Txt forms; nothing here converts one
         * into the other, so updating only the int leaves the text unchanged.
         */
        private int PayTime;
        private String PayTimeTxt;
        private int CreateTime;
        private String CreateTimeTxt;
        private int IncomeId;
        private String IncomeAmount;
        /**
         * Type and TypeTxt, like PayType and PayTypeTxt, are set independently, so a code and its
         * label can disagree if only one is changed.
         */
        private int Type;
        private String TypeTxt;
        /**
         * UserId is explicitly set to 0, the same value an int field gets by default, so an unset
         * user reads as 0.
         */
        private int UserId = 0;
        private String UserNickname;
        private String UserAvatar;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int orderId) {
            OrderId = orderId;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getDiamond() {
            return Diamond;
        }

        public void setDiamond(String diamond) {
            Diamond = diamond;
        }

        public String getOrderFee() {
            return OrderFee;
        }

        public void setOrderFee(String orderFee) {
            OrderFee = orderFee;
        }

        public String getPaymentFee() {
            return PaymentFee;
        }

        public void setPaymentFee(String paymentFee) {
            PaymentFee = paymentFee;
        }

        public String getRechargeDiamond() {
            return RechargeDiamond;
        }

        public void setRechargeDiamond(String rechargeDiamond) {
            RechargeDiamond = rechargeDiamond;
        }

        public int getPayType() {
            return PayType;
        }

        public void setPayType(int payType) {
            PayType = payType;
        }

        public String getPayTypeTxt() {
            return PayTypeTxt;
        }

        public void setPayTypeTxt(String payTypeTxt) {
            PayTypeTxt = payTypeTxt;
        }

        public int getPayTime() {
            return PayTime;
        }

        public void setPayTime(int payTime) {
            PayTime = payTime;
        }

        public String getPayTimeTxt() {
            return PayTimeTxt;
        }

        public void setPayTimeTxt(String payTimeTxt) {
            PayTimeTxt = payTimeTxt;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int createTime) {
            CreateTime = createTime;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public void setCreateTimeTxt(String createTimeTxt) {
            CreateTimeTxt = createTimeTxt;
        }

        public int getIncomeId() {
            return IncomeId;
        }

        public void setIncomeId(int incomeId) {
            IncomeId = incomeId;
        }

        public String getIncomeAmount() {
            return IncomeAmount;
        }

        public void setIncomeAmount(String incomeAmount) {
            IncomeAmount = incomeAmount;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getTypeTxt() {
            return TypeTxt;
        }

        public void setTypeTxt(String typeTxt) {
            TypeTxt = typeTxt;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserNickname() {
            return UserNickname;
        }

        public void setUserNickname(String userNickname) {
            UserNickname = userNickname;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }
    }
}
