/*
 * Holds a decoded reply made of a numeric Status, a Msg text and one DataBean with a user's
 * profile, including nested lists of impressions, photos and tags. The classes carry no logic. A
 * JSON mapper such as Gson fills their private fields by reflection, matching each JSON key to the
 * field name exactly, or to the @SerializedName value where one is given. Callers then read
 * through the getters, starting at getData() and walking down to the nested beans. Keys absent
 * from the payload leave ints at 0 and references at null, so every getter can return those
 * defaults.
 */
package com.ralvato.you.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. It has only the implicit no-argument constructor, which Gson uses to create
 * the object before writing its fields.
 */
public class UserMoudle {

    /**
     * Status is a primitive int, so a reply without a Status key, or with Status set to JSON null,
     * reads back as 0 instead of failing. Callers cannot tell those cases apart from a real 0.
     */
    private int Status;
    /**
     * Msg is null when the key is missing, so guard it before calling methods on it.
     */
    private String Msg;
    /**
     * Data stays null when the reply has no Data key or a JSON null there, so callers of getData()
     * must check before reading profile fields.
     */
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    /**
     * Gson writes fields directly and never calls these setters while decoding, so any check added
     * to a setter would not apply to parsed replies.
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

    public static class DataBean {

        /**
         * UserId is kept as a String, and Gson also reads a JSON number into a String field as its
         * text. Compare ids with equals, not ==.
         */
        private String UserId;
        private String Nickname;
        private String Avatar;
        /**
         * Sex through OnlineStatus are int codes that this class never interprets. They are copied
         * through unchanged, and a missing key gives 0.
         */
        private int Sex;
        private int IsMember;
        private int IsVerify;
        private int IsGoddess;
        private int IsGood;
        private int OnlineStatus;
        private String OfflineDuration;
        private int Favorability;
        private String LbsCityName;
        private String Distance;
        /**
         * The prices are Strings, as are ChatFee and ChargePhotoPrice below. Any arithmetic on
         * them needs explicit parsing and handling of null or non-numeric text.
         */
        private String VoicePrice;
        private String VideoPrice;
        /**
         * CityCode and CityName arrive under separate keys, and LbsCityName is a third,
         * independent city text. Nothing here keeps them consistent.
         */
        private int CityCode;
        private String CityName;
        private String Birthday;
        /**
         * BirthdayName, like OccupationName, LoveNumName, DreamloverName, HeightName, WeightName
         * and VipLevelName, is a separate text field beside a raw value. Each is read from its own
         * key, so changing one through its setter never updates its partner.
         */
        private String BirthdayName;
        /**
         * Age is a String while Height and Weight are ints, so sorting or comparing by age needs
         * parsing first.
         */
        private String Age;
        private String Constellation;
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
         * Wechat is an int kept apart from the WechatNumber text. WechatNumber and Mobile are
         * plain Strings that stay null when the payload omits them.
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
         * ProtectInfo is typed Object, so Gson fills it with whatever JSON shape arrives. An
         * object becomes a LinkedTreeMap, an array an ArrayList, any number a Double, and text a
         * String, or it can be a Boolean or null. Callers must check the runtime type before
         * casting.
         */
        private Object ProtectInfo;
        private String ChatFee;
        /**
         * The Today counters are plain ints taken from the payload. Nothing here decrements or
         * resets them, so they change only through their setters or a new decode.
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
        private int VipLevel;
        private String VipLevelName;
        private int IsBlacklist;
        private String VipTag;
        /**
         * Counts such as PhotoSurplusCount, UserPhotoCount and FavorabilityPhotoCount are read as
         * sent. They are not derived from the sizes of PhotoList or DynamicPhotoList, so they can
         * disagree with them.
         */
        private int PhotoSurplusCount;
        private int VoiceCallMinute;
        private int VideoCallMinute;
        private int UserPhotoCount;
        private int FavorabilityPhotoCount;
        private int IsUploadSelfPhoto;
        private int IsSystemFreeChat;
        private String ChatHint;
        private String ShareAwardImage;
        /**
         * LuckCardNum and PrivacyCardNum are counts, while IsCanUseLuckCard is a separate flag.
         * The class never checks the flag against the count.
         */
        private int LuckCardNum;
        private int PrivacyCardNum;
        /**
         * IsFreeChat, IsExpendFreeChance, IsFreeSocial and IsExpendFreeSocailChance are
         * independent int fields. Their names are also the exact JSON keys, so their spelling must
         * stay exactly as it is.
         */
        private int IsFreeChat;
        private int IsExpendFreeChance;
        private int IsFreeSocial;
        private int IsExpendFreeSocailChance;
        private int IsCanUseLuckCard;
        /**
         * CredibleScore is a String read directly from the payload. It is not computed from the
         * CreditValue entries nested under UserImpressAppraise.
         */
        private String CredibleScore;
        /**
         * List fields stay null, not empty, when their key is absent, so loops over them need a
         * null check. When the key is present, Gson fills each one with an ArrayList of the
         * element type.
         */
        private List<UserImpressAppraiseBean> UserImpressAppraise;
        /**
         * Tags holds plain strings, and a JSON null inside the array becomes a null entry in the
         * list.
         */
        private List<String> Tags;
        /**
         * DynamicPhotoList and PhotoList are separate lists with different element types. Nothing
         * here merges or cross-checks them.
         */
        private List<DynamicPhotoListBean> DynamicPhotoList;
        private List<PhotoListBean> PhotoList;

        public String getCredibleScore() {
            return CredibleScore;
        }

        /**
         * Here the parameter name differs from the field only in case, so the bare assignment
         * targets the field. Renaming the parameter to CredibleScore would make it assign to
         * itself and leave the field unchanged.
         */
        public void setCredibleScore(String credibleScore) {
            CredibleScore = credibleScore;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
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

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through it
         * changes this bean for every other holder of the same reference.
         */
        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> Tags) {
            this.Tags = Tags;
        }

        public List<DynamicPhotoListBean> getDynamicPhotoList() {
            return DynamicPhotoList;
        }

        public void setDynamicPhotoList(List<DynamicPhotoListBean> DynamicPhotoList) {
            this.DynamicPhotoList = DynamicPhotoList;
        }

        public List<PhotoListBean> getPhotoList() {
            return PhotoList;
        }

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
         * One element of UserImpressAppraise, holding an impression id, name, score and type plus
         * its own list of CredibleListBean entries. ImpressScore is read as sent and is not
         * derived from those entries.
         */
        public static class UserImpressAppraiseBean {

            private int ImpressScore;
            private int ImpressId;
            private String ImpressName;
            private int ImpressType;
            /**
             * The Java field is lower-case while the JSON key is capitalised, so this annotation
             * is what binds CredibleList. Without it the list would be null on every decode.
             */
            @SerializedName("CredibleList")
            private List<CredibleListBean> credibleList;

            public int getImpressScore() {
                return ImpressScore;
            }

            public void setImpressScore(int ImpressScore) {
                this.ImpressScore = ImpressScore;
            }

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

            public int getImpressType() {
                return ImpressType;
            }

            public void setImpressType(int ImpressType) {
                this.ImpressType = ImpressType;
            }

            /**
             * Returns the decoded list directly. It is null when the key was absent and is shared
             * with any caller that modifies it.
             */
            public List<CredibleListBean> getCredibleList() {
                return credibleList;
            }

            public void setCredibleList(List<CredibleListBean> credibleList) {
                this.credibleList = credibleList;
            }

            public static class CredibleListBean {
                /**
                 * CreateTime is typed Object, so its runtime type depends on the JSON: a number
                 * arrives as a Double and text as a String. Nothing here converts it to a date.
                 */
                @SerializedName("CreateTime")
                private Object createTime;
                @SerializedName("CredibleId")
                private int credibleId;
                /**
                 * CreditValue is kept as text, so summing or comparing values across entries needs
                 * parsing.
                 */
                @SerializedName("CreditValue")
                private String creditValue;
                @SerializedName("Title")
                private String title;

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

                public Object getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }
            }
        }

        /**
         * Lighter photo entry that carries only a Thumbnail string and a ShowType code. It is a
         * distinct type from PhotoListBean even though both have those two fields.
         */
        public static class DynamicPhotoListBean {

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
         * Full media entry with PhotoId, a MediaType code and separate Thumbnail, CoverUrl and
         * MediaUrl strings. Each field is filled only if its key is present.
         */
        public static class PhotoListBean {
            private String PhotoId;
            private int MediaType;
            private String Thumbnail;
            private String CoverUrl;
            private String MediaUrl;
            private int ShowType;
            /**
             * This Favorability belongs to a single media item and is independent of the
             * Favorability on DataBean. Nothing links the two values.
             */
            private int Favorability;
            private int LabelType;
            private int DestroyStatus;

            public String getPhotoId() {
                return PhotoId;
            }

            /**
             * As in DataBean, the parameter differs from the field only in case. Keep it that way,
             * or use this, so the assignment still reaches the field.
             */
            public void setPhotoId(String photoId) {
                PhotoId = photoId;
            }

            public int getMediaType() {
                return MediaType;
            }

            public void setMediaType(int mediaType) {
                MediaType = mediaType;
            }

            public String getThumbnail() {
                return Thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                Thumbnail = thumbnail;
            }

            public String getCoverUrl() {
                return CoverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                CoverUrl = coverUrl;
            }

            public String getMediaUrl() {
                return MediaUrl;
            }

            public void setMediaUrl(String mediaUrl) {
                MediaUrl = mediaUrl;
            }

            public int getShowType() {
                return ShowType;
            }

            public void setShowType(int showType) {
                ShowType = showType;
            }

            public int getFavorability() {
                return Favorability;
            }

            public void setFavorability(int favorability) {
                Favorability = favorability;
            }

            public int getLabelType() {
                return LabelType;
            }

            public void setLabelType(int labelType) {
                LabelType = labelType;
            }

            public int getDestroyStatus() {
                return DestroyStatus;
            }

            public void setDestroyStatus(int destroyStatus) {
                DestroyStatus = destroyStatus;
            }
        }
    }
}
