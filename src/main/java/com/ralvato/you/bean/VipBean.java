/*
 * Holds a list of VIP level entries under Data, each describing one level's icon, name, diamond
 * amounts, feature switches and a list of hint strings. getListStr is a static helper that joins
 * any such string list, for example a level's AuthorityHintList, into one block of text. The level
 * entries are a non-static inner class, so each VipDBean instance is bound to an enclosing
 * VipBean.
 */
package com.ralvato.you.bean;

import java.io.Serializable;
import java.util.List;

public class VipBean extends BaseBean {
    /**
     * Data is public as well as exposed through accessors, so it can be replaced from anywhere and
     * may be null either way. Check it before iterating.
     */
    public List<VipDBean> Data = null;

    /**
     * Appends each element followed by a newline, so a non-empty result always ends with one:
     * ["A", "B"] gives "A\nB\n". A null list and an empty list both return "", and a null element
     * is appended as the text "null" by string concatenation.
     */
    public static String getListStr(List<String> data) {
        String allStr = "";
        if (data == null)
            return allStr;
        for (int i = 0; i < data.size(); i++) {
            String str = data.get(i);
            allStr = allStr + str + "\n";
        }
        return allStr;
    }

    public List<VipDBean> getData() {
        return Data;
    }

    public void setData(List<VipDBean> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so creating one outside VipBean needs an enclosing instance, as in
     * vipBean.new VipDBean(). Java serialization of an instance also writes that enclosing
     * VipBean.
     */
    public class VipDBean implements Serializable {
        private int IsUserLevel;       // 是否使用系统升级规则
        private int LevelId;           // 等级ID
        private String VipIcon;
        private int VipLevel;
        private String LevelName;

        private int NeedDiamond;        // 升级本级别需要的钻石数
        private String BgImage;         // 头像背景框
        /**
         * Nothing here ties ReadedDestroySecond to the IsReadedDestroy flag, so read the flag as
         * well before relying on the seconds value.
         */
        private int ReadedDestroySecond;    // 阅后即焚时间(s)

        /**
         * AppraiseWeight holds the value and IsAppraiseWeight is the separate switch. Neither
         * field is checked against the other.
         */
        private int AppraiseWeight;
        private int IsKeywordSearch;          // 是否拥有关键字搜索功能
        private int IsAgeFilter;
        private int IsHasProtect;       // 是否拥有防撩功能
        private int IsHasOffline;       // 是否拥有离线时间查看功能
        private int MarkGoddessNum;     // 最多可标记女神数量
        private int MarkGoodNum;        // 最多可标记好评数量
        private int IsReadedDestroy;  //  是否拥有阅后即焚功能
        private int IsAppraiseWeight;  // 是否有评价加权功能
        private int IsSpecial;          // 是否是特权
        /**
         * StillNeedDiamond is read as supplied and is not computed from NeedDiamond here. Changing
         * one through its setter leaves the other as it was.
         */
        private int StillNeedDiamond;   // 本级还需要钻石数
        /**
         * Can be null. getListStr handles that case by returning "".
         */
        private List<String> AuthorityHintList;

        public int getIsUserLevel() {
            return IsUserLevel;
        }

        public void setIsUserLevel(int isUserLevel) {
            IsUserLevel = isUserLevel;
        }

        public int getLevelId() {
            return LevelId;
        }

        public void setLevelId(int levelId) {
            LevelId = levelId;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String vipIcon) {
            VipIcon = vipIcon;
        }

        public int getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(int vipLevel) {
            VipLevel = vipLevel;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public int getNeedDiamond() {
            return NeedDiamond;
        }

        public void setNeedDiamond(int needDiamond) {
            NeedDiamond = needDiamond;
        }

        public String getBgImage() {
            return BgImage;
        }

        public void setBgImage(String bgImage) {
            BgImage = bgImage;
        }

        public int getReadedDestroySecond() {
            return ReadedDestroySecond;
        }

        public void setReadedDestroySecond(int readedDestroySecond) {
            ReadedDestroySecond = readedDestroySecond;
        }

        public int getAppraiseWeight() {
            return AppraiseWeight;
        }

        public void setAppraiseWeight(int appraiseWeight) {
            AppraiseWeight = appraiseWeight;
        }

        public int getIsKeywordSearch() {
            return IsKeywordSearch;
        }

        public void setIsKeywordSearch(int isKeywordSearch) {
            IsKeywordSearch = isKeywordSearch;
        }

        public int getIsAgeFilter() {
            return IsAgeFilter;
        }

        public void setIsAgeFilter(int isAgeFilter) {
            IsAgeFilter = isAgeFilter;
        }

        public int getIsHasProtect() {
            return IsHasProtect;
        }

        public void setIsHasProtect(int isHasProtect) {
            IsHasProtect = isHasProtect;
        }

        public int getIsHasOffline() {
            return IsHasOffline;
        }

        public void setIsHasOffline(int isHasOffline) {
            IsHasOffline = isHasOffline;
        }

        public int getMarkGoddessNum() {
            return MarkGoddessNum;
        }

        public void setMarkGoddessNum(int markGoddessNum) {
            MarkGoddessNum = markGoddessNum;
        }

        public int getMarkGoodNum() {
            return MarkGoodNum;
        }

        public void setMarkGoodNum(int markGoodNum) {
            MarkGoodNum = markGoodNum;
        }

        public int getIsReadedDestroy() {
            return IsReadedDestroy;
        }

        public void setIsReadedDestroy(int isReadedDestroy) {
            IsReadedDestroy = isReadedDestroy;
        }

        public int getIsAppraiseWeight() {
            return IsAppraiseWeight;
        }

        public void setIsAppraiseWeight(int isAppraiseWeight) {
            IsAppraiseWeight = isAppraiseWeight;
        }

        public int getIsSpecial() {
            return IsSpecial;
        }

        public void setIsSpecial(int isSpecial) {
            IsSpecial = isSpecial;
        }

        public int getStillNeedDiamond() {
            return StillNeedDiamond;
        }

        public void setStillNeedDiamond(int stillNeedDiamond) {
            StillNeedDiamond = stillNeedDiamond;
        }

        /**
         * Returns the stored list itself, so edits through it change this entry.
         */
        public List<String> getAuthorityHintList() {
            return AuthorityHintList;
        }

        public void setAuthorityHintList(List<String> authorityHintList) {
            AuthorityHintList = authorityHintList;
        }
    }
}
