/*
 * Holds one response as a status code, a message and a DataBean payload describing a single user's
 * profile. The payload covers personal attributes, price and hint text, daily counters, many
 * 0/1-style int flags, three lists of nested media and impression beans, and one ProtectInfo.
 * Every member is a plain getter/setter pair that stores or returns the value as given, with no
 * validation, conversion or copying. Only three DataBean helpers derive anything: each turns one
 * int field into a boolean. No call order is required, and anything never set reads as 0, false or
 * null.
 */
package com.ralvato.you.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope itself does not implement Serializable; only DataBean and its nested types do. It
 * cannot go through Java object serialization as a whole, but its DataBean can be passed on by
 * itself.
 */
public class UserInfoMoudle {

    /**
     * No meaning is given to Status here, and nothing in this class reads it. getData returns the
     * payload whatever Status holds, so any check of Status is up to the caller.
     */
    private int Status;
    private String Msg;
    /**
     * Data stays null until setData is called. getData hands back the same DataBean instance that
     * was stored, so changes made through it are seen by every holder of this envelope.
     */
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the value
     * reach the field. Without it, setStatus(3) would assign the parameter to itself and Status
     * would stay 0.
     */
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
     * DataBean is a static nested class, so it can be built without an envelope. Its String and
     * int fields serialize directly. Whether the list fields serialize depends on the List
     * implementation actually stored, since the declared type is only the List interface.
     */
    public static class DataBean implements Serializable {
        /**
         * Returns true only when UserDetailAuthType is exactly 2. For example, 2 gives true, while
         * 1, 3 and the unset default 0 all give false. This helper reads a different field from
         * isApplyLookDetail, so the two can disagree.
         */
        public boolean isApplyLook() {
            return UserDetailAuthType == 2;
        }

        /**
         * Only the value 1 counts as true; 0, 2 and -1 all give false. This helper reads
         * IsExpendFreeChance, not IsExpendFreeSocailChance. getIsExpendFreeChance still returns
         * the raw int, so calling setIsExpendFreeChance(1) flips this helper to true.
         */
        public boolean isExpendFreeChance() {
            return IsExpendFreeChance == 1;
        }

        /**
         * True only for the exact value 1 in IsApplyLookDetail. getIsApplyLookDetail exposes the
         * same field as an int, so both views always follow the latest setIsApplyLookDetail call.
         */
        public boolean isApplyLookDetail() {
            return IsApplyLookDetail == 1;
        }

        /**
         * CityCode is an int kept beside the text fields CityName and LbsCityName. No code here
         * keeps the code and the two names consistent with each other.
         */
        private int CityCode;
        private int IsSystemFreeChat;
        private String ChatHint;
        /**
         * ChatFee, VideoPrice, VoicePrice and ChargePhotoPrice are all held as text and never
         * parsed here. A caller that turns them into numbers must handle null and non-numeric
         * strings.
         */
        private String ChatFee;
        private String VipLevelName;
        private String LbsCityName;
        /**
         * Age is stored as text and is not computed from Birthday or BirthdayName. The three
         * fields change only through their own setters.
         */
        private String Age;
        private String VideoPrice;
        private String BirthdayName;
        private String UserId;
        /**
         * Sex defaults to 0 when it is never set, so an explicit 0 cannot be told apart from a
         * missing value.
         */
        private int Sex;
        private String VoicePrice;
        private String OfflineDuration;
        /**
         * This profile-level Favorability is separate from the per-photo Favorability in
         * PhotoListBean. It is also separate from Social_favorability and Is_social_favorability;
         * nothing links these values.
         */
        private int Favorability;
        /**
         * This is the only field read by isApplyLookDetail.
         */
        private int IsApplyLookDetail;
        private String WeightName;
        private String WechatNumber;
        private int IsGood;
        private int IsFreeSocial;
        /**
         * The name is used exactly as spelled, and its getter and setter follow that spelling.
         * There is no boolean helper for this flag, and isExpendFreeChance does not read it.
         */
        private int IsExpendFreeSocailChance;
        /**
         * UserPhotoCount and PhotoSurplusCount are stored independently of the PhotoList size.
         * Changing the list does not update them.
         */
        private int UserPhotoCount;
        private int PhotoSurplusCount;
        private int Is_social_favorability;
        private int VideoCallMinute;
        private int VoiceCallMinute;
        private String DreamloverName;
        //体重
        private int Weight;
        /**
         * TodayFreeChargePhotoTimes, TodayGeneralCanVisitorTimes, TodayFreeAccessTimes and
         * TodayFreeChatTimes are plain ints. Nothing in this class decrements or resets them.
         */
        private int TodayFreeChargePhotoTimes;
        private int PrivacyCardNum;
        private int LoveNum;
        private int FavorabilityPhotoCount;
        private String LoveNumName;
        private int IsAppraise;
        /**
         * IsCanUseLuckCard is a separate flag. It is not derived from LuckCardNum, so a count of 0
         * can sit beside a flag of 1.
         */
        private int IsCanUseLuckCard;
        private String VipTag;
        private int TodayGeneralCanVisitorTimes;
        /**
         * Wechat is an int kept apart from the WechatNumber text. Setting one leaves the other
         * unchanged.
         */
        private int Wechat;
        private String AppraiseHint;
        private String ChargePhotoPrice;
        private int IsExpendFreeChance;
        //身高
        private int Height;
        private int IsAllowMic;
        private String Constellation;
        /**
         * The numeric Occupation and the text OccupationName are set independently. Nothing maps
         * one to the other here.
         */
        private int Occupation;
        private String OccupationName;
        private String Birthday;
        private int IsCanVoice;
        private int IsCanVideo;
        private String ShareAwardImage;
        private int LuckCardNum;
        private String CityName;
        private int IsGoddess;
        //聊友距离
        private String Distance;
        private int IsBlacklist;
        private int IsUploadSelfPhoto;
        private int IsFreeChat;
        private int OnlineStatus;
        private int TodayFreeAccessTimes;
        /**
         * This is the only input to isApplyLook, which compares it against 2.
         */
        private int UserDetailAuthType;
        private int IsFavourite;
        private String Nickname;
        //头像
        private String Avatar;
        private int IsMember;
        private int IsHideSocialAccount;
        private String Introduction;
        private String Mobile;
        private int ProtectStatus;
        /**
         * The field shares its name with its type. Java keeps variable names and type names apart,
         * so in getProtectInfo the return type resolves to the class and the body's ProtectInfo
         * resolves to the field. The field stays null until setProtectInfo is called.
         */
        private ProtectInfo ProtectInfo;
        private int Social_favorability;
        private int TodayFreeChatTimes;
        private int VipLevel;
        private int IsVerify;
        //期望的恋人
        private String Dreamlover;
        //身高描述
        private String HeightName;
        /**
         * The four list fields stay null until their setters run, so callers that iterate them
         * must check for null first.
         */
        private List<DynamicPhotoListBean> DynamicPhotoList;
        private List<String> Tags;
        private List<PhotoListBean> PhotoList;
        private List<UserImpressAppraiseBean> UserImpressAppraise;

        public String getAvatar() {
            return Avatar;
        }

        /**
         * No this. qualifier is needed here because the lowercase parameter avatar does not shadow
         * the field Avatar. If the parameter were renamed to Avatar, the line would assign the
         * parameter to itself and the field would stay null.
         */
        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getHeightName() {
            return HeightName;
        }

        public void setHeightName(String heightName) {
            HeightName = heightName;
        }

        public String getDreamlover() {
            return Dreamlover;
        }

        public void setDreamlover(String dreamlover) {
            Dreamlover = dreamlover;
        }

        public int getCityCode() {
            return CityCode;
        }

        public void setCityCode(int CityCode) {
            this.CityCode = CityCode;
        }

        public int getIsSystemFreeChat() {
            return IsSystemFreeChat;
        }

        public void setIsSystemFreeChat(int IsSystemFreeChat) {
            this.IsSystemFreeChat = IsSystemFreeChat;
        }

        public String getChatHint() {
            return ChatHint;
        }

        public void setChatHint(String ChatHint) {
            this.ChatHint = ChatHint;
        }

        public String getChatFee() {
            return ChatFee;
        }

        public void setChatFee(String ChatFee) {
            this.ChatFee = ChatFee;
        }

        public String getVipLevelName() {
            return VipLevelName;
        }

        public void setVipLevelName(String VipLevelName) {
            this.VipLevelName = VipLevelName;
        }

        public String getLbsCityName() {
            return LbsCityName;
        }

        public void setLbsCityName(String LbsCityName) {
            this.LbsCityName = LbsCityName;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getVideoPrice() {
            return VideoPrice;
        }

        public void setVideoPrice(String VideoPrice) {
            this.VideoPrice = VideoPrice;
        }

        public String getBirthdayName() {
            return BirthdayName;
        }

        public void setBirthdayName(String BirthdayName) {
            this.BirthdayName = BirthdayName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getVoicePrice() {
            return VoicePrice;
        }

        public void setVoicePrice(String VoicePrice) {
            this.VoicePrice = VoicePrice;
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

        public int getIsApplyLookDetail() {
            return IsApplyLookDetail;
        }

        public void setIsApplyLookDetail(int IsApplyLookDetail) {
            this.IsApplyLookDetail = IsApplyLookDetail;
        }

        public String getWeightName() {
            return WeightName;
        }

        public void setWeightName(String WeightName) {
            this.WeightName = WeightName;
        }

        public String getWechatNumber() {
            return WechatNumber;
        }

        public void setWechatNumber(String WechatNumber) {
            this.WechatNumber = WechatNumber;
        }

        public int getIsGood() {
            return IsGood;
        }

        public void setIsGood(int IsGood) {
            this.IsGood = IsGood;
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

        public int getUserPhotoCount() {
            return UserPhotoCount;
        }

        public void setUserPhotoCount(int UserPhotoCount) {
            this.UserPhotoCount = UserPhotoCount;
        }

        public int getPhotoSurplusCount() {
            return PhotoSurplusCount;
        }

        public void setPhotoSurplusCount(int PhotoSurplusCount) {
            this.PhotoSurplusCount = PhotoSurplusCount;
        }

        public int getIs_social_favorability() {
            return Is_social_favorability;
        }

        public void setIs_social_favorability(int Is_social_favorability) {
            this.Is_social_favorability = Is_social_favorability;
        }

        public int getVideoCallMinute() {
            return VideoCallMinute;
        }

        public void setVideoCallMinute(int VideoCallMinute) {
            this.VideoCallMinute = VideoCallMinute;
        }

        public int getVoiceCallMinute() {
            return VoiceCallMinute;
        }

        public void setVoiceCallMinute(int VoiceCallMinute) {
            this.VoiceCallMinute = VoiceCallMinute;
        }

        public String getDreamloverName() {
            return DreamloverName;
        }

        public void setDreamloverName(String DreamloverName) {
            this.DreamloverName = DreamloverName;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }

        public int getTodayFreeChargePhotoTimes() {
            return TodayFreeChargePhotoTimes;
        }

        public void setTodayFreeChargePhotoTimes(int TodayFreeChargePhotoTimes) {
            this.TodayFreeChargePhotoTimes = TodayFreeChargePhotoTimes;
        }

        public int getPrivacyCardNum() {
            return PrivacyCardNum;
        }

        public void setPrivacyCardNum(int PrivacyCardNum) {
            this.PrivacyCardNum = PrivacyCardNum;
        }

        public int getLoveNum() {
            return LoveNum;
        }

        public void setLoveNum(int LoveNum) {
            this.LoveNum = LoveNum;
        }

        public int getFavorabilityPhotoCount() {
            return FavorabilityPhotoCount;
        }

        public void setFavorabilityPhotoCount(int FavorabilityPhotoCount) {
            this.FavorabilityPhotoCount = FavorabilityPhotoCount;
        }

        public String getLoveNumName() {
            return LoveNumName;
        }

        public void setLoveNumName(String LoveNumName) {
            this.LoveNumName = LoveNumName;
        }

        public int getIsAppraise() {
            return IsAppraise;
        }

        public void setIsAppraise(int IsAppraise) {
            this.IsAppraise = IsAppraise;
        }

        public int getIsCanUseLuckCard() {
            return IsCanUseLuckCard;
        }

        public void setIsCanUseLuckCard(int IsCanUseLuckCard) {
            this.IsCanUseLuckCard = IsCanUseLuckCard;
        }

        public String getVipTag() {
            return VipTag;
        }

        public void setVipTag(String VipTag) {
            this.VipTag = VipTag;
        }

        public int getTodayGeneralCanVisitorTimes() {
            return TodayGeneralCanVisitorTimes;
        }

        public void setTodayGeneralCanVisitorTimes(int TodayGeneralCanVisitorTimes) {
            this.TodayGeneralCanVisitorTimes = TodayGeneralCanVisitorTimes;
        }

        public int getWechat() {
            return Wechat;
        }

        public void setWechat(int Wechat) {
            this.Wechat = Wechat;
        }

        public String getAppraiseHint() {
            return AppraiseHint;
        }

        public void setAppraiseHint(String AppraiseHint) {
            this.AppraiseHint = AppraiseHint;
        }

        public String getChargePhotoPrice() {
            return ChargePhotoPrice;
        }

        public void setChargePhotoPrice(String ChargePhotoPrice) {
            this.ChargePhotoPrice = ChargePhotoPrice;
        }

        public int getIsExpendFreeChance() {
            return IsExpendFreeChance;
        }

        public void setIsExpendFreeChance(int IsExpendFreeChance) {
            this.IsExpendFreeChance = IsExpendFreeChance;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public int getIsAllowMic() {
            return IsAllowMic;
        }

        public void setIsAllowMic(int IsAllowMic) {
            this.IsAllowMic = IsAllowMic;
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

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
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

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getIsGoddess() {
            return IsGoddess;
        }

        public void setIsGoddess(int IsGoddess) {
            this.IsGoddess = IsGoddess;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public int getIsBlacklist() {
            return IsBlacklist;
        }

        public void setIsBlacklist(int IsBlacklist) {
            this.IsBlacklist = IsBlacklist;
        }

        public int getIsUploadSelfPhoto() {
            return IsUploadSelfPhoto;
        }

        public void setIsUploadSelfPhoto(int IsUploadSelfPhoto) {
            this.IsUploadSelfPhoto = IsUploadSelfPhoto;
        }

        public int getIsFreeChat() {
            return IsFreeChat;
        }

        public void setIsFreeChat(int IsFreeChat) {
            this.IsFreeChat = IsFreeChat;
        }

        public int getOnlineStatus() {
            return OnlineStatus;
        }

        public void setOnlineStatus(int OnlineStatus) {
            this.OnlineStatus = OnlineStatus;
        }

        public int getTodayFreeAccessTimes() {
            return TodayFreeAccessTimes;
        }

        public void setTodayFreeAccessTimes(int TodayFreeAccessTimes) {
            this.TodayFreeAccessTimes = TodayFreeAccessTimes;
        }

        public int getUserDetailAuthType() {
            return UserDetailAuthType;
        }

        public void setUserDetailAuthType(int UserDetailAuthType) {
            this.UserDetailAuthType = UserDetailAuthType;
        }

        public int getIsFavourite() {
            return IsFavourite;
        }

        public void setIsFavourite(int IsFavourite) {
            this.IsFavourite = IsFavourite;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String Nickname) {
            this.Nickname = Nickname;
        }

        public int getIsMember() {
            return IsMember;
        }

        public void setIsMember(int IsMember) {
            this.IsMember = IsMember;
        }

        public int getIsHideSocialAccount() {
            return IsHideSocialAccount;
        }

        public void setIsHideSocialAccount(int IsHideSocialAccount) {
            this.IsHideSocialAccount = IsHideSocialAccount;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public int getProtectStatus() {
            return ProtectStatus;
        }

        public void setProtectStatus(int ProtectStatus) {
            this.ProtectStatus = ProtectStatus;
        }

        public ProtectInfo getProtectInfo() {
            return ProtectInfo;
        }

        public void setProtectInfo(ProtectInfo ProtectInfo) {
            this.ProtectInfo = ProtectInfo;
        }

        public int getSocial_favorability() {
            return Social_favorability;
        }

        public void setSocial_favorability(int Social_favorability) {
            this.Social_favorability = Social_favorability;
        }

        public int getTodayFreeChatTimes() {
            return TodayFreeChatTimes;
        }

        public void setTodayFreeChatTimes(int TodayFreeChatTimes) {
            this.TodayFreeChatTimes = TodayFreeChatTimes;
        }

        public int getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(int VipLevel) {
            this.VipLevel = VipLevel;
        }

        public int getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(int IsVerify) {
            this.IsVerify = IsVerify;
        }

        /**
         * Returns the stored list object itself. Adding to or removing from it changes this bean's
         * contents directly.
         */
        public List<DynamicPhotoListBean> getDynamicPhotoList() {
            return DynamicPhotoList;
        }

        public void setDynamicPhotoList(List<DynamicPhotoListBean> DynamicPhotoList) {
            this.DynamicPhotoList = DynamicPhotoList;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> Tags) {
            this.Tags = Tags;
        }

        public List<PhotoListBean> getPhotoList() {
            return PhotoList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getPhotoList.
         */
        public void setPhotoList(List<PhotoListBean> PhotoList) {
            this.PhotoList = PhotoList;
        }

        public List<UserImpressAppraiseBean> getUserImpressAppraise() {
            return UserImpressAppraise;
        }

        public void setUserImpressAppraise(List<UserImpressAppraiseBean> UserImpressAppraise) {
            this.UserImpressAppraise = UserImpressAppraise;
        }

        /**
         * Being static, this class carries no reference to a DataBean and can be constructed
         * alone. Its Thumbnail and ShowType repeat names found in PhotoListBean, but the two
         * classes share no supertype, so code handling both must treat each class separately.
         */
        public static class DynamicPhotoListBean implements Serializable {
            private String Thumbnail;
            private int ShowType;

            public String getThumbnail() {
                return Thumbnail;
            }

            public void setThumbnail(String Thumbnail) {
                this.Thumbnail = Thumbnail;
            }

            public int getShowType() {
                return ShowType;
            }

            public void setShowType(int ShowType) {
                this.ShowType = ShowType;
            }
        }

        /**
         * Each photo entry holds its Thumbnail, CoverUrl and MediaUrl as independent strings
         * beside the int MediaType. Nothing here chooses between them or checks that they match
         * the type.
         */
        public static class PhotoListBean implements Serializable {
            private String Thumbnail;
            private String CoverUrl;
            private int Favorability;
            private int DestroyStatus;
            private String MediaUrl;
            private String PhotoId;
            private int MediaType;
            private int ShowType;
            private int LabelType;

            /**
             * LabelType defaults to 0 when it is never set. It is unrelated to ShowType and
             * MediaType in this class.
             */
            public int getLabelType() {
                return LabelType;
            }

            /**
             * The lowercase parameter lets the bare field name on the left refer to the field
             * without a this. qualifier.
             */
            public void setLabelType(int labelType) {
                LabelType = labelType;
            }

            public String getThumbnail() {
                return Thumbnail;
            }

            public void setThumbnail(String Thumbnail) {
                this.Thumbnail = Thumbnail;
            }

            public String getCoverUrl() {
                return CoverUrl;
            }

            public void setCoverUrl(String CoverUrl) {
                this.CoverUrl = CoverUrl;
            }

            public int getFavorability() {
                return Favorability;
            }

            public void setFavorability(int Favorability) {
                this.Favorability = Favorability;
            }

            public int getDestroyStatus() {
                return DestroyStatus;
            }

            public void setDestroyStatus(int DestroyStatus) {
                this.DestroyStatus = DestroyStatus;
            }

            public String getMediaUrl() {
                return MediaUrl;
            }

            public void setMediaUrl(String MediaUrl) {
                this.MediaUrl = MediaUrl;
            }

            public String getPhotoId() {
                return PhotoId;
            }

            public void setPhotoId(String PhotoId) {
                this.PhotoId = PhotoId;
            }

            public int getMediaType() {
                return MediaType;
            }

            public void setMediaType(int MediaType) {
                this.MediaType = MediaType;
            }

            public int getShowType() {
                return ShowType;
            }

            public void setShowType(int ShowType) {
                this.ShowType = ShowType;
            }
        }

        /**
         * A static nested entry for one impression: an id, a display name, a score and a type.
         * ImpressScore is stored as given, with no range check or clamping.
         */
        public static class UserImpressAppraiseBean implements Serializable {
            private int ImpressId;
            private String ImpressName;
            private int ImpressScore;
            private int ImpressType;

            public int getImpressId() {
                return ImpressId;
            }

            public void setImpressId(int impressId) {
                ImpressId = impressId;
            }

            public String getImpressName() {
                return ImpressName;
            }

            public void setImpressName(String impressName) {
                ImpressName = impressName;
            }

            public int getImpressScore() {
                return ImpressScore;
            }

            public void setImpressScore(int impressScore) {
                ImpressScore = impressScore;
            }

            public int getImpressType() {
                return ImpressType;
            }

            public void setImpressType(int impressType) {
                ImpressType = impressType;
            }
        }

        /**
         * This is a non-static inner class, so each instance holds a hidden reference to the
         * DataBean that created it. It can only be constructed through an existing DataBean
         * instance. Java serialization of a ProtectInfo also writes out that enclosing DataBean.
         */
        public class ProtectInfo implements Serializable {
            private String Nickname;
            /**
             * Uid is an int, while the enclosing profile's UserId is a String. No conversion or
             * comparison between the two exists here.
             */
            private int Uid;
            /**
             * ProtectValidityTime is stored exactly as set, with no conversion or bounds check.
             */
            private int ProtectValidityTime;

            public int getUid() {
                return Uid;
            }

            public void setUid(int uid) {
                Uid = uid;
            }

            public String getNickname() {
                return Nickname;
            }

            /**
             * The parameter shadows the field, so the this. qualifier is required. This Nickname
             * is separate from DataBean's own Nickname field.
             */
            public void setNickname(String Nickname) {
                this.Nickname = Nickname;
            }

            public int getProtectValidityTime() {
                return ProtectValidityTime;
            }

            public void setProtectValidityTime(int ProtectValidityTime) {
                this.ProtectValidityTime = ProtectValidityTime;
            }
        }

    }
}
