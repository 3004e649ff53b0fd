/*
 * Holds a user profile reply: a status code, a message and one DataBean of profile text, counts,
 * prices, flags and lists, plus nested UserImpressAppraiseBean entries. Each member is a private
 * field with a getter and setter that store or return the value as is, with no checks, copying or
 * derived values. Until a setter runs, ints read 0, the boolean reads false, and strings, lists
 * and ProtectInfo read null. A reader therefore cannot tell an unset value from one set to those
 * defaults.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-arg one leaves Data null until setData
 * runs.
 */
public class MyUserMoudle {

    private int Status;
    private String Msg;
    /**
     * A single DataBean, unlike NewRankBean where Data is a list. getData returns the stored
     * reference, so changes made through it show up in this object.
     */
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

    /**
     * Static nested, so instances exist without an outer MyUserMoudle. Apart from its own
     * UserImpressAppraiseBean list, it holds only values and list references.
     */
    public static class DataBean {

        /**
         * UserId is a String here but an int in the register, login and rank DataBean classes.
         * Comparing ids across them needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String UserId;
        private String Nickname;
        private String Avatar;
        /**
         * Sex and the Is-prefixed members below are plain ints whose setters check no range, so
         * any int is stored; an unset one reads 0.
         */
        private int Sex;
        private int IsMember;
        private int IsVerify;
        private int IsGoddess;
        private int IsGood;
        private int OnlineStatus;
        /**
         * OfflineDuration is a String, so it must be parsed before any arithmetic on it.
         */
        private String OfflineDuration;
        private int Favorability;
        private String LbsCityName;
        /**
         * Distance is a String, like LbsCityName above, so it needs parsing and a null check
         * before numeric use.
         */
        private String Distance;
        /**
         * VoicePrice and VideoPrice are Strings that default to null; a price like "1.5" must be
         * parsed before it can be compared or added.
         */
        private String VoicePrice;
        private String VideoPrice;
        /**
         * CityCode and CityName are separate fields, and no setter updates one when the other
         * changes.
         */
        private int CityCode;
        private String CityName;
        /**
         * Birthday, BirthdayName and Age are three independent Strings. Age is not computed from
         * Birthday here, so setting one leaves the others as they were.
         */
        private String Birthday;
        private String BirthdayName;
        private String Age;
        private String Constellation;
        /**
         * Occupation, LoveNum, Dreamlover, Height and Weight each have a companion Name String.
         * This class never links a pair, so calling setHeight leaves HeightName unchanged.
         */
        private int Occupation;
        private String OccupationName;
        private int LoveNum;
        private String LoveNumName;
        private String Dreamlover;
        private String DreamloverName;
        private int Height;
        private String HeightName;
        private int Weight;
        private String WeightName;
        /**
         * Wechat is an int and WechatNumber a String. They are separate values with separate
         * setters.
         */
        private int Wechat;
        private String WechatNumber;
        private String Mobile;
        private String Introduction;
        private int IsFavourite;
        private int IsHideSocialAccount;
        private int IsAppraise;
        private String AppraiseHint;
        private int ProtectStatus;
        /**
         * ProtectInfo is typed Object, so any value can be stored. A reader must check its runtime
         * type with instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object ProtectInfo;
        /**
         * ChatFee, and ChargePhotoPrice below, are Strings like the call prices and default to
         * null.
         */
        private String ChatFee;
        /**
         * The three Today Times counts are ints with no lower bound enforced, so a negative value
         * passed to a setter is stored unchanged.
         */
        private int TodayFreeChatTimes;
        private int TodayFreeAccessTimes;
        private int TodayGeneralCanVisitorTimes;
        private int UserDetailAuthType;
        private int IsApplyLookDetail;
        private String ChargePhotoPrice;
        private int TodayFreeChargePhotoTimes;
        private int IsAllowMic;
        private int IsCanVoice;
        private int IsCanVideo;
        /**
         * VipLevel and VipLevelName are another code-and-text pair that the setters do not link.
         */
        private int VipLevel;
        private String VipLevelName;
        private int IsBlacklist;
        private String VipTag;
        private int PhotoSurplusCount;
        /**
         * VoiceCallMinute and VideoCallMinute are ints, so they hold whole numbers only.
         */
        private int VoiceCallMinute;
        private int VideoCallMinute;
        /**
         * UserPhotoCount and FavorabilityPhotoCount are stored counts, independent of the size of
         * PhotoList below. Nothing here checks that they agree.
         */
        private int UserPhotoCount;
        private int FavorabilityPhotoCount;
        private int IsUploadSelfPhoto;
        private int IsSystemFreeChat;
        /**
         * The only boolean field. Its getter follows the boolean is-prefix form, which, with a
         * field name already starting with Is, yields isIsSystemNewsUserChat.
         */
        private boolean IsSystemNewsUserChat;
        private String ChatHint;
        private String ShareAwardImage;
        /**
         * LuckCardNum and PrivacyCardNum are plain ints; the setters do not require
         * IsCanUseLuckCard to agree with LuckCardNum.
         */
        private int LuckCardNum;
        private int PrivacyCardNum;
        private int IsFreeChat;
        private int IsExpendFreeChance;
        private int IsFreeSocial;
        private int IsExpendFreeSocailChance;
        private int IsCanUseLuckCard;
        /**
         * These two names keep their underscores, so their accessors are getIs_social_favorability
         * and getSocial_favorability rather than camel-cased names.
         */
        private int Is_social_favorability;
        private int Social_favorability;
        /**
         * This field alone starts in lower case, while its accessors are getIsHasVerifyTag and
         * setIsHasVerifyTag. Renaming it changes the name seen by anything that reads fields by
         * name, but not the accessor names.
         */
        private int isHasVerifyTag;
        /**
         * Tags, DynamicPhotoList and PhotoList are List<?>, so elements come back as Object and
         * need a cast. Nothing but null can be added through these references.
         */
        private List<?> Tags;
        private List<?> DynamicPhotoList;
        private List<?> PhotoList;
        /**
         * The one element-typed list here: each entry is a UserImpressAppraiseBean.
         */
        private List<UserImpressAppraiseBean> UserImpressAppraise;

        /**
         * Returns null until setUserId runs, whereas the int ids in the other beans default to 0.
         */
        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String Nickname) {
            this.Nickname = Nickname;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getIsMember() {
            return IsMember;
        }

        public void setIsMember(int IsMember) {
            this.IsMember = IsMember;
        }

        public int getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(int IsVerify) {
            this.IsVerify = IsVerify;
        }

        public int getIsGoddess() {
            return IsGoddess;
        }

        public void setIsGoddess(int IsGoddess) {
            this.IsGoddess = IsGoddess;
        }

        public int getIsGood() {
            return IsGood;
        }

        public void setIsGood(int IsGood) {
            this.IsGood = IsGood;
        }

        public int getOnlineStatus() {
            return OnlineStatus;
        }

        public void setOnlineStatus(int OnlineStatus) {
            this.OnlineStatus = OnlineStatus;
        }

        public String getOfflineDuration() {
            return OfflineDuration;
        }

        public void setOfflineDuration(String OfflineDuration) {
            this.OfflineDuration = OfflineDuration;
        }

        public int getFavorability() {
            return Favorability;
        }

        public void setFavorability(int Favorability) {
            this.Favorability = Favorability;
        }

        public String getLbsCityName() {
            return LbsCityName;
        }

        public void setLbsCityName(String LbsCityName) {
            this.LbsCityName = LbsCityName;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getVoicePrice() {
            return VoicePrice;
        }

        public void setVoicePrice(String VoicePrice) {
            this.VoicePrice = VoicePrice;
        }

        public String getVideoPrice() {
            return VideoPrice;
        }

        public void setVideoPrice(String VideoPrice) {
            this.VideoPrice = VideoPrice;
        }

        public int getCityCode() {
            return CityCode;
        }

        public void setCityCode(int CityCode) {
            this.CityCode = CityCode;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBirthdayName() {
            return BirthdayName;
        }

        public void setBirthdayName(String BirthdayName) {
            this.BirthdayName = BirthdayName;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getConstellation() {
            return Constellation;
        }

        public void setConstellation(String Constellation) {
            this.Constellation = Constellation;
        }

        public int getOccupation() {
            return Occupation;
        }

        public void setOccupation(int Occupation) {
            this.Occupation = Occupation;
        }

        public String getOccupationName() {
            return OccupationName;
        }

        public void setOccupationName(String OccupationName) {
            this.OccupationName = OccupationName;
        }

        public int getLoveNum() {
            return LoveNum;
        }

        public void setLoveNum(int LoveNum) {
            this.LoveNum = LoveNum;
        }

        public String getLoveNumName() {
            return LoveNumName;
        }

        public void setLoveNumName(String LoveNumName) {
            this.LoveNumName = LoveNumName;
        }

        public String getDreamlover() {
            return Dreamlover;
        }

        public void setDreamlover(String Dreamlover) {
            this.Dreamlover = Dreamlover;
        }

        public String getDreamloverName() {
            return DreamloverName;
        }

        public void setDreamloverName(String DreamloverName) {
            this.DreamloverName = DreamloverName;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public String getHeightName() {
            return HeightName;
        }

        public void setHeightName(String HeightName) {
            this.HeightName = HeightName;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }

        public String getWeightName() {
            return WeightName;
        }

        public void setWeightName(String WeightName) {
            this.WeightName = WeightName;
        }

        public int getWechat() {
            return Wechat;
        }

        public void setWechat(int Wechat) {
            this.Wechat = Wechat;
        }

        public String getWechatNumber() {
            return WechatNumber;
        }

        public void setWechatNumber(String WechatNumber) {
            this.WechatNumber = WechatNumber;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public int getIsFavourite() {
            return IsFavourite;
        }

        public void setIsFavourite(int IsFavourite) {
            this.IsFavourite = IsFavourite;
        }

        public int getIsHideSocialAccount() {
            return IsHideSocialAccount;
        }

        public void setIsHideSocialAccount(int IsHideSocialAccount) {
            this.IsHideSocialAccount = IsHideSocialAccount;
        }

        public int getIsAppraise() {
            return IsAppraise;
        }

        public void setIsAppraise(int IsAppraise) {
            this.IsAppraise = IsAppraise;
        }

        public String getAppraiseHint() {
            return AppraiseHint;
        }

        public void setAppraiseHint(String AppraiseHint) {
            this.AppraiseHint = AppraiseHint;
        }

        public int getProtectStatus() {
            return ProtectStatus;
        }

        public void setProtectStatus(int ProtectStatus) {
            this.ProtectStatus = ProtectStatus;
        }

        /**
         * Returns the stored Object unchanged, and null if setProtectInfo never ran.
         */
        public Object getProtectInfo() {
            return ProtectInfo;
        }

        public void setProtectInfo(Object ProtectInfo) {
            this.ProtectInfo = ProtectInfo;
        }

        public String getChatFee() {
            return ChatFee;
        }

        public void setChatFee(String ChatFee) {
            this.ChatFee = ChatFee;
        }

        public int getTodayFreeChatTimes() {
            return TodayFreeChatTimes;
        }

        public void setTodayFreeChatTimes(int TodayFreeChatTimes) {
            this.TodayFreeChatTimes = TodayFreeChatTimes;
        }

        public int getTodayFreeAccessTimes() {
            return TodayFreeAccessTimes;
        }

        public void setTodayFreeAccessTimes(int TodayFreeAccessTimes) {
            this.TodayFreeAccessTimes = TodayFreeAccessTimes;
        }

        public int getTodayGeneralCanVisitorTimes() {
            return TodayGeneralCanVisitorTimes;
        }

        public void setTodayGeneralCanVisitorTimes(int TodayGeneralCanVisitorTimes) {
            this.TodayGeneralCanVisitorTimes = TodayGeneralCanVisitorTimes;
        }

        public int getUserDetailAuthType() {
            return UserDetailAuthType;
        }

        public void setUserDetailAuthType(int UserDetailAuthType) {
            this.UserDetailAuthType = UserDetailAuthType;
        }

        public int getIsApplyLookDetail() {
            return IsApplyLookDetail;
        }

        public void setIsApplyLookDetail(int IsApplyLookDetail) {
            this.IsApplyLookDetail = IsApplyLookDetail;
        }

        public String getChargePhotoPrice() {
            return ChargePhotoPrice;
        }

        public void setChargePhotoPrice(String ChargePhotoPrice) {
            this.ChargePhotoPrice = ChargePhotoPrice;
        }

        public int getTodayFreeChargePhotoTimes() {
            return TodayFreeChargePhotoTimes;
        }

        public void setTodayFreeChargePhotoTimes(int TodayFreeChargePhotoTimes) {
            this.TodayFreeChargePhotoTimes = TodayFreeChargePhotoTimes;
        }

        public int getIsAllowMic() {
            return IsAllowMic;
        }

        public void setIsAllowMic(int IsAllowMic) {
            this.IsAllowMic = IsAllowMic;
        }

        public int getIsCanVoice() {
            return IsCanVoice;
        }

        public void setIsCanVoice(int IsCanVoice) {
            this.IsCanVoice = IsCanVoice;
        }

        public int getIsCanVideo() {
            return IsCanVideo;
        }

        public void setIsCanVideo(int IsCanVideo) {
            this.IsCanVideo = IsCanVideo;
        }

        public int getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(int VipLevel) {
            this.VipLevel = VipLevel;
        }

        public String getVipLevelName() {
            return VipLevelName;
        }

        public void setVipLevelName(String VipLevelName) {
            this.VipLevelName = VipLevelName;
        }

        public int getIsBlacklist() {
            return IsBlacklist;
        }

        public void setIsBlacklist(int IsBlacklist) {
            this.IsBlacklist = IsBlacklist;
        }

        public String getVipTag() {
            return VipTag;
        }

        public void setVipTag(String VipTag) {
            this.VipTag = VipTag;
        }

        public int getPhotoSurplusCount() {
            return PhotoSurplusCount;
        }

        public void setPhotoSurplusCount(int PhotoSurplusCount) {
            this.PhotoSurplusCount = PhotoSurplusCount;
        }

        public int getVoiceCallMinute() {
            return VoiceCallMinute;
        }

        public void setVoiceCallMinute(int VoiceCallMinute) {
            this.VoiceCallMinute = VoiceCallMinute;
        }

        public int getVideoCallMinute() {
            return VideoCallMinute;
        }

        public void setVideoCallMinute(int VideoCallMinute) {
            this.VideoCallMinute = VideoCallMinute;
        }

        public int getUserPhotoCount() {
            return UserPhotoCount;
        }

        public void setUserPhotoCount(int UserPhotoCount) {
            this.UserPhotoCount = UserPhotoCount;
        }

        public int getFavorabilityPhotoCount() {
            return FavorabilityPhotoCount;
        }

        public void setFavorabilityPhotoCount(int FavorabilityPhotoCount) {
            this.FavorabilityPhotoCount = FavorabilityPhotoCount;
        }

        public int getIsUploadSelfPhoto() {
            return IsUploadSelfPhoto;
        }

        public void setIsUploadSelfPhoto(int IsUploadSelfPhoto) {
            this.IsUploadSelfPhoto = IsUploadSelfPhoto;
        }

        public int getIsSystemFreeChat() {
            return IsSystemFreeChat;
        }

        public void setIsSystemFreeChat(int IsSystemFreeChat) {
            this.IsSystemFreeChat = IsSystemFreeChat;
        }

        /**
         * Returns false until setIsSystemNewsUserChat runs, because a boolean field defaults to
         * false.
         */
        public boolean isIsSystemNewsUserChat() {
            return IsSystemNewsUserChat;
        }

        public void setIsSystemNewsUserChat(boolean IsSystemNewsUserChat) {
            this.IsSystemNewsUserChat = IsSystemNewsUserChat;
        }

        public String getChatHint() {
            return ChatHint;
        }

        public void setChatHint(String ChatHint) {
            this.ChatHint = ChatHint;
        }

        public String getShareAwardImage() {
            return ShareAwardImage;
        }

        public void setShareAwardImage(String ShareAwardImage) {
            this.ShareAwardImage = ShareAwardImage;
        }

        public int getLuckCardNum() {
            return LuckCardNum;
        }

        public void setLuckCardNum(int LuckCardNum) {
            this.LuckCardNum = LuckCardNum;
        }

        public int getPrivacyCardNum() {
            return PrivacyCardNum;
        }

        public void setPrivacyCardNum(int PrivacyCardNum) {
            this.PrivacyCardNum = PrivacyCardNum;
        }

        public int getIsFreeChat() {
            return IsFreeChat;
        }

        public void setIsFreeChat(int IsFreeChat) {
            this.IsFreeChat = IsFreeChat;
        }

        public int getIsExpendFreeChance() {
            return IsExpendFreeChance;
        }

        public void setIsExpendFreeChance(int IsExpendFreeChance) {
            this.IsExpendFreeChance = IsExpendFreeChance;
        }

        public int getIsFreeSocial() {
            return IsFreeSocial;
        }

        public void setIsFreeSocial(int IsFreeSocial) {
            this.IsFreeSocial = IsFreeSocial;
        }

        public int getIsExpendFreeSocailChance() {
            return IsExpendFreeSocailChance;
        }

        public void setIsExpendFreeSocailChance(int IsExpendFreeSocailChance) {
            this.IsExpendFreeSocailChance = IsExpendFreeSocailChance;
        }

        public int getIsCanUseLuckCard() {
            return IsCanUseLuckCard;
        }

        public void setIsCanUseLuckCard(int IsCanUseLuckCard) {
            this.IsCanUseLuckCard = IsCanUseLuckCard;
        }

        public int getIs_social_favorability() {
            return Is_social_favorability;
        }

        public void setIs_social_favorability(int Is_social_favorability) {
            this.Is_social_favorability = Is_social_favorability;
        }

        public int getSocial_favorability() {
            return Social_favorability;
        }

        public void setSocial_favorability(int Social_favorability) {
            this.Social_favorability = Social_favorability;
        }

        public int getIsHasVerifyTag() {
            return isHasVerifyTag;
        }

        public void setIsHasVerifyTag(int isHasVerifyTag) {
            this.isHasVerifyTag = isHasVerifyTag;
        }

        /**
         * Returns the stored list itself, not a copy, or null if setTags never ran. Adding through
         * it is limited by the wildcard type.
         */
        public List<?> getTags() {
            return Tags;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * seen here.
         */
        public void setTags(List<?> Tags) {
            this.Tags = Tags;
        }

        public List<?> getDynamicPhotoList() {
            return DynamicPhotoList;
        }

        public void setDynamicPhotoList(List<?> DynamicPhotoList) {
            this.DynamicPhotoList = DynamicPhotoList;
        }

        public List<?> getPhotoList() {
            return PhotoList;
        }

        public void setPhotoList(List<?> PhotoList) {
            this.PhotoList = PhotoList;
        }

        /**
         * Returns the live list, or null if setUserImpressAppraise never ran. A missing list and
         * an empty one are therefore different states here.
         */
        public List<UserImpressAppraiseBean> getUserImpressAppraise() {
            return UserImpressAppraise;
        }

        /**
         * Keeps the given reference as is, with no null check, so passing null clears the list.
         */
        public void setUserImpressAppraise(List<UserImpressAppraiseBean> UserImpressAppraise) {
            this.UserImpressAppraise = UserImpressAppraise;
        }

        /**
         * Static nested inside DataBean, so from outside it is named
         * MyUserMoudle.DataBean.UserImpressAppraiseBean and is created without either outer
         * object.
         */
        public static class UserImpressAppraiseBean {

            /**
             * ImpressId, ImpressScore and ImpressType are ints and ImpressName a String, each
             * written only through its setter with no checks.
             */
            private int ImpressId;
            private String ImpressName;
            /**
             * ImpressScore takes any int, including negatives; no range is enforced here.
             */
            private int ImpressScore;
            private int ImpressType;

            public int getImpressId() {
                return ImpressId;
            }

            public void setImpressId(int ImpressId) {
                this.ImpressId = ImpressId;
            }

            public String getImpressName() {
                return ImpressName;
            }

            public void setImpressName(String ImpressName) {
                this.ImpressName = ImpressName;
            }

            public int getImpressScore() {
                return ImpressScore;
            }

            public void setImpressScore(int ImpressScore) {
                this.ImpressScore = ImpressScore;
            }

            public int getImpressType() {
                return ImpressType;
            }

            public void setImpressType(int ImpressType) {
                this.ImpressType = ImpressType;
            }
        }
    }
}
