/*
 * Holds a response with an int status, a text message and a list of entries that join a user's
 * profile fields with fields for one game, such as its type, invite type, time, status, payer,
 * diamond amount, winner flag and payment state. All members are plain accessors with no checks or
 * conversion, so each value reads back exactly as it was last set, with ints at 0 and references
 * at null until then. Many numeric codes come paired with a String name field; the two are stored
 * independently, and nothing here keeps them in step.
 */
package com.ralvato.you.bean;

import java.util.List;

public class WdtzMoudle {
    private int Status;
    private String Msg;
    /**
     * getData returns this same list instance rather than a copy, so the caller and this object
     * share it.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private int GameId;
        /**
         * UserId through PhotoCount repeat the fields of WdaboutMoudle.DataBean with the same
         * types, but the two classes share no supertype, so code handling both must read each one
         * separately.
         */
        private int UserId;
        private String Nickname;
        private String Avatar;
        private String Distance;
        private int OnlineStatus;
        private String OfflineDuration;
        private String Occupation;
        private String LbsCityName;
        private String Age;
        private String Constellation;
        private int PhotoCount;
        private int GameType;
        private String GameTypeName;
        private int InviteType;
        private String InviteTypeName;
        /**
         * GameTime is an int while GameTimeTxt is a separate String; setting one does not update
         * the other, so a caller that changes the number must also set the text it wants shown.
         */
        private int GameTime;
        private String GameTimeTxt;
        private int GameStatus;
        private int PayerType;
        private String PayerTypeName;
        /**
         * GameDiamond is text, so any arithmetic on it needs parsing and must cope with null or a
         * non-numeric string.
         */
        private String GameDiamond;
        private int Sex;
        private int VipLevel;
        private String VipLevelName;
        private int IsWinner;
        /**
         * Tags is a wildcard list, so elements come out as Object; reading them as strings needs a
         * cast or String.valueOf, and setTags accepts a list of any element type.
         */
        private List<?> Tags;
        private int PayState;

        public int getPayState() {
            return PayState;
        }

        /**
         * Assigns without this. because the parameter name payState differs in case from the field
         * PayState, so the field is not shadowed.
         */
        public void setPayState(int payState) {
            PayState = payState;
        }

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int GameId) {
            this.GameId = GameId;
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

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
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

        public String getOccupation() {
            return Occupation;
        }

        public void setOccupation(String Occupation) {
            this.Occupation = Occupation;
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

        public String getConstellation() {
            return Constellation;
        }

        public void setConstellation(String Constellation) {
            this.Constellation = Constellation;
        }

        public int getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(int PhotoCount) {
            this.PhotoCount = PhotoCount;
        }

        public int getGameType() {
            return GameType;
        }

        public void setGameType(int GameType) {
            this.GameType = GameType;
        }

        public String getGameTypeName() {
            return GameTypeName;
        }

        public void setGameTypeName(String GameTypeName) {
            this.GameTypeName = GameTypeName;
        }

        public int getInviteType() {
            return InviteType;
        }

        public void setInviteType(int InviteType) {
            this.InviteType = InviteType;
        }

        public String getInviteTypeName() {
            return InviteTypeName;
        }

        public void setInviteTypeName(String InviteTypeName) {
            this.InviteTypeName = InviteTypeName;
        }

        public int getGameTime() {
            return GameTime;
        }

        public void setGameTime(int GameTime) {
            this.GameTime = GameTime;
        }

        public String getGameTimeTxt() {
            return GameTimeTxt;
        }

        public void setGameTimeTxt(String GameTimeTxt) {
            this.GameTimeTxt = GameTimeTxt;
        }

        public int getGameStatus() {
            return GameStatus;
        }

        public void setGameStatus(int GameStatus) {
            this.GameStatus = GameStatus;
        }

        public int getIsWinner() {
            return IsWinner;
        }

        /**
         * Same unqualified assignment as setPayState; the lowercase parameter isWinner leaves the
         * field IsWinner visible.
         */
        public void setIsWinner(int isWinner) {
            IsWinner = isWinner;
        }
        public int getPayerType() {
            return PayerType;
        }

        /**
         * PayerType and PayerTypeName are set separately, and nothing derives one from the other.
         */
        public void setPayerType(int PayerType) {
            this.PayerType = PayerType;
        }

        public String getPayerTypeName() {
            return PayerTypeName;
        }

        public void setPayerTypeName(String PayerTypeName) {
            this.PayerTypeName = PayerTypeName;
        }

        public String getGameDiamond() {
            return GameDiamond;
        }

        public void setGameDiamond(String GameDiamond) {
            this.GameDiamond = GameDiamond;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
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

        /**
         * The returned list is the stored reference, so casting its elements is only as sound as
         * what was passed to setTags.
         */
        public List<?> getTags() {
            return Tags;
        }

        public void setTags(List<?> Tags) {
            this.Tags = Tags;
        }
    }
}
