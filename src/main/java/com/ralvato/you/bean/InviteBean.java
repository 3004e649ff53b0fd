/*
 * Models a response whose Data is a list of entries, each pairing a nested UserInfoBean with a
 * Type code, award text and a creation time kept both as an int and as display text. Everything is
 * plain fields with getters and setters; lists and nested objects are stored and returned as the
 * same references.
 */
package com.ralvato.you.bean;

import java.util.List;

public class InviteBean {

    private int Status;
    private String Msg;
    /**
     * Null until set, which differs from an empty list, so guard before iterating.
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

        private UserInfoBean UserInfo;
        private int Type;
        private String AwardInfo;
        /**
         * The integer time and its ready-made text CreateTimeTxt are kept side by side; nothing
         * here keeps them in step.
         */
        private int CreateTime;
        private String CreateTimeTxt;

        public UserInfoBean getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfoBean UserInfo) {
            this.UserInfo = UserInfo;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getAwardInfo() {
            return AwardInfo;
        }

        public void setAwardInfo(String AwardInfo) {
            this.AwardInfo = AwardInfo;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public void setCreateTimeTxt(String CreateTimeTxt) {
            this.CreateTimeTxt = CreateTimeTxt;
        }

        public static class UserInfoBean {

            /**
             * UserId is a String here, so compare ids with equals rather than ==.
             */
            private String UserId;
            private String UserNickname;
            private String Avatar;

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getUserNickname() {
                return UserNickname;
            }

            public void setUserNickname(String UserNickname) {
                this.UserNickname = UserNickname;
            }

            /**
             * The property is exposed as UserAvatar but stored in the field Avatar, so field-name
             * binding uses Avatar while getter-based code sees UserAvatar.
             */
            public String getUserAvatar() {
                return Avatar;
            }

            public void setUserAvatar(String UserAvatar) {
                this.Avatar = UserAvatar;
            }
        }
    }
}
