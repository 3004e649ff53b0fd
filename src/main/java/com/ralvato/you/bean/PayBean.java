package com.ralvato.you.bean;

/**
 * A payment: the request side (pay type, price id, what is paid for) and, once the order is
 * created (api/pay/order/create), the order data the payment SDK needs.
 * zfwhat: 1 membership, 2 diamonds. payType: 1 Alipay, 2 WeChat.
 */
public class PayBean extends BaseBean {

    /**
     * Result of the last payment as the pay callbacks report it: 0 none, 1 paid, 2 failed or
     * cancelled. Shared by the whole process; WalletActivity resets it after reading.
     */
    public static int isSuccess_pay = 0;

    private int PayType = 1;
    private int DiamondPriceId;
    private int Zfwhat;

    public PayDataBean Data = null;

    /**
     * For Gson, which builds the order reply from JSON.
     */
    private PayBean() {
    }

    public PayBean(int payType, int diamondPriceId, int zfwhat) {
        PayType = payType;
        DiamondPriceId = diamondPriceId;
        Zfwhat = zfwhat;
    }

    public static boolean isPaySuccess() {
        return isSuccess_pay == 1;
    }

    public static void setIsSuccess_pay(int isSuccess_pay) {
        PayBean.isSuccess_pay = isSuccess_pay;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public int getDiamondPriceId() {
        return DiamondPriceId;
    }

    public int getZfwhat() {
        return Zfwhat;
    }

    public PayDataBean getData() {
        return Data;
    }

    public void setData(PayDataBean data) {
        Data = data;
    }

    /**
     * The created order: AliOrderInfo is the signed order string for Alipay, the other fields make
     * up WeChat's PayReq.
     */
    public static class PayDataBean implements java.io.Serializable {
        private String AliOrderInfo;
        private String AppId;
        private String PartnerId;
        private String PrepayId;
        private String Package;
        private String NonceStr;
        private String TimeStamp;
        private String Sign;

        public String getAliOrderInfo() {
            return AliOrderInfo;
        }

        public void setAliOrderInfo(String aliOrderInfo) {
            AliOrderInfo = aliOrderInfo;
        }

        public String getAppId() {
            return AppId;
        }

        public String getPartnerId() {
            return PartnerId;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public String getPackage() {
            return Package;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getSign() {
            return Sign;
        }
    }
}
