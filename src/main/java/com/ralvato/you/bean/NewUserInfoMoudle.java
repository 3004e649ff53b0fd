/*
 * Holds one decoded server reply about a user profile: a status code and a message wrap a large
 * profile record, and that record holds two typed lists of entries. Gson fills every field by
 * reflection, matching each JSON key named in @SerializedName to a field, and it creates the outer
 * class and the static nested classes through their implicit no-argument constructors. Data nests
 * one way only, from reply to profile to list entries. Each accessor touches only its own field,
 * so calls may come in any order and nothing is derived or checked on read or write.
 */
package com.ralvato.you.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object. A key absent from the JSON, or sent as JSON null, leaves status at 0 and
 * msg and data at null, so callers of getData() must allow for null. When written back out with a
 * default Gson, null fields are left out but primitive zeros are written.
 */
public class NewUserInfoMoudle {

    /**
     * A JSON value here that is not a whole number, such as 1.5 or "ok", makes Gson throw a
     * JsonSyntaxException for the whole reply instead of skipping this one field.
     */
    @SerializedName("Status")
    private int status;
    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so 200 is stored as "200" and
     * true as "true".
     */
    @SerializedName("Msg")
    private String msg;
    /**
     * Decoded with the reflective adapter for DataBean, which expects a JSON object; a string or
     * an array under this key fails the whole parse.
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
     * Gson writes the fields directly and never calls these setters, so logic added to any of them
     * would not run during parsing.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so a numeric JSON id such as 1024 is stored as the text "1024". A long
         * run of digits therefore never overflows the way it would in an int.
         */
        @SerializedName("UserId")
        private String userId;
        @SerializedName("Nickname")
        private String nickname;
        /**
         * A numeric score such as 85 arrives as "85". Callers that need arithmetic must parse it
         * themselves and handle null when the key is missing.
         */
        @SerializedName("CredibleScore")
        private String credibleScore;
        @SerializedName("CredibleGrade")
        private String credibleGrade;
        @SerializedName("Avatar")
        private String avatar;
        /**
         * For primitive int fields such as this one, a missing key and an explicit 0 give the same
         * value, because Gson leaves the default 0 in place when a key is absent or null.
         */
        @SerializedName("Sex")
        private int sex;
        /**
         * This combined flag is stored next to IsMember and IsVerify exactly as received. The
         * class never computes it from those two, and the setters do not keep them in step.
         */
        @SerializedName("IsMemberOrVerify")
        private int isMemberOrVerify;
        @SerializedName("IsMember")
        private int isMember;
        @SerializedName("IsVerify")
        private int isVerify;
        @SerializedName("IsGoddess")
        private int isGoddess;
        @SerializedName("IsGood")
        private int isGood;
        @SerializedName("OnlineStatus")
        private int onlineStatus;
        /**
         * Text as sent by the server. A numeric value is stored as its literal digits, for example
         * 3600 becomes "3600".
         */
        @SerializedName("OfflineDuration")
        private String offlineDuration;
        @SerializedName("Favorability")
        private int favorability;
        @SerializedName("LbsCityName")
        private String lbsCityName;
        @SerializedName("Distance")
        private String distance;
        @SerializedName("VoicePrice")
        private String voicePrice;
        @SerializedName("VideoPrice")
        private String videoPrice;
        /**
         * CityCode and CityName are independent fields. Changing one through its setter leaves the
         * other as it was.
         */
        @SerializedName("CityCode")
        private int cityCode;
        @SerializedName("CityName")
        private String cityName;
        /**
         * Birthday and BirthdayName arrive separately and are not checked against each other.
         */
        @SerializedName("Birthday")
        private String birthday;
        @SerializedName("BirthdayName")
        private String birthdayName;
        @SerializedName("Age")
        private String age;
        @SerializedName("Constellation")
        private String constellation;
        /**
         * Occupation and OccupationName form an int code and String label pair, as LoveNum, Height
         * and Weight do below. Nothing ties the pair together, so setting one leaves the other
         * unchanged.
         */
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
        @SerializedName("Height")
        private int height;
        @SerializedName("HeightName")
        private String heightName;
        @SerializedName("Weight")
        private int weight;
        @SerializedName("WeightName")
        private String weightName;
        /**
         * The int Wechat flag and the WechatNumber string are decoded and stored independently of
         * each other.
         */
        @SerializedName("Wechat")
        private int wechat;
        @SerializedName("WechatNumber")
        private String wechatNumber;
        @SerializedName("Mobile")
        private String mobile;
        @SerializedName("Introduction")
        private String introduction;
        @SerializedName("UserPhotoCount")
        private int userPhotoCount;
        @SerializedName("FavorabilityPhotoCount")
        private int favorabilityPhotoCount;
        @SerializedName("IsFavourite")
        private int isFavourite;
        @SerializedName("IsHideSocialAccount")
        private int isHideSocialAccount;
        @SerializedName("IsAppraise")
        private int isAppraise;
        @SerializedName("AppraiseHint")
        private String appraiseHint;
        @SerializedName("ProtectStatus")
        private int protectStatus;
        /**
         * Declared as Object, so Gson's default ObjectTypeAdapter picks the type from the JSON. An
         * object becomes a LinkedTreeMap, an array an ArrayList, a number a Double (3 becomes
         * 3.0), and a string a String. Callers must check the runtime type before casting.
         */
        @SerializedName("ProtectInfo")
        private Object protectInfo;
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
        /**
         * Price kept as text, so a JSON value of 9.9 becomes "9.9" with no rounding from
         * floating-point conversion.
         */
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
        @SerializedName("IsSystemFreeChat")
        private int isSystemFreeChat;
        /**
         * The only boolean in the record. Gson accepts JSON true or false, or a string read with
         * Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false. A JSON number such as
         * 1 makes the whole parse throw a JsonSyntaxException.
         */
        @SerializedName("IsSystemNewsUserChat")
        private boolean isSystemNewsUserChat;
        @SerializedName("ChatHint")
        private String chatHint;
        @SerializedName("ShareAwardImage")
        private String shareAwardImage;
        @SerializedName("LuckCardNum")
        private int luckCardNum;
        @SerializedName("PrivacyCardNum")
        private int privacyCardNum;
        @SerializedName("IsFreeChat")
        private int isFreeChat;
        @SerializedName("IsExpendFreeChance")
        private int isExpendFreeChance;
        @SerializedName("IsFreeSocial")
        private int isFreeSocial;
        @SerializedName("IsExpendFreeSocailChance")
        private int isExpendFreeSocailChance;
        @SerializedName("IsCanUseLuckCard")
        private int isCanUseLuckCard;
        /**
         * This key and Is_social_favorability below contain underscores, and the Java field names
         * copy them exactly.
         */
        @SerializedName("Social_favorability")
        private int social_favorability;
        @SerializedName("Is_social_favorability")
        private int is_social_favorability;
        private int isHasVerifyTag;
        @SerializedName("CheckWechatStatus")
        private int checkWechatStatus;
        /**
         * Like isHasVerifyTag, this field is bound by its own Java name, so renaming it changes
         * the JSON key it reads and writes.
         */
        private int isModifyPhoneVerify;
        /**
         * Gson reads the generic type from the field declaration, so each array element becomes a
         * CredibleListBean. A missing key leaves null, not an empty list.
         */
        @SerializedName("CredibleList")
        private List<CredibleListBean> credibleList;
        /**
         * With a wildcard element type, elements are decoded as plain Object. A JSON array [1, 2]
         * becomes a list holding 1.0 and 2.0, and nested objects become maps.
         */
        @SerializedName("Tags")
        private List<?> tags;
        @SerializedName("DynamicPhotoList")
        private List<?> dynamicPhotoList;
        @SerializedName("PhotoList")
        private List<?> photoList;
        /**
         * Each element is decoded as a UserImpressAppraiseBean. An element holding a non-integer
         * score fails the whole parse.
         */
        @SerializedName("UserImpressAppraise")
        private List<UserImpressAppraiseBean> userImpressAppraise;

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

        public String getCredibleScore() {
            return credibleScore;
        }

        public void setCredibleScore(String credibleScore) {
            this.credibleScore = credibleScore;
        }

        public String getCredibleGrade() {
            return credibleGrade;
        }

        public void setCredibleGrade(String credibleGrade) {
            this.credibleGrade = credibleGrade;
        }

        /**
         * Returns the stored list reference itself, so a caller that adds or removes entries
         * changes this record's list.
         */
        public List<CredibleListBean> getCredibleList() {
            return credibleList;
        }

        public void setCredibleList(List<CredibleListBean> credibleList) {
            this.credibleList = credibleList;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns 0 both when the server sent 0 and when the key was absent.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIsMemberOrVerify() {
            return isMemberOrVerify;
        }

        public void setIsMemberOrVerify(int isMemberOrVerify) {
            this.isMemberOrVerify = isMemberOrVerify;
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
         * Elements come back as Gson's generic types, such as maps, lists, Doubles and Strings, so
         * a caller must cast each one after checking its type.
         */
        public List<?> getTags() {
            return tags;
        }

        public void setTags(List<?> tags) {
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

        public List<?> getDynamicPhotoList() {
            return dynamicPhotoList;
        }

        public void setDynamicPhotoList(List<?> dynamicPhotoList) {
            this.dynamicPhotoList = dynamicPhotoList;
        }

        /**
         * Same element rules as getTags: untyped elements, and null when the key is absent.
         */
        public List<?> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<?> photoList) {
            this.photoList = photoList;
        }

        public List<UserImpressAppraiseBean> getUserImpressAppraise() {
            return userImpressAppraise;
        }

        public void setUserImpressAppraise(List<UserImpressAppraiseBean> userImpressAppraise) {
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
         * May return a map, a list, a Double, a String, a Boolean or null, depending on the JSON
         * the server sent.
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

        /**
         * Reads a field declared after these accessors. Java allows that inside methods, and Gson
         * binds fields regardless of where they are declared.
         */
        public int getIsUploadSelfPhoto() {
            return isUploadSelfPhoto;
        }

        public void setIsUploadSelfPhoto(int isUploadSelfPhoto) {
            this.isUploadSelfPhoto = isUploadSelfPhoto;
        }

        /**
         * Bound to IsUploadSelfPhoto like any other annotated field; its place in the class has no
         * effect on parsing.
         */
        @SerializedName("IsUploadSelfPhoto")
        private int isUploadSelfPhoto;

        public int getIsSystemFreeChat() {
            return isSystemFreeChat;
        }

        public void setIsSystemFreeChat(int isSystemFreeChat) {
            this.isSystemFreeChat = isSystemFreeChat;
        }

        /**
         * The name follows the JavaBean rule for boolean properties, adding "is" in front of the
         * property name IsSystemNewsUserChat.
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

        public int getIsCanUseLuckCard() {
            return isCanUseLuckCard;
        }

        public void setIsCanUseLuckCard(int isCanUseLuckCard) {
            this.isCanUseLuckCard = isCanUseLuckCard;
        }

        /**
         * The underscore names mirror the JSON keys. Gson does not use these accessors, so
         * renaming them leaves parsing unchanged.
         */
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

        /**
         * Holds 0 unless the JSON had a key spelled exactly isHasVerifyTag.
         */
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

        /**
         * Like getIsHasVerifyTag, this returns 0 when no key with the exact field name was
         * present.
         */
        public int getIsModifyPhoneVerify() {
            return isModifyPhoneVerify;
        }

        public void setIsModifyPhoneVerify(int isModifyPhoneVerify) {
            this.isModifyPhoneVerify = isModifyPhoneVerify;
        }

        /**
         * One element of CredibleList. It is static for the same reason as DataBean, and missing
         * keys leave 0 or null.
         */
        public static class CredibleListBean {

            @SerializedName("CredibleId")
            private int credibleId;
            /**
             * A numeric value such as 10 is stored as "10".
             */
            @SerializedName("CreditValue")
            private String creditValue;
            @SerializedName("Title")
            private String title;
            /**
             * Typed as Object, so a JSON string stays a String, a number becomes a Double, and an
             * object becomes a map.
             */
            @SerializedName("CreateTime")
            private Object createTime;

            public int getCredibleId() {
                return credibleId;
            }

            public void setCredibleId(int credibleId) {
                this.credibleId = credibleId;
            }

            public String getCreditValue() {
                return creditValue;
            }

            public void setCreditValue(String creditValue) {
                this.creditValue = creditValue;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Callers must check the runtime type before using the value, since the JSON decides
             * it.
             */
            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }
        }


        /**
         * One element of UserImpressAppraise. It is static so Gson can create it directly for each
         * array element.
         */
        public static class UserImpressAppraiseBean {

            /**
             * ImpressType and ImpressId are separate integers, and nothing here checks them
             * against each other or against ImpressName.
             */
            @SerializedName("ImpressType")
            private int impressType;
            @SerializedName("ImpressId")
            private int impressId;
            @SerializedName("ImpressName")
            private String impressName;
            /**
             * Must be a whole number in the JSON; a value such as 4.5 throws a JsonSyntaxException
             * and fails the entire reply.
             */
            @SerializedName("ImpressScore")
            private int impressScore;

            public int getImpressType() {
                return impressType;
            }

            public void setImpressType(int impressType) {
                this.impressType = impressType;
            }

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

            public int getImpressScore() {
                return impressScore;
            }

            /**
             * Changes only this entry. The list in DataBean holds this same object, so the change
             * is visible through getUserImpressAppraise().
             */
            public void setImpressScore(int impressScore) {
                this.impressScore = impressScore;
            }
        }
    }
}
