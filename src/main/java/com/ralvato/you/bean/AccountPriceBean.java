/*
 * Describes the pricing and membership reply. The outer instance gets Status and Msg from
 * BaseBean, and its Data field holds a second AccountPriceBean carrying the actual payload. That
 * payload holds privilege tips, price options, an exchange type, a diamond balance and membership
 * state. PriceBean and PriceTip are non-static inner classes, so each of their instances keeps a
 * reference to an enclosing AccountPriceBean.
 */
package com.ralvato.you.bean;

import java.util.ArrayList;
import java.util.List;

public class AccountPriceBean  extends BaseBean {
    /**
     * Same type as the enclosing class, so the lists and balances are read from getData() and not
     * from the top-level object. It is null until parsing or setData fills it.
     */
    private AccountPriceBean Data = null;


    /**
     * Public and starts as an empty list, so a fresh instance returns an empty list rather than
     * null. setMemberPrivilege and setPriceList can still replace either list with null.
     */
    public  List<PriceTip> MemberPrivilege= new ArrayList<>();
    public List<PriceBean> PriceList = new ArrayList<>();
    /**
     * Defaults to an empty string, so it is non-null unless a setter or parse assigns null.
     */
    private String ExchangeType="";
    private int DiamondBalance=0;//用户剩余钻石

    /**
     * Flag stored as an int with default 0; no boolean conversion happens here.
     */
    private int IsMember = 0;
    /**
     * Together with MemberValidityHint, defaults to 0 and an empty string, so an unfilled payload
     * shows no validity.
     */
    private int MemberValidityTime = 0;
    private String MemberValidityHint="";


    public AccountPriceBean getData() {
        return Data;
    }

    public void setData(AccountPriceBean data) {
        Data = data;
    }

    public List<PriceTip> getMemberPrivilege() {
        return MemberPrivilege;
    }

    public void setMemberPrivilege(List<PriceTip> memberPrivilege) {
        MemberPrivilege = memberPrivilege;
    }

    public List<PriceBean> getPriceList() {
        return PriceList;
    }

    public int getIsMember() {
        return IsMember;
    }

    public void setIsMember(int isMember) {
        IsMember = isMember;
    }

    public int getMemberValidityTime() {
        return MemberValidityTime;
    }

    public void setMemberValidityTime(int memberValidityTime) {
        MemberValidityTime = memberValidityTime;
    }

    public String getMemberValidityHint() {
        return MemberValidityHint;
    }

    public void setMemberValidityHint(String memberValidityHint) {
        MemberValidityHint = memberValidityHint;
    }

    public void setPriceList(List<PriceBean> priceList) {
        PriceList = priceList;
    }

    public String getExchangeType() {
        return ExchangeType;
    }

    public void setExchangeType(String exchangeType) {
        ExchangeType = exchangeType;
    }

    public int getDiamondBalance() {
        return DiamondBalance;
    }

    public void setDiamondBalance(int diamondBalance) {
        DiamondBalance = diamondBalance;
    }

    /**
     * Inner, not static, so an instance can only be created through an existing AccountPriceBean.
     */
    public class PriceBean{
        /**
         * The three price-related values are Strings, so any arithmetic or comparison needs
         * parsing by the caller. Diamond, by contrast, is an int.
         */
        private String MonthlyPrice;
        private String Discount;
        private String Price;
        private int PriceId;
        private String Name;
        private String Subtitle;
        /**
         * Per-option flag, independent of the outer IsMember on the payload.
         */
        private int IsMember;
        private String LineSubtitle;
        private int Diamond;
        /**
         * Both IsRecommend and IsDefault are int flags. Nothing here enforces that only one option
         * in PriceList is default or recommended.
         */
        private int IsRecommend;
        private int IsDefault;

        public String getMonthlyPrice() {
            return MonthlyPrice;
        }

        public void setMonthlyPrice(String monthlyPrice) {
            MonthlyPrice = monthlyPrice;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public int getPriceId() {
            return PriceId;
        }

        public void setPriceId(int priceId) {
            PriceId = priceId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public int getIsMember() {
            return IsMember;
        }

        public void setIsMember(int isMember) {
            IsMember = isMember;
        }

        public String getLineSubtitle() {
            return LineSubtitle;
        }

        public void setLineSubtitle(String lineSubtitle) {
            LineSubtitle = lineSubtitle;
        }

        public void setSubtitle(String subtitle) {
            Subtitle = subtitle;
        }

        public int getDiamond() {
            return Diamond;
        }

        public void setDiamond(int diamond) {
            Diamond = diamond;
        }

        public int getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            IsRecommend = isRecommend;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int isDefault) {
            IsDefault = isDefault;
        }
    }

    /**
     * Unlike the other beans, its fields are lower-case, so anything matching by field name must
     * use title and subtitle as written.
     */
    public class PriceTip{
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
