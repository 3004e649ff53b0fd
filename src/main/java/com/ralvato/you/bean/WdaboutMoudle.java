/*
 * Holds a response made of an int status, a text message and a list of user entries, each entry a
 * DataBean of plain fields read and written through getters and setters with no checks. Nothing is
 * computed here; values stay as set, ints default to 0 and references to null until a setter runs,
 * so a caller must guard Data against null before iterating it.
 */
package com.ralvato.you.bean;

import java.util.List;

public class WdaboutMoudle {
    private int Status;
    private String Msg;
    /**
     * Data is kept by reference: getData hands back the very list given to setData, so adding to
     * or removing from it later changes what this object returns.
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

    /**
     * Static nested, so a DataBean carries no reference to an enclosing WdaboutMoudle and can be
     * built or kept on its own.
     */
    public static class DataBean {
        private int UserId;
        private String Nickname;
        private String Avatar;
        /**
         * Distance and Age are held as text, not numbers; sorting or comparing them numerically
         * needs parsing first, and the caller has to handle a null or unparseable value.
         */
        private String Distance;
        private int OnlineStatus;
        private String OfflineDuration;
        private String Occupation;
        private String LbsCityName;
        private String Age;
        private String Constellation;
        private int PhotoCount;
        /**
         * These int fields carry whatever number was set; no range is enforced, so a caller
         * testing them as flags should not assume that only 0 and 1 arrive.
         */
        private int IsFavourite;
        private int IsGoddess;
        private int IsGood;
        private int Sex;
        private int VipLevel;
        private String VipLevelName;
        /**
         * Tags has element type String, unlike the wildcard list in WdtzMoudle.DataBean, so
         * elements can be read as strings without a cast.
         */
        private List<String> Tags;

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

        public int getIsFavourite() {
            return IsFavourite;
        }

        public void setIsFavourite(int IsFavourite) {
            this.IsFavourite = IsFavourite;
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

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> Tags) {
            this.Tags = Tags;
        }
    }
}
