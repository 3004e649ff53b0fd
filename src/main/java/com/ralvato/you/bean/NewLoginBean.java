/*
 * Holds a login reply: a status code, a message and a DataBean with the user token, the user id
 * and several int status flags. Each value is reached through a getter and setter that store and
 * return it as is. The DataBean shares most fields with MyRegisterMoudle.DataBean but lacks
 * UserTempToken and adds Sex and IsRepeatVerify.
 */
package com.ralvato.you.bean;

/**
 * With no constructor declared, Status is 0 and Msg and Data are null until set.
 */
public class NewLoginBean {

    private int Status;
    private String Msg;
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
     * A separate class from the register DataBean, so an instance of one cannot be assigned to the
     * other even though most fields match. Copying needs each getter and setter called in turn.
     */
    public static class DataBean {

        private String UserToken;
        private int IsUserInfo;
        private int Sex;
        /**
         * UserId is an int here, defaulting to 0, while the profile bean keeps it as a String.
         */
        private int UserId;
        private String ImSign;
        private int RegisterInviteStatus;
        private int RegisterMemberStatus;
        private int IsOpenedMember;
        private int RegisterOpenMemberStatus;
        /**
         * Of the beans shown, only this one has this field. It is an int like the other flags and
         * reads 0 when unset.
         */
        private int IsRepeatVerify;

        public String getUserToken() {
            return UserToken;
        }

        public void setUserToken(String UserToken) {
            this.UserToken = UserToken;
        }

        public int getIsUserInfo() {
            return IsUserInfo;
        }

        public void setIsUserInfo(int IsUserInfo) {
            this.IsUserInfo = IsUserInfo;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getImSign() {
            return ImSign;
        }

        public void setImSign(String ImSign) {
            this.ImSign = ImSign;
        }

        public int getRegisterInviteStatus() {
            return RegisterInviteStatus;
        }

        public void setRegisterInviteStatus(int RegisterInviteStatus) {
            this.RegisterInviteStatus = RegisterInviteStatus;
        }

        public int getRegisterMemberStatus() {
            return RegisterMemberStatus;
        }

        public void setRegisterMemberStatus(int RegisterMemberStatus) {
            this.RegisterMemberStatus = RegisterMemberStatus;
        }

        public int getIsOpenedMember() {
            return IsOpenedMember;
        }

        public void setIsOpenedMember(int IsOpenedMember) {
            this.IsOpenedMember = IsOpenedMember;
        }

        public int getRegisterOpenMemberStatus() {
            return RegisterOpenMemberStatus;
        }

        public void setRegisterOpenMemberStatus(int RegisterOpenMemberStatus) {
            this.RegisterOpenMemberStatus = RegisterOpenMemberStatus;
        }

        public int getIsRepeatVerify() {
            return IsRepeatVerify;
        }

        public void setIsRepeatVerify(int IsRepeatVerify) {
            this.IsRepeatVerify = IsRepeatVerify;
        }
    }
}
