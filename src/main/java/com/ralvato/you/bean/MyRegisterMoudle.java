/*
 * Holds the reply to a register request: a status code, a message and a nested DataBean of account
 * fields. Every value is set and read through plain accessors with no checks or derived values. A
 * caller builds the object with the implicit no-arg constructor and fills it through the setters.
 * It then reads Data for the user id, tokens and registration flags.
 */
package com.ralvato.you.bean;

/**
 * No constructor is declared, so each instance starts with Status 0 and with Msg and Data null
 * until the setters run.
 */
public class MyRegisterMoudle {

    private int Status;
    private String Msg;
    /**
     * getData returns null until setData runs, so reading a nested field before then throws
     * NullPointerException.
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
     * Static nested, so it is created without an outer instance. It is a different class from the
     * DataBean types nested in the other beans of this package, even where their fields overlap.
     */
    public static class DataBean {

        /**
         * UserId is an int here but a String in MyUserMoudle.DataBean, so moving a value between
         * the two needs a conversion.
         */
        private int UserId;
        /**
         * Kept beside UserToken as a separate value; nothing here derives one from the other.
         */
        private String UserTempToken;
        private String UserToken;
        private int IsUserInfo;
        private int RegisterInviteStatus;
        private int RegisterMemberStatus;
        private int IsOpenedMember;
        private String ImSign;
        private int RegisterOpenMemberStatus;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserTempToken() {
            return UserTempToken;
        }

        public void setUserTempToken(String UserTempToken) {
            this.UserTempToken = UserTempToken;
        }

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

        public String getImSign() {
            return ImSign;
        }

        public void setImSign(String ImSign) {
            this.ImSign = ImSign;
        }

        public int getRegisterOpenMemberStatus() {
            return RegisterOpenMemberStatus;
        }

        public void setRegisterOpenMemberStatus(int RegisterOpenMemberStatus) {
            this.RegisterOpenMemberStatus = RegisterOpenMemberStatus;
        }
    }
}
