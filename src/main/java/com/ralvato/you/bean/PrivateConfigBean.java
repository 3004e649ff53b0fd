/*
 * Holds the privacy settings returned by the server, as a BaseBean subclass whose only payload is
 * a ConfigData object. ConfigData keeps login, display, hide and microphone flags as ints, and
 * every price and price bound as a string. The four hide setters normalize their input, so a
 * stored hide flag is only ever 1 or 2; every other setter stores its argument unchanged. Nothing
 * here compares a price with its range bounds, so any such check has to happen in the caller.
 */
package com.ralvato.you.bean;

/**
 * 隐私设置
 */
public class PrivateConfigBean extends BaseBean {

    /**
     隐私设置返回信息
     */
    private ConfigData Data = null;

    /**
     * Returns null until setData is called, because the field starts as null.
     */
    public ConfigData getData() {
        return Data;
    }

    public void setData(ConfigData data) {
        Data = data;
    }

    /**
     * Static nested type, so it can be created without a PrivateConfigBean instance. A fresh
     * ConfigData has IsAccountLogin, DetailType, every hide flag and IsAllowMic at 1, VoicePrice
     * "1" and VideoPrice "2". ChargePhotoPrice and the six range bounds stay null until they are
     * set.
     */
    public static class ConfigData {
        //0：未设置；1：手机；2：微信；3：邮箱
        private int IsAccountLogin = 1;
        //1展示-文本 2展示-截图 3展示-原图  0 展示-关闭
        private int DetailType = 1;
        //收费照片价格
        private String ChargePhotoPrice;
        //是否隐藏信息 1-是，2-否
        private int IsHideList = 1;
        //是否隐藏距离 1-是，2-否
        private int IsHideDistance = 1;
        //是否隐藏在线时间 1-是，2-否
        private int IsHideOnlineTime = 1;
        //是否隐藏社交账号 1-是，2-否
        private int IsHideSocialAccount = 1;
        //是否允许连麦提醒 1-允许，2-拒绝
        private int IsAllowMic = 1;
        //语音通话价格
        private String VoicePrice = "1";
        //视频通话价格
        private String VideoPrice = "2";
        //收费照片价格范围：最低钻石
        private String ChargePhotoPriceRangeMin;
        //收费照片价格范围：最高钻石
        private String ChargePhotoPriceRangeMax;
        //语音通话价格范围：最低钻石
        private String VoicePriceRangeMin;
        //语音通话价格范围：最高钻石
        private String VoicePriceRangeMax;
        //视频通话价格范围：最低钻石
        private String VideoPriceRangeMin;
        //视频通话价格范围：最高钻石
        private String VideoPriceRangeMax;

        public int getIsAccountLogin() {
            return IsAccountLogin;
        }

        public void setIsAccountLogin(int isAccountLogin) {
            IsAccountLogin = isAccountLogin;
        }

        public int getDetailType() {
            return DetailType;
        }

        public void setDetailType(int detailType) {
            DetailType = detailType;
        }

        public String getChargePhotoPrice() {
            return ChargePhotoPrice;
        }

        public void setChargePhotoPrice(String chargePhotoPrice) {
            ChargePhotoPrice = chargePhotoPrice;
        }

        public int getIsHideList() {
            return IsHideList;
        }

        /**
         * Stores 1 as is and turns any other value into 2, so the getter only returns 1 or 2
         * afterward. Example: setIsHideList(0) leaves 2, setIsHideList(5) leaves 2 and
         * setIsHideList(1) leaves 1.
         */
        public void setIsHideList(int isHideList) {
            this.IsHideList = isHideList;
            if (1 != IsHideList) {  // 1 为开启隐藏
                IsHideList = 2;
            }
        }

        public int getIsHideDistance() {
            return IsHideDistance;
        }

        /**
         * Same rule as setIsHideList: 1 stays 1, and any other value, including 0 or a negative
         * number, is saved as 2.
         */
        public void setIsHideDistance(int isHideDistance) {
            this.IsHideDistance = isHideDistance;
            if (1 != IsHideDistance) {  // 1 为开启隐藏
                IsHideDistance = 2;
            }
        }

        public int getIsHideOnlineTime() {
            return IsHideOnlineTime;
        }

        /**
         * Normalizes like the other hide setters, so a caller that passes 0 reads back 2.
         */
        public void setIsHideOnlineTime(int isHideOnlineTime) {
            this.IsHideOnlineTime = isHideOnlineTime;
            if (1 != IsHideOnlineTime) {  // 1 为开启隐藏
                IsHideOnlineTime = 2;
            }
        }

        public int getIsHideSocialAccount() {
            return IsHideSocialAccount;
        }

        /**
         * Also folds every value other than 1 into 2; for example, 3 is stored as 2.
         */
        public void setIsHideSocialAccount(int isHideSocialAccount) {
            this.IsHideSocialAccount = isHideSocialAccount;
            if (1 != IsHideSocialAccount) { // 1 为开启隐藏
                IsHideSocialAccount = 2;
            }
        }

        public int getIsAllowMic() {
            return IsAllowMic;
        }

        /**
         * Unlike the hide setters, this stores the argument unchanged, so values other than 1 and
         * 2 are read back as given.
         */
        public void setIsAllowMic(int IsAllowMic) {
            this.IsAllowMic = IsAllowMic;
        }

        /**
         * Returns "1" on a fresh object. The value stays a string and is not parsed or checked
         * against VoicePriceRangeMin or VoicePriceRangeMax here.
         */
        public String getVoicePrice() {
            return VoicePrice;
        }

        public void setVoicePrice(String voicePrice) {
            VoicePrice = voicePrice;
        }

        /**
         * Returns "2" on a fresh object unless setVideoPrice has replaced it, possibly with null.
         */
        public String getVideoPrice() {
            return VideoPrice;
        }

        public void setVideoPrice(String videoPrice) {
            VideoPrice = videoPrice;
        }

        /**
         * Each bound string is null until set, and no setter verifies that a minimum is not above
         * its maximum.
         */
        public String getChargePhotoPriceRangeMin() {
            return ChargePhotoPriceRangeMin;
        }

        public void setChargePhotoPriceRangeMin(String chargePhotoPriceRangeMin) {
            ChargePhotoPriceRangeMin = chargePhotoPriceRangeMin;
        }

        public String getChargePhotoPriceRangeMax() {
            return ChargePhotoPriceRangeMax;
        }

        public void setChargePhotoPriceRangeMax(String chargePhotoPriceRangeMax) {
            ChargePhotoPriceRangeMax = chargePhotoPriceRangeMax;
        }

        public String getVoicePriceRangeMin() {
            return VoicePriceRangeMin;
        }

        public void setVoicePriceRangeMin(String voicePriceRangeMin) {
            VoicePriceRangeMin = voicePriceRangeMin;
        }

        public String getVoicePriceRangeMax() {
            return VoicePriceRangeMax;
        }

        public void setVoicePriceRangeMax(String voicePriceRangeMax) {
            VoicePriceRangeMax = voicePriceRangeMax;
        }

        public String getVideoPriceRangeMin() {
            return VideoPriceRangeMin;
        }

        public void setVideoPriceRangeMin(String videoPriceRangeMin) {
            VideoPriceRangeMin = videoPriceRangeMin;
        }

        public String getVideoPriceRangeMax() {
            return VideoPriceRangeMax;
        }

        public void setVideoPriceRangeMax(String videoPriceRangeMax) {
            VideoPriceRangeMax = videoPriceRangeMax;
        }
    }
}
