/*
 * Holds the parsed form of a JSON reply that carries one user's profile, as Gson fills it: the
 * outer object keeps the reply's status code and message, and the nested DataBean keeps the
 * profile itself, with two further nested types for the entries of its typed lists. Every field
 * but two is bound to its JSON key through @SerializedName; those two have no annotation and are
 * matched by their Java names. No method computes anything. Each getter returns the stored field
 * and each setter overwrites it, so values pass from the JSON text through Gson's reflection into
 * the fields and out unchanged. Keys absent from the JSON leave Java defaults: 0 for int, false
 * for boolean, and null for strings, lists and objects.
 */
package com.ralvato.you.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope of the reply. Gson creates it through the implicit no-argument constructor and
 * writes the private fields directly by reflection, so the setters are not part of parsing and
 * only matter for code that builds or edits an instance by hand.
 */
public class ZhyanUserMoudle {

    /**
     * An int that reads 0 when the "Status" key is missing, so a missing status cannot be told
     * apart from a status that really is 0. A JSON string holding digits is still accepted here,
     * but non-numeric text makes the whole parse throw.
     */
    @SerializedName("Status")
    private int status;
    /**
     * Stays null when "Msg" is absent, so callers that show it must allow for null.
     */
    @SerializedName("Msg")
    private String msg;
    /**
     * Null when "Data" is missing or is JSON null, which can happen even when the rest of the
     * envelope parsed. Callers chaining getData().getSomething() need a null check first.
     */
    @SerializedName("Data")
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested profile object at once. The old DataBean is not merged into the
     * new one, so any fields set on it are dropped from this envelope.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so that Gson can create it with its own no-argument constructor, without an
     * enclosing ZhyanUserMoudle instance. A non-static inner class would need that outer
     * reference, which Gson cannot supply when deserializing.
     */
    public static class DataBean {

        /**
         * Kept as a String. If the server sends the id as a JSON number, Gson coerces it into its
         * text form rather than failing.
         */
        @SerializedName("UserId")
        private String userId;
        @SerializedName("Nickname")
        private String nickname;
        @SerializedName("Avatar")
        private String avatar;
        @SerializedName("Sex")
        private int sex;
        /**
         * This and the other Is* int fields hold whatever integer the server sends, and 0 when the
         * key is absent. Nothing in this class limits them to 0 and 1, and none of them is a Java
         * boolean except isSystemNewsUserChat.
         */
        @SerializedName("IsMember")
        private int isMember;
        @SerializedName("IsVerify")
        private int isVerify;
        @SerializedName("IsGoddess")
        private int isGoddess;
        @SerializedName("IsGood")
        private int isGood;
        /**
         * A missing "OnlineStatus" reads as 0, the same as an explicit 0 from the server.
         */
        @SerializedName("OnlineStatus")
        private int onlineStatus;
        @SerializedName("OfflineDuration")
        private String offlineDuration;
        @SerializedName("Favorability")
        private int favorability;
        /**
         * Gson builds an ArrayList of strings for a JSON array here. An absent key leaves null
         * rather than an empty list, so loops over getTags() need a null guard.
         */
        @SerializedName("Tags")
        private List<String> tags;
        @SerializedName("LbsCityName")
        private String lbsCityName;
        /**
         * Distance and the prices that follow are strings, so any arithmetic or comparison on them
         * needs an explicit parse by the caller. Text with units or formatting in it would make
         * such a parse fail.
         */
        @SerializedName("Distance")
        private String distance;
        @SerializedName("VoicePrice")
        private String voicePrice;
        @SerializedName("VideoPrice")
        private String videoPrice;
        /**
         * An int code that sits beside the free-text cityName. Nothing here keeps the two
         * consistent; each is filled from its own key.
         */
        @SerializedName("CityCode")
        private int cityCode;
        @SerializedName("CityName")
        private String cityName;
        @SerializedName("Birthday")
        private String birthday;
        @SerializedName("BirthdayName")
        private String birthdayName;
        /**
         * Age is a String while height and weight below are ints. A JSON number arriving here is
         * coerced to text, but a non-numeric string arriving in an int field such as "Height"
         * makes the whole fromJson call throw.
         */
        @SerializedName("Age")
        private String age;
        @SerializedName("Constellation")
        private String constellation;
        @SerializedName("Occupation")
        private int occupation;
        @SerializedName("OccupationName")
        private String occupationName;
        @SerializedName("LoveNum")
        private int loveNum;
        @SerializedName("LoveNumName")
        private String loveNumName;
        @SerializedName("Dreamlover")
        private String dreamlover;
        @SerializedName("DreamloverName")
        private String dreamloverName;
        /**
         * Numeric and display forms come as separate keys, height and heightName. This class never
         * derives one from the other, so editing one through its setter leaves the other
         * unchanged.
         */
        @SerializedName("Height")
        private int height;
        @SerializedName("HeightName")
        private String heightName;
        @SerializedName("Weight")
        private int weight;
        @SerializedName("WeightName")
        private String weightName;
        /**
         * The int flag and wechatNumber are independent fields; a non-zero wechat does not
         * guarantee a non-null number string.
         */
        @SerializedName("Wechat")
        private int wechat;
        @SerializedName("WechatNumber")
        private String wechatNumber;
        /**
         * Stored as a String, which keeps any leading zero or plus sign that a numeric type would
         * drop.
         */
        @SerializedName("Mobile")
        private String mobile;
        @SerializedName("Introduction")
        private String introduction;
        @SerializedName("AppraiseHint")
        private String appraiseHint;
        @SerializedName("ProtectStatus")
        private int protectStatus;
        /**
         * Declared as Object, so Gson fills it with its generic tree types: a map for a JSON
         * object, a list for an array, a Double for any number, and a String or Boolean for those
         * values. Callers must test the runtime type before casting.
         */
        @SerializedName("ProtectInfo")
        private Object protectInfo;
        @SerializedName("LuckCardNum")
        private int luckCardNum;
        @SerializedName("PrivacyCardNum")
        private int privacyCardNum;
        @SerializedName("IsCanUseLuckCard")
        private int isCanUseLuckCard;
        /**
         * Gson reads the element type from the generic declaration, so each entry becomes a
         * DynamicPhotoListBean. A missing key leaves the list null.
         */
        @SerializedName("DynamicPhotoList")
        private java.util.List<DynamicPhotoListBean> dynamicPhotoList;
        /**
         * The element type is a wildcard, so Gson falls back to generic values: maps for objects
         * and Doubles for numbers. No typed bean is built for these entries.
         */
        @SerializedName("PhotoList")
        private java.util.List<?> photoList;
        /**
         * Each entry becomes a UserImpressAppraiseBean. The list stays null, not empty, when
         * "UserImpressAppraise" is absent.
         */
        @SerializedName("UserImpressAppraise")
        private java.util.List<UserImpressAppraiseBean> userImpressAppraise;
        @SerializedName("IsFavourite")
        private int isFavourite;
        @SerializedName("IsHideSocialAccount")
        private int isHideSocialAccount;
        @SerializedName("IsAppraise")
        private int isAppraise;
        /**
         * Like the other price fields, this is text. It has to be parsed before any numeric use.
         */
        @SerializedName("ChatFee")
        private String chatFee;
        @SerializedName("TodayFreeChatTimes")
        private int todayFreeChatTimes;
        @SerializedName("TodayFreeAccessTimes")
        private int todayFreeAccessTimes;
        @SerializedName("TodayGeneralCanVisitorTimes")
        private int todayGeneralCanVisitorTimes;
        @SerializedName("UserDetailAuthType")
        private int userDetailAuthType;
        @SerializedName("IsApplyLookDetail")
        private int isApplyLookDetail;
        @SerializedName("ChargePhotoPrice")
        private String chargePhotoPrice;
        @SerializedName("TodayFreeChargePhotoTimes")
        private int todayFreeChargePhotoTimes;
        @SerializedName("IsAllowMic")
        private int isAllowMic;
        @SerializedName("IsCanVoice")
        private int isCanVoice;
        @SerializedName("IsCanVideo")
        private int isCanVideo;
        @SerializedName("VipLevel")
        private int vipLevel;
        @SerializedName("VipLevelName")
        private String vipLevelName;
        @SerializedName("IsBlacklist")
        private int isBlacklist;
        @SerializedName("VipTag")
        private String vipTag;
        @SerializedName("PhotoSurplusCount")
        private int photoSurplusCount;
        @SerializedName("VoiceCallMinute")
        private int voiceCallMinute;
        @SerializedName("VideoCallMinute")
        private int videoCallMinute;
        @SerializedName("UserPhotoCount")
        private int userPhotoCount;
        @SerializedName("FavorabilityPhotoCount")
        private int favorabilityPhotoCount;
        @SerializedName("IsUploadSelfPhoto")
        private int isUploadSelfPhoto;
        @SerializedName("IsSystemFreeChat")
        private int isSystemFreeChat;//男、女系统分享是否可免费聊天
        /**
         * The only Java boolean in the class. Gson accepts JSON true or false here, while a 0 or 1
         * sent in this key would not parse as it does for the int flags around it.
         */
        @SerializedName("IsSystemNewsUserChat")
        private boolean isSystemNewsUserChat;//是否系统新用户
        @SerializedName("ChatHint")
        private String chatHint;//开场钩子
        @SerializedName("ShareAwardImage")
        private String shareAwardImage;
        /**
         * A separate server value. It is not computed from isMember and isVerify, so it can
         * disagree with them if the server sends it that way.
         */
        @SerializedName("IsMemberOrVerify")
        private int isMemberOrVerify;//是否真人并且是会员

        /**
         * Returns the stored field as received. No combination of isMember and isVerify takes
         * place here.
         */
        public int getIsMemberOrVerify() {
            return isMemberOrVerify;
        }

        public void setIsMemberOrVerify(int isMemberOrVerify) {
            this.isMemberOrVerify = isMemberOrVerify;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public int getIsVerify() {
            return isVerify;
        }

        public void setIsVerify(int isVerify) {
            this.isVerify = isVerify;
        }

        public int getIsGoddess() {
            return isGoddess;
        }

        public void setIsGoddess(int isGoddess) {
            this.isGoddess = isGoddess;
        }

        public int getIsGood() {
            return isGood;
        }

        public void setIsGood(int isGood) {
            this.isGood = isGood;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getOfflineDuration() {
            return offlineDuration;
        }

        public void setOfflineDuration(String offlineDuration) {
            this.offlineDuration = offlineDuration;
        }

        public int getFavorability() {
            return favorability;
        }

        public void setFavorability(int favorability) {
            this.favorability = favorability;
        }

        /**
         * Returns the list instance held by the bean, not a copy. Adding to or removing from the
         * result changes this profile's tags.
         */
        public List<String> getTags() {
            return tags;
        }

        /**
         * Stores the caller's list reference as is. Later changes the caller makes to that list
         * show up in this bean.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getLbsCityName() {
            return lbsCityName;
        }

        public void setLbsCityName(String lbsCityName) {
            this.lbsCityName = lbsCityName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getVoicePrice() {
            return voicePrice;
        }

        public void setVoicePrice(String voicePrice) {
            this.voicePrice = voicePrice;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public int getCityCode() {
            return cityCode;
        }

        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthdayName() {
            return birthdayName;
        }

        public void setBirthdayName(String birthdayName) {
            this.birthdayName = birthdayName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public int getOccupation() {
            return occupation;
        }

        public void setOccupation(int occupation) {
            this.occupation = occupation;
        }

        public String getOccupationName() {
            return occupationName;
        }

        public void setOccupationName(String occupationName) {
            this.occupationName = occupationName;
        }

        public int getLoveNum() {
            return loveNum;
        }

        public void setLoveNum(int loveNum) {
            this.loveNum = loveNum;
        }

        public String getLoveNumName() {
            return loveNumName;
        }

        public void setLoveNumName(String loveNumName) {
            this.loveNumName = loveNumName;
        }

        public String getDreamlover() {
            return dreamlover;
        }

        public void setDreamlover(String dreamlover) {
            this.dreamlover = dreamlover;
        }

        public String getDreamloverName() {
            return dreamloverName;
        }

        public void setDreamloverName(String dreamloverName) {
            this.dreamloverName = dreamloverName;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getHeightName() {
            return heightName;
        }

        public void setHeightName(String heightName) {
            this.heightName = heightName;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getWeightName() {
            return weightName;
        }

        public void setWeightName(String weightName) {
            this.weightName = weightName;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }

        public void setWechatNumber(String wechatNumber) {
            this.wechatNumber = wechatNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public java.util.List<DynamicPhotoListBean> getDynamicPhotoList() {
            return dynamicPhotoList;
        }

        public void setDynamicPhotoList(java.util.List<DynamicPhotoListBean> dynamicPhotoList) {
            this.dynamicPhotoList = dynamicPhotoList;
        }

        /**
         * Because the list is typed List<?>, callers must cast each element. After Gson parsing
         * the elements are its generic map or primitive values.
         */
        public java.util.List<?> getPhotoList() {
            return photoList;
        }

        /**
         * Accepts a list of any element type. Nothing here checks that the elements match what the
         * JSON would have produced.
         */
        public void setPhotoList(java.util.List<?> photoList) {
            this.photoList = photoList;
        }

        public java.util.List<UserImpressAppraiseBean> getUserImpressAppraise() {
            return userImpressAppraise;
        }

        public void setUserImpressAppraise(java.util.List<UserImpressAppraiseBean> userImpressAppraise) {
            this.userImpressAppraise = userImpressAppraise;
        }

        public int getIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(int isFavourite) {
            this.isFavourite = isFavourite;
        }

        public int getIsHideSocialAccount() {
            return isHideSocialAccount;
        }

        public void setIsHideSocialAccount(int isHideSocialAccount) {
            this.isHideSocialAccount = isHideSocialAccount;
        }

        public int getIsAppraise() {
            return isAppraise;
        }

        public void setIsAppraise(int isAppraise) {
            this.isAppraise = isAppraise;
        }


        public String getAppraiseHint() {
            return appraiseHint;
        }

        public void setAppraiseHint(String appraiseHint) {
            this.appraiseHint = appraiseHint;
        }

        public int getProtectStatus() {
            return protectStatus;
        }

        public void setProtectStatus(int protectStatus) {
            this.protectStatus = protectStatus;
        }

        /**
         * Returns the raw Object that Gson built: a map, a list, a Double, a String, a Boolean, or
         * null. The caller must test which one it is before casting.
         */
        public Object getProtectInfo() {
            return protectInfo;
        }

        public void setProtectInfo(Object protectInfo) {
            this.protectInfo = protectInfo;
        }

        public String getChatFee() {
            return chatFee;
        }

        public void setChatFee(String chatFee) {
            this.chatFee = chatFee;
        }

        public int getTodayFreeChatTimes() {
            return todayFreeChatTimes;
        }

        public void setTodayFreeChatTimes(int todayFreeChatTimes) {
            this.todayFreeChatTimes = todayFreeChatTimes;
        }

        public int getTodayFreeAccessTimes() {
            return todayFreeAccessTimes;
        }

        public void setTodayFreeAccessTimes(int todayFreeAccessTimes) {
            this.todayFreeAccessTimes = todayFreeAccessTimes;
        }

        public int getTodayGeneralCanVisitorTimes() {
            return todayGeneralCanVisitorTimes;
        }

        public void setTodayGeneralCanVisitorTimes(int todayGeneralCanVisitorTimes) {
            this.todayGeneralCanVisitorTimes = todayGeneralCanVisitorTimes;
        }

        public int getUserDetailAuthType() {
            return userDetailAuthType;
        }

        public void setUserDetailAuthType(int userDetailAuthType) {
            this.userDetailAuthType = userDetailAuthType;
        }

        public int getIsApplyLookDetail() {
            return isApplyLookDetail;
        }

        public void setIsApplyLookDetail(int isApplyLookDetail) {
            this.isApplyLookDetail = isApplyLookDetail;
        }

        public String getChargePhotoPrice() {
            return chargePhotoPrice;
        }

        public void setChargePhotoPrice(String chargePhotoPrice) {
            this.chargePhotoPrice = chargePhotoPrice;
        }

        public int getTodayFreeChargePhotoTimes() {
            return todayFreeChargePhotoTimes;
        }

        public void setTodayFreeChargePhotoTimes(int todayFreeChargePhotoTimes) {
            this.todayFreeChargePhotoTimes = todayFreeChargePhotoTimes;
        }

        public int getIsAllowMic() {
            return isAllowMic;
        }

        public void setIsAllowMic(int isAllowMic) {
            this.isAllowMic = isAllowMic;
        }

        public int getIsCanVoice() {
            return isCanVoice;
        }

        public void setIsCanVoice(int isCanVoice) {
            this.isCanVoice = isCanVoice;
        }

        public int getIsCanVideo() {
            return isCanVideo;
        }

        public void setIsCanVideo(int isCanVideo) {
            this.isCanVideo = isCanVideo;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipLevelName() {
            return vipLevelName;
        }

        public void setVipLevelName(String vipLevelName) {
            this.vipLevelName = vipLevelName;
        }

        public int getIsBlacklist() {
            return isBlacklist;
        }

        public void setIsBlacklist(int isBlacklist) {
            this.isBlacklist = isBlacklist;
        }

        public String getVipTag() {
            return vipTag;
        }

        public void setVipTag(String vipTag) {
            this.vipTag = vipTag;
        }

        public int getPhotoSurplusCount() {
            return photoSurplusCount;
        }

        public void setPhotoSurplusCount(int photoSurplusCount) {
            this.photoSurplusCount = photoSurplusCount;
        }

        public int getVoiceCallMinute() {
            return voiceCallMinute;
        }

        public void setVoiceCallMinute(int voiceCallMinute) {
            this.voiceCallMinute = voiceCallMinute;
        }

        public int getVideoCallMinute() {
            return videoCallMinute;
        }

        public void setVideoCallMinute(int videoCallMinute) {
            this.videoCallMinute = videoCallMinute;
        }

        public int getUserPhotoCount() {
            return userPhotoCount;
        }

        public void setUserPhotoCount(int userPhotoCount) {
            this.userPhotoCount = userPhotoCount;
        }

        public int getFavorabilityPhotoCount() {
            return favorabilityPhotoCount;
        }

        public void setFavorabilityPhotoCount(int favorabilityPhotoCount) {
            this.favorabilityPhotoCount = favorabilityPhotoCount;
        }

        public int getIsUploadSelfPhoto() {
            return isUploadSelfPhoto;
        }

        public void setIsUploadSelfPhoto(int isUploadSelfPhoto) {
            this.isUploadSelfPhoto = isUploadSelfPhoto;
        }

        public int getIsSystemFreeChat() {
            return isSystemFreeChat;
        }

        public void setIsSystemFreeChat(int isSystemFreeChat) {
            this.isSystemFreeChat = isSystemFreeChat;
        }

        /**
         * The getter takes the "is" prefix used for booleans, giving the doubled name
         * isIsSystemNewsUserChat. Callers and any reflection-based tooling must use that exact
         * name.
         */
        public boolean isIsSystemNewsUserChat() {
            return isSystemNewsUserChat;
        }

        public void setIsSystemNewsUserChat(boolean isSystemNewsUserChat) {
            this.isSystemNewsUserChat = isSystemNewsUserChat;
        }

        public String getChatHint() {
            return chatHint;
        }

        public void setChatHint(String chatHint) {
            this.chatHint = chatHint;
        }

        public String getShareAwardImage() {
            return shareAwardImage;
        }

        public void setShareAwardImage(String shareAwardImage) {
            this.shareAwardImage = shareAwardImage;
        }

        public int getLuckCardNum() {
            return luckCardNum;
        }

        public void setLuckCardNum(int luckCardNum) {
            this.luckCardNum = luckCardNum;
        }

        public int getPrivacyCardNum() {
            return privacyCardNum;
        }

        public void setPrivacyCardNum(int privacyCardNum) {
            this.privacyCardNum = privacyCardNum;
        }

        public int getIsCanUseLuckCard() {
            return isCanUseLuckCard;
        }

        public void setIsCanUseLuckCard(int isCanUseLuckCard) {
            this.isCanUseLuckCard = isCanUseLuckCard;
        }

        /**
         * These fields are declared after methods. Gson binds fields by name and annotation, not
         * by where they appear, so placing them here has no effect on parsing.
         */
        @SerializedName("IsFreeChat")
        private int isFreeChat;
        @SerializedName("IsExpendFreeChance")
        private int isExpendFreeChance;
        @SerializedName("IsFreeSocial")
        private int isFreeSocial;
        /**
         * The key text must match the server's key character for character. Changing the spelling
         * in either the annotation or the reply would leave this field at 0.
         */
        @SerializedName("IsExpendFreeSocailChance")
        private int isExpendFreeSocailChance;

        public int getIsFreeChat() {
            return isFreeChat;
        }

        public void setIsFreeChat(int isFreeChat) {
            this.isFreeChat = isFreeChat;
        }

        public int getIsExpendFreeChance() {
            return isExpendFreeChance;
        }

        public void setIsExpendFreeChance(int isExpendFreeChance) {
            this.isExpendFreeChance = isExpendFreeChance;
        }

        public int getIsFreeSocial() {
            return isFreeSocial;
        }

        public void setIsFreeSocial(int isFreeSocial) {
            this.isFreeSocial = isFreeSocial;
        }

        public int getIsExpendFreeSocailChance() {
            return isExpendFreeSocailChance;
        }

        public void setIsExpendFreeSocailChance(int isExpendFreeSocailChance) {
            this.isExpendFreeSocailChance = isExpendFreeSocailChance;
        }

        /**
         * Gson matches keys case-sensitively, so this underscore-style key must arrive exactly as
         * "Is_social_favorability"; a reply using "IsSocialFavorability" would leave it at 0.
         */
        @SerializedName("Is_social_favorability")
        private int is_social_favorability;//是否升级好感度

        @SerializedName("Social_favorability")
        private int social_favorability;//社交好感度

        public int getIs_social_favorability() {
            return is_social_favorability;
        }

        public void setIs_social_favorability(int is_social_favorability) {
            this.is_social_favorability = is_social_favorability;
        }

        public int getSocial_favorability() {
            return social_favorability;
        }

        public void setSocial_favorability(int social_favorability) {
            this.social_favorability = social_favorability;
        }

        private int isHasVerifyTag;//是否有认证标签
        /**
         * Only stores the server's code. Nothing in this class checks the value against the listed
         * codes, so any other integer passes through unchanged, and 0 appears when the key is
         * missing.
         */
        @SerializedName("CheckWechatStatus")
        private int checkWechatStatus;//100=已通过 200=审核中 301=不通过
        private int isModifyPhoneVerify;//是否可修改手机号验证标签

        public int getIsHasVerifyTag() {
            return isHasVerifyTag;
        }

        public void setIsHasVerifyTag(int isHasVerifyTag) {
            this.isHasVerifyTag = isHasVerifyTag;
        }

        public int getCheckWechatStatus() {
            return checkWechatStatus;
        }

        public void setCheckWechatStatus(int checkWechatStatus) {
            this.checkWechatStatus = checkWechatStatus;
        }

        public int getIsModifyPhoneVerify() {
            return isModifyPhoneVerify;
        }

        public void setIsModifyPhoneVerify(int isModifyPhoneVerify) {
            this.isModifyPhoneVerify = isModifyPhoneVerify;
        }

        /**
         * Entry type for dynamicPhotoList. It is static for the same reason as DataBean: Gson must
         * be able to create it without an outer instance.
         */
        public static class DynamicPhotoListBean {

            /**
             * Null when an entry omits "Thumbnail". Code that loads images from it must skip or
             * replace such entries.
             */
            @SerializedName("Thumbnail")
            private String thumbnail;
            /**
             * An int whose meaning is not defined in this class. A missing key gives 0.
             */
            @SerializedName("ShowType")
            private int showType;

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }
        }

        /**
         * Entry type for userImpressAppraise. It is static so that Gson can create each list
         * element on its own.
         */
        public static class UserImpressAppraiseBean {

            /**
             * Id and type are ints, while name and score are strings. A non-numeric string sent
             * for "ImpressId" or "ImpressType" would make the parse throw.
             */
            @SerializedName("ImpressId")
            private int impressId;
            @SerializedName("ImpressName")
            private String impressName;
            /**
             * The score is text. Sorting or averaging scores needs a parse first, or string order
             * will be used, where "10" sorts before "9".
             */
            @SerializedName("ImpressScore")
            private String impressScore;
            @SerializedName("ImpressType")
            private int impressType;

            public int getImpressId() {
                return impressId;
            }

            public void setImpressId(int impressId) {
                this.impressId = impressId;
            }

            public String getImpressName() {
                return impressName;
            }

            public void setImpressName(String impressName) {
                this.impressName = impressName;
            }

            public String getImpressScore() {
                return impressScore;
            }

            public void setImpressScore(String impressScore) {
                this.impressScore = impressScore;
            }

            public int getImpressType() {
                return impressType;
            }

            public void setImpressType(int impressType) {
                this.impressType = impressType;
            }
        }
    }


}
