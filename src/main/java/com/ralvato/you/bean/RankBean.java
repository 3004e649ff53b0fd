/*
 * Ranking list response: a BaseBean with a list of RData entries, each holding a rank position, an
 * amount label, a user id, a nickname and an avatar.
 */
package com.ralvato.you.bean;

import java.util.ArrayList;
import java.util.List;

public class RankBean extends BaseBean {
    /**
     * Starts as an empty list, so a bean made by its constructor returns an empty list rather than
     * null until setData replaces it.
     */
    private List<RData> Data = new ArrayList<>();

    public List<RData> getData() {
        return Data;
    }

    public void setData(List<RData> data) {
        Data = data;
    }

    public static class RData {
        @SuppressWarnings("unused")
        private int Sex;
        private int Top = -1;
        private String Amount;
        private int UserId;
        private String Nickname = " 昵称";
        private String Avatar;

        /**
         * Builds an entry from a type code alone. Type 1 sets Amount to "奉献" and any other value
         * sets "收获". UserId becomes -1 and Avatar becomes empty, while Top stays -1 and Nickname
         * keeps its initial text. There is no no-argument constructor.
         */
        public RData(int type) {
            this.Amount = type == 1 ? "奉献" : "收获";
            UserId = -1;
            Avatar = "";
        }

        public int getSex() {
            return Sex;
        }

        public int getTop() {
            return Top;
        }

        public void setTop(int top) {
            Top = top;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }
    }
}
