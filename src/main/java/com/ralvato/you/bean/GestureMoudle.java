/*
 * Models one response: an int Status, a Msg text and a DataBean describing a single user, with
 * profile text, balances, counters, int flags, an appraisal object and a photo list. DataBean
 * nests UserAppraiseBean as one object and PhotoListBean as a list, so reading a photo goes
 * getData(), then getPhotoList(), then get(i). All members are plain fields whose getters and
 * setters store and return the same references without checks. Unset numbers read 0 and unset
 * references read null, so each step of that chain needs a null check.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * Fields start with capitals to match the keys in the sample comment below, so a mapper that binds
 * by field name relies on this exact spelling; renaming a field would leave it at its default.
 */
public class GestureMoudle {

    /**
     * Status : 0
     * Msg : OK
     */

    private int Status;
    private String Msg;
    /**
     * Null until setData runs or a mapper fills it; check it before calling any DataBean getter.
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
     * Holds one user's profile. The Is... and IsOwn... members are ints, not booleans, so any
     * number sent is kept as is; compare against explicit values rather than assuming only 0 and 1
     * occur.
     */
    public static class DataBean {

        private int UserId;
        private String Nickname;
        private String Avatar;
        private String Mobile;
        private String Account;
        private int Sex;
        private int IsMemberOrVerify;
        private int IsMember;
        private int IsVerify;
        private int IsHasVerifyTag;
        private int IsUploadSelfPhoto;
        /**
         * VipLevel is a bare int kept alongside VipLevelName and VipIcon; nothing here keeps the
         * three consistent.
         */
        private int VipLevel;
        private String VipLevelName;
        private String VipIcon;
        /**
         * TodayIncome is a float while DiamondBalance and WmBalance are Strings; a float cannot
         * hold most decimals exactly, e.g. 0.1f is stored as 0.100000001..., so format it before
         * display.
         */
        private float TodayIncome;
        /**
         * Balances are kept as text; parse them, e.g. with new BigDecimal, before comparing or
         * adding, and expect null when unset.
         */
        private String DiamondBalance;
        private String WmBalance;
        private String InviteRemark;
        private int UserPhotoCount;
        private int VisitorCount;
        /**
         * Coordinates are Strings; Double.parseDouble turns them into numbers and throws
         * NumberFormatException on text that is not a number, or NullPointerException on null.
         */
        private String MapLat;
        private String MapLng;
        private int IsBindWxpayCashAccount;
        private int IsBindAlipayCashAccount;
        private int DestroyPhotoCount;
        private int PhotoSurplusCount;
        /**
         * Stored as given: zero or negative values pass through with no range check.
         */
        private int ReadedDestroySeconds;
        /**
         * Null when unset, so getUserAppraise().getFaceScore() needs a guard.
         */
        private UserAppraiseBean UserAppraise;
        private int IsOwnKeywordSearchAuth;
        private int IsOwnAgeFilterAuth;
        private int IsOwnContactedFilterAuth;
        private int IsOwnProtectAuth;
        private String ExtraAwardWeimiHint;
        private int IntegralBalance;
        private String AlipayCashAccount;
        private String WxpayCashAccount;
        private int LuckCardNum;
        private int PrivacyCardNum;
        /**
         * Null when unset, which is a different state from an empty list; guard before iterating.
         */
        private List<PhotoListBean> PhotoList;
        private int MonthEditInfoSurplusTimes;

        /**
         * Reads the underscored field Social_favorability, so the getter's property name and the
         * field name differ; name-based binding targets the underscored name.
         */
        public int getSocialFavorability() {
            return Social_favorability;
        }

        public void setSocialFavorability(int socialFavorability) {
            Social_favorability = socialFavorability;
        }

        public int getIsSocialFavorability() {
            return Is_social_favorability;
        }

        /**
         * Writes Is_social_favorability, the flag field, even though the parameter is named
         * socialFavorability; the value field is set through setSocialFavorability.
         */
        public void setIsSocialFavorability(int socialFavorability) {
            this.Is_social_favorability = socialFavorability;
        }
        private int Social_favorability;
        private int Is_social_favorability;
        public String getShareAwardImage() {
            return ShareAwardImage;
        }

        public void setShareAwardImage(String shareAwardImage) {
            ShareAwardImage = shareAwardImage;
        }

        private String ShareAwardImage;

        /**
         * ExtraAwardNeedAmount is a float while ExtraAwardAmount is an int, so comparing the two
         * promotes the int to float.
         */
        public float getExtraAwardNeedAmount() {
            return ExtraAwardNeedAmount;
        }

        public void setExtraAwardNeedAmount(float extraAwardNeedAmount) {
            ExtraAwardNeedAmount = extraAwardNeedAmount;
        }

        public int getExtraAwardAmount() {
            return ExtraAwardAmount;
        }

        public void setExtraAwardAmount(int extraAwardAmount) {
            ExtraAwardAmount = extraAwardAmount;
        }

        private float ExtraAwardNeedAmount;
        private int ExtraAwardAmount;
        /**
         * Null until set; setTags keeps the caller's list, so later changes to that list show
         * through getTags.
         */
        private List<String> Tags;

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }

        /**
         * Widens the int counter to float; every count up to 16777216 converts exactly, while
         * larger odd values round.
         */
        public float getVisitorCount() {
            return VisitorCount;
        }

        public void setVisitorCount(int visitorCount) {
            VisitorCount = visitorCount;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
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

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        /**
         * IsMemberOrVerify is stored separately from IsMember and IsVerify; nothing here derives
         * it from them, so all three can disagree.
         */
        public int getIsMemberOrVerify() {
            return IsMemberOrVerify;
        }

        public void setIsMemberOrVerify(int IsMemberOrVerify) {
            this.IsMemberOrVerify = IsMemberOrVerify;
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

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String VipIcon) {
            this.VipIcon = VipIcon;
        }

        public float getTodayIncome() {
            return TodayIncome;
        }

        public void setTodayIncome(float TodayIncome) {
            this.TodayIncome = TodayIncome;
        }

        public String getDiamondBalance() {
            return DiamondBalance;
        }

        public void setDiamondBalance(String DiamondBalance) {
            this.DiamondBalance = DiamondBalance;
        }

        public String getWmBalance() {
            return WmBalance;
        }

        public void setWmBalance(String WmBalance) {
            this.WmBalance = WmBalance;
        }

        public String getInviteRemark() {
            return InviteRemark;
        }

        public void setInviteRemark(String InviteRemark) {
            this.InviteRemark = InviteRemark;
        }

        public int getDestroyPhotoCount() {
            return DestroyPhotoCount;
        }

        public void setDestroyPhotoCount(int DestroyPhotoCount) {
            this.DestroyPhotoCount = DestroyPhotoCount;
        }

        public String getMapLng() {
            return MapLng;
        }

        public void setMapLng(String MapLng) {
            this.MapLng = MapLng;
        }

        public String getMapLat() {
            return MapLat;
        }

        public void setMapLat(String MapLat) {
            this.MapLat = MapLat;
        }

        /**
         * The Alipay and Wxpay bind flags are stored apart from the account strings read by
         * getAlipayCashAccount and getWxpayCashAccount; setting one does not update the other.
         */
        public int getIsBindAlipayCashAccount() {
            return IsBindAlipayCashAccount;
        }

        public void setIsBindAlipayCashAccount(int IsBindAlipayCashAccount) {
            this.IsBindAlipayCashAccount = IsBindAlipayCashAccount;
        }

        public int getIsBindWxpayCashAccount() {
            return IsBindWxpayCashAccount;
        }

        public void setIsBindWxpayCashAccount(int IsBindWxpayCashAccount) {
            this.IsBindWxpayCashAccount = IsBindWxpayCashAccount;
        }

        public int getReadedDestroySeconds() {
            return ReadedDestroySeconds;
        }

        public void setReadedDestroySeconds(int ReadedDestroySeconds) {
            this.ReadedDestroySeconds = ReadedDestroySeconds;
        }

        public int getMonthEditInfoSurplusTimes() {
            return MonthEditInfoSurplusTimes;
        }

        /**
         * Stored as given; no bound keeps it at or above 0.
         */
        public void setMonthEditInfoSurplusTimes(int MonthEditInfoSurplusTimes) {
            this.MonthEditInfoSurplusTimes = MonthEditInfoSurplusTimes;
        }

        /**
         * Returns the same nested object that was set, so changes to its scores are visible
         * through this DataBean.
         */
        public UserAppraiseBean getUserAppraise() {
            return UserAppraise;
        }

        public void setUserAppraise(UserAppraiseBean UserAppraise) {
            this.UserAppraise = UserAppraise;
        }

        public int getIsOwnKeywordSearchAuth() {
            return IsOwnKeywordSearchAuth;
        }

        public int getIsOwnAgeFilterAuth() {
            return IsOwnAgeFilterAuth;
        }

        public void setIsOwnAgeFilterAuth(int isOwnAgeFilterAuth) {
            IsOwnAgeFilterAuth = isOwnAgeFilterAuth;
        }

        public void setIsOwnKeywordSearchAuth(int IsOwnKeywordSearchAuth) {
            this.IsOwnKeywordSearchAuth = IsOwnKeywordSearchAuth;
        }

        public int getIsOwnContactedFilterAuth() {
            return IsOwnContactedFilterAuth;
        }

        public void setIsOwnContactedFilterAuth(int isOwnContactedFilterAuth) {
            IsOwnContactedFilterAuth = isOwnContactedFilterAuth;
        }

        public int getIsOwnProtectAuth() {
            return IsOwnProtectAuth;
        }

        public void setIsOwnProtectAuth(int isOwnProtectAuth) {
            IsOwnProtectAuth = isOwnProtectAuth;
        }

        public int getIntegralBalance() {
            return IntegralBalance;
        }

        public void setIntegralBalance(int integralBalance) {
            IntegralBalance = integralBalance;
        }

        public String getExtraAwardWeimiHint() {
            return ExtraAwardWeimiHint;
        }

        public void setExtraAwardWeimiHint(String extraAwardWeimiHint) {
            ExtraAwardWeimiHint = extraAwardWeimiHint;
        }

        public String getAlipayCashAccount() {
            return AlipayCashAccount;
        }

        public void setAlipayCashAccount(String alipayCashAccount) {
            AlipayCashAccount = alipayCashAccount;
        }

        public String getWxpayCashAccount() {
            return WxpayCashAccount;
        }

        public void setWxpayCashAccount(String wxpayCashAccount) {
            WxpayCashAccount = wxpayCashAccount;
        }

        /**
         * UserPhotoCount, PhotoSurplusCount and DestroyPhotoCount are separate ints; none is
         * derived from PhotoList.size(), so they can differ from the list.
         */
        public int getPhotoSurplusCount() {
            return PhotoSurplusCount;
        }

        public void setPhotoSurplusCount(int photoSurplusCount) {
            PhotoSurplusCount = photoSurplusCount;
        }

        public int getIsUploadSelfPhoto() {
            return IsUploadSelfPhoto;
        }

        public void setIsUploadSelfPhoto(int isUploadSelfPhoto) {
            IsUploadSelfPhoto = isUploadSelfPhoto;
        }

        public int getUserPhotoCount() {
            return UserPhotoCount;
        }

        public void setUserPhotoCount(int userPhotoCount) {
            UserPhotoCount = userPhotoCount;
        }

        public int getIsHasVerifyTag() {
            return IsHasVerifyTag;
        }

        public void setIsHasVerifyTag(int isHasVerifyTag) {
            IsHasVerifyTag = isHasVerifyTag;
        }

        /**
         * LuckCardNum and PrivacyCardNum are plain counts with no lower bound; the setters accept
         * negative values.
         */
        public int getLuckCardNum() {
            return LuckCardNum;
        }

        public void setLuckCardNum(int luckCardNum) {
            LuckCardNum = luckCardNum;
        }

        public int getPrivacyCardNum() {
            return PrivacyCardNum;
        }

        public void setPrivacyCardNum(int privacyCardNum) {
            PrivacyCardNum = privacyCardNum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<PhotoListBean> getPhotoList() {
            return PhotoList;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            PhotoList = photoList;
        }

        /**
         * Scores are Strings although the sample shows numbers; Integer.parseInt(getFaceScore())
         * yields 20 for the sample and throws NumberFormatException for non-numeric text.
         */
        public static class UserAppraiseBean {
            /**
             * FaceScore : 20
             * RealScore : 20
             * FriendlyScore : 15
             * SugaoScore : 20
             * InterestingScore : 15
             */

            private String FaceScore;
            private String RealScore;
            private String FriendlyScore;
            private String SugaoScore;
            private String InterestingScore;

            public String getFaceScore() {
                return FaceScore;
            }

            public void setFaceScore(String FaceScore) {
                this.FaceScore = FaceScore;
            }

            public String getRealScore() {
                return RealScore;
            }

            public void setRealScore(String RealScore) {
                this.RealScore = RealScore;
            }

            public String getFriendlyScore() {
                return FriendlyScore;
            }

            public void setFriendlyScore(String FriendlyScore) {
                this.FriendlyScore = FriendlyScore;
            }

            public String getSugaoScore() {
                return SugaoScore;
            }

            public void setSugaoScore(String SugaoScore) {
                this.SugaoScore = SugaoScore;
            }

            public String getInterestingScore() {
                return InterestingScore;
            }

            public void setInterestingScore(String InterestingScore) {
                this.InterestingScore = InterestingScore;
            }
        }

        /**
         * One media entry: PhotoId is a String, unlike DataBean's int UserId, while MediaType,
         * ShowType and LabelType are int codes passed through unmapped.
         */
        public static class PhotoListBean {
            private String PhotoId;
            private int MediaType;
            /**
             * Thumbnail, CoverUrl and MediaUrl are independent Strings; any may be null when
             * unset, so pick a fallback before loading.
             */
            private String Thumbnail;
            private String CoverUrl;
            private String MediaUrl;
            private int ShowType;
            /**
             * A per-entry int, separate from DataBean's Social_favorability; nothing here links
             * the two.
             */
            private int Favorability;
            private int LabelType;

            public String getPhotoId() {
                return PhotoId;
            }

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
        }
    }
}
