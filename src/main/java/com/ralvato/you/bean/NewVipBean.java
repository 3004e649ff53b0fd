/*
 * Holds a response made of a numeric status, a message and a list of level entries, each entry a
 * flat set of numbers, flags and text for one level. The class only stores and returns what is
 * set: no method checks, converts or relates any field, so every rule about these values lives
 * with the code that fills and reads them. Field names start with a capital letter, so a mapper
 * that binds by field name looks for keys spelled exactly that way, and renaming a field changes
 * the key it expects.
 */
package com.ralvato.you.bean;

import java.util.List;

public class NewVipBean {
    /**
     * Status is a plain int, so an unset value reads as 0; nothing here gives 0 or any other
     * number a meaning.
     */
    private int Status;
    private String Msg;
    /**
     * Data stays null until set, so getData can return null as well as an empty list, and callers
     * must check both before indexing.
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
     * One level entry: every field defaults to 0 or null until filled, and the getters hand back
     * the stored value with no fallback.
     */
    public static class DataBean {
        private int LevelId;
        private int VipLevel;
        private String LevelName;
        /**
         * NeedDiamond and StillNeedDiamond are separate ints; no code here computes one from the
         * other, so both must be supplied.
         */
        private int NeedDiamond;
        private String VipIcon;
        private String BgImage;
        /**
         * ReadedDestroySecond is stored as given, with no unit conversion or bound applied here.
         */
        private int ReadedDestroySecond;
        private int AppraiseWeight;
        /**
         * The Is-prefixed fields are ints rather than booleans, so whatever number arrives is kept
         * as is; no check limits them to 0 or 1.
         */
        private int IsKeywordSearch;
        private int IsAgeFilter;
        private int IsContactFilter;
        private int IsHasProtect;
        private int IsHasOffline;
        private int MarkGoddessNum;
        private int MarkGoodNum;
        private int IsReadedDestroy;
        private int IsAppraiseWeight;
        private int IsSpecial;
        /**
         * The two hint strings and AuthorityHintList are independent fields; setting one does not
         * fill or clear the others.
         */
        private String AuthorityHintP1;
        private String AuthorityHintP2;
        private int IsUserLevel;
        private int StillNeedDiamond;
        /**
         * The list is stored by reference: the setter keeps the caller's list and the getter
         * returns that same object, so a change made through either side is seen by the other.
         */
        private List<String> AuthorityHintList;

        public int getLevelId() {
            return LevelId;
        }

        public void setLevelId(int LevelId) {
            this.LevelId = LevelId;
        }

        public int getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(int VipLevel) {
            this.VipLevel = VipLevel;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public int getNeedDiamond() {
            return NeedDiamond;
        }

        public void setNeedDiamond(int NeedDiamond) {
            this.NeedDiamond = NeedDiamond;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String VipIcon) {
            this.VipIcon = VipIcon;
        }

        public String getBgImage() {
            return BgImage;
        }

        public void setBgImage(String BgImage) {
            this.BgImage = BgImage;
        }

        public int getReadedDestroySecond() {
            return ReadedDestroySecond;
        }

        public void setReadedDestroySecond(int ReadedDestroySecond) {
            this.ReadedDestroySecond = ReadedDestroySecond;
        }

        public int getAppraiseWeight() {
            return AppraiseWeight;
        }

        public void setAppraiseWeight(int AppraiseWeight) {
            this.AppraiseWeight = AppraiseWeight;
        }

        public int getIsKeywordSearch() {
            return IsKeywordSearch;
        }

        public void setIsKeywordSearch(int IsKeywordSearch) {
            this.IsKeywordSearch = IsKeywordSearch;
        }

        public int getIsAgeFilter() {
            return IsAgeFilter;
        }

        public void setIsAgeFilter(int IsAgeFilter) {
            this.IsAgeFilter = IsAgeFilter;
        }

        public int getIsContactFilter() {
            return IsContactFilter;
        }

        public void setIsContactFilter(int IsContactFilter) {
            this.IsContactFilter = IsContactFilter;
        }

        public int getIsHasProtect() {
            return IsHasProtect;
        }

        public void setIsHasProtect(int IsHasProtect) {
            this.IsHasProtect = IsHasProtect;
        }

        public int getIsHasOffline() {
            return IsHasOffline;
        }

        public void setIsHasOffline(int IsHasOffline) {
            this.IsHasOffline = IsHasOffline;
        }

        public int getMarkGoddessNum() {
            return MarkGoddessNum;
        }

        public void setMarkGoddessNum(int MarkGoddessNum) {
            this.MarkGoddessNum = MarkGoddessNum;
        }

        public int getMarkGoodNum() {
            return MarkGoodNum;
        }

        public void setMarkGoodNum(int MarkGoodNum) {
            this.MarkGoodNum = MarkGoodNum;
        }

        public int getIsReadedDestroy() {
            return IsReadedDestroy;
        }

        public void setIsReadedDestroy(int IsReadedDestroy) {
            this.IsReadedDestroy = IsReadedDestroy;
        }

        public int getIsAppraiseWeight() {
            return IsAppraiseWeight;
        }

        public void setIsAppraiseWeight(int IsAppraiseWeight) {
            this.IsAppraiseWeight = IsAppraiseWeight;
        }

        public int getIsSpecial() {
            return IsSpecial;
        }

        public void setIsSpecial(int IsSpecial) {
            this.IsSpecial = IsSpecial;
        }

        public String getAuthorityHintP1() {
            return AuthorityHintP1;
        }

        public void setAuthorityHintP1(String AuthorityHintP1) {
            this.AuthorityHintP1 = AuthorityHintP1;
        }

        public String getAuthorityHintP2() {
            return AuthorityHintP2;
        }

        public void setAuthorityHintP2(String AuthorityHintP2) {
            this.AuthorityHintP2 = AuthorityHintP2;
        }

        public int getIsUserLevel() {
            return IsUserLevel;
        }

        public void setIsUserLevel(int IsUserLevel) {
            this.IsUserLevel = IsUserLevel;
        }

        public int getStillNeedDiamond() {
            return StillNeedDiamond;
        }

        public void setStillNeedDiamond(int StillNeedDiamond) {
            this.StillNeedDiamond = StillNeedDiamond;
        }

        public List<String> getAuthorityHintList() {
            return AuthorityHintList;
        }

        public void setAuthorityHintList(List<String> AuthorityHintList) {
            this.AuthorityHintList = AuthorityHintList;
        }
    }
}
