/*
 * Holds a list of user entries for display, where each entry is a UListBean carrying profile data
 * (identity, location, body, VIP, photo and protection values) on top of the game and room values
 * it inherits from MessageChallengeBean. An entry is built either from a bare game id or by
 * copying six values from another MessageChallengeBean, and setGameJoin can then copy six more
 * values in from a GameJoinBean.DefaultData. Most members are plain stored values; the few with
 * logic are the 0/1 flag tests, the online-status clamp and the int overload of setUserId. Two
 * static helpers join string lists into newline-terminated text.
 */
package com.ralvato.you.bean;

import com.ralvato.you.picture.PhotoListBean;
import com.briretix.MessageChallengeBean;

import java.util.ArrayList;
import java.util.List;

public class UserListBean extends BaseBean {
    /**
     * The list can be reached directly or through getData, which hands back this same object, so
     * edits made by a caller change this bean's contents; setData swaps in the caller's list
     * without copying it.
     */
    public ArrayList<UListBean> Data = new ArrayList<>();

    public ArrayList<UListBean> getData() {
        return Data;
    }

    public void setData(ArrayList<UListBean> data) {
        Data = data;
    }

    /**
     * Each inherited setter called below writes into the MessageChallengeBean part, so one entry
     * can serve both as a user profile row and as a game or room message.
     */
    public static class UListBean extends MessageChallengeBean {
        private String UserId;
        private String Nickname;
        private String Avatar;
        private String Age;
        private String Lng;
        private String Lat;
        private String Constellation;
        private String Occupation;
        private String LbsCityName;
        private String ProtectDurationTxt;
        private String GameDiamond;
        private String CreateTimeTxt;
        /**
         * These three public int flags default to 0, and their isX tests below count only the
         * exact value 1 as true, so a stored 2 or -1 reads as false.
         */
        public int IsGoddess = 0;
        public int IsGood = 0;
        public int IsMember = 0;
        /**
         * Starts at -1 so an unassigned status can be told apart internally, but getOnlineStatus
         * reports any value of 0 or below as 0.
         */
        private int OnlineStatus = -1;
        private int UserDetailAuthType = 0;
        private int IsVerify;
        /**
         * 1开启
         */
        private int IsPassApplyLook = 0;
        private String OfflineDuration;
        private int PhotoCount;
        private int Sex = 0;
        private int VipLevel = 0;
        private String VipLevelName = "";
        private String Distance;
        private int Favourite = 0;

        private List<String> Tags;
        private List<String> UserTags;
        /**
         * IsFavourite and Favourite are separate fields with separate accessors; setting one never
         * changes the other or its boolean test.
         */
        private int IsFavourite;
        /**
         * 身高
         */
        private int Height;
        /**
         * 身高文字单位
         */
        private String HeightName;
        /**
         * 体重
         */
        private int Weight;
        /**
         * 体重文字单位
         */
        private String WeightName;

        private int ProtectStatus;
        /**
         * The int times and the RemainingTimeTxt text are stored independently, so nothing here
         * converts RemainingTime into its text form; callers must set both.
         */
        private int ExpireTime;
        private int RemainingTime;
        private String RemainingTimeTxt;

        private List<PhotoListBean> PhotoList;

        /**
         * Uses the one value for both game id and room id; for example, new UListBean(7) ends with
         * gameId 7 and roomId 7 and all profile fields at their defaults.
         */
        public UListBean(int gameId) {
            this.setGameId(gameId);
            this.setRoomId(gameId);
        }

        /**
         * Copies only message type, game id, room id, game type, payer type and win award type
         * from the given bean; every profile field stays at its default, and a null bean throws
         * NullPointerException at the first getter call.
         */
        public UListBean(MessageChallengeBean bean) {
            setMessageType(bean.getMessageType());
            setGameId(bean.getGameId());
            setRoomId(bean.getRoomId());
            setGameType(bean.getGameType());
            setPayerType(bean.getPayerType());
            setWinAwardType(bean.getWinAwardType());
        }

        /**
         * This accessor pair is named GameDiamonds but reads and writes the GameDiamond field.
         */
        public String getGameDiamonds() {
            return GameDiamond;
        }

        public void setGameDiamonds(String gameDiamonds) {
            this.GameDiamond = gameDiamonds;
        }

        public int getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(int vipLevel) {
            VipLevel = vipLevel;
        }

        public String getVipLevelName() {
            return VipLevelName;
        }

        public void setVipLevelName(String vipLevelName) {
            VipLevelName = vipLevelName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        /**
         * Stores the number as decimal text through string concatenation, so 42 becomes "42" and
         * -5 becomes "-5".
         */
        public void setUserId(int userId) {
            UserId = userId + "";
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getProtectDurationTxt() {
            return ProtectDurationTxt;
        }

        public void setProtectDurationTxt(String protectDurationTxt) {
            ProtectDurationTxt = protectDurationTxt;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public int getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(int isVerify) {
            IsVerify = isVerify;
        }

        public String getOccupation() {
            return Occupation;
        }

        public void setOccupation(String occupation) {
            Occupation = occupation;
        }

        public String getLbsCityName() {
            return LbsCityName;
        }

        public void setLbsCityName(String lbsCityName) {
            LbsCityName = lbsCityName;
        }

        public int getUserDetailAuthType() {
            return UserDetailAuthType;
        }

        public void setUserDetailAuthType(int UserDetailAuthType) {
            this.UserDetailAuthType = UserDetailAuthType;
        }

        public int getIsPassApplyLook() {
            return IsPassApplyLook;
        }

        /**
         * Tests for the exact value 1, matching the existing note; 0 or any other number gives
         * false, while getIsPassApplyLook still returns the raw number.
         */
        public boolean isPassApplyLook() {
            return IsPassApplyLook == 1;
        }

        public void setIsPassApplyLook(int isPassApplyLook) {
            IsPassApplyLook = isPassApplyLook;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String age) {
            Age = age;
        }

        public int getIsGoddess() {
            return IsGoddess;
        }

        public boolean isGoddess() {
            return IsGoddess == 1;
        }

        public void setIsGoddess(int isGoddess) {
            IsGoddess = isGoddess;
        }

        public int getIsMember() {
            return IsMember;
        }

        public boolean isMember() {
            return IsMember == 1;
        }

        public void setIsMember(int isMember) {
            IsMember = isMember;
        }

        public int getIsGood() {
            return IsGood;
        }

        public boolean isGood() {
            return IsGood == 1;
        }

        public void setIsGood(int isGood) {
            IsGood = isGood;
        }

        public String getConstellation() {
            return Constellation;
        }

        public void setConstellation(String constellation) {
            Constellation = constellation;
        }

        /**
         * Clamps values at or below zero, so the initial -1 and a stored 0 both come back as 0,
         * while 3 comes back as 3.
         */
        public int getOnlineStatus() {
            return OnlineStatus <= 0 ? 0 : OnlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            OnlineStatus = onlineStatus;
        }

        public String getOfflineDuration() {
            return OfflineDuration;
        }

        public void setOfflineDuration(String offlineDuration) {
            OfflineDuration = offlineDuration;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public int getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(int photoCount) {
            PhotoCount = photoCount;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String lng) {
            Lng = lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String lat) {
            Lat = lat;
        }

        /**
         * Returns the stored list itself, which is null until setTags is called.
         */
        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }

        public int getIsFavourite() {
            return IsFavourite;
        }

        public boolean isFavourite() {
            return IsFavourite == 1;
        }

        public void setIsFavourite(int isFavourite) {
            IsFavourite = isFavourite;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public String getHeightName() {
            return HeightName;
        }

        public void setHeightName(String heightName) {
            HeightName = heightName;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int weight) {
            Weight = weight;
        }

        public String getWeightName() {
            return WeightName;
        }

        public void setWeightName(String weightName) {
            WeightName = weightName;
        }

        public int getProtectStatus() {
            return ProtectStatus;
        }

        public void setProtectStatus(int protectStatus) {
            ProtectStatus = protectStatus;
        }

        public int getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(int expireTime) {
            ExpireTime = expireTime;
        }

        public int getRemainingTime() {
            return RemainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            RemainingTime = remainingTime;
        }

        public String getRemainingTimeTxt() {
            return RemainingTimeTxt;
        }

        public void setRemainingTimeTxt(String remainingTimeTxt) {
            RemainingTimeTxt = remainingTimeTxt;
        }

        /**
         * Copies game URL, show-award flag, award title and list, and expend title and list into
         * the inherited fields; a null argument throws NullPointerException, and the lists are
         * passed by reference, not copied.
         */
        public void setGameJoin(GameJoinBean.DefaultData defaultData) {
            setGameUrl(defaultData.getGameUrl());
            setIsShowAward(defaultData.getIsShowAward());
            setAwardTitle(defaultData.getAwardTitle());
            setAwardList(defaultData.getAwardList());
            setExpendTitle(defaultData.getExpendTitle());
            setExpendList(defaultData.getExpendList());
        }

        public int getFavourite() {
            return Favourite;
        }

        public void setFavourite(int favourite) {
            Favourite = favourite;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public List<String> getUserTags() {
            return UserTags;
        }

        public void setUserTags(List<String> userTags) {
            UserTags = userTags;
        }

        public List<PhotoListBean> getPhotoList() {
            return PhotoList;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            PhotoList = photoList;
        }
    }

    /**
     * Begins with a newline and follows every element with one, so ["a","b"] gives "\na\nb\n" and
     * an empty list gives "\n"; a null element is appended as "null", and a null list throws
     * NullPointerException in the loop.
     */
    public static String getArrayString(List<String> list) {
        String xx = "\n";
        for (String x : list) {
            xx += x + "\n";
        }
        return xx;
    }

    /**
     * Same as getArrayString without the leading newline: ["a","b"] gives "a\nb\n" and an empty
     * list gives an empty string.
     */
    public static String getArrayStringN(List<String> list) {
        String xx = "";
        for (String x : list) {
            xx += x + "\n";
        }
        return xx;
    }
}
