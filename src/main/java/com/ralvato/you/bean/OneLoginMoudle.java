/*
 * Carries one response whose Status, Msg and Data keys are bound to lower-case Java fields through
 * Gson's SerializedName, with Data holding the account details for a single user as a nested
 * object. Each key is fixed by its annotation, so the Java fields can be renamed freely, but the
 * annotation strings must match the keys exactly, case included.
 */
package com.ralvato.you.bean;

import com.google.gson.annotations.SerializedName;

public class OneLoginMoudle {
    @SerializedName("Status")
    private int status;
    @SerializedName("Msg")
    private String msg;
    @SerializedName("Data")
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("IsRepeatVerify")
        private boolean isRepeatVerify;
        @SerializedName("IsUserInfo")
        private String isUserInfo;
        @SerializedName("Sex")
        private int sex;
        @SerializedName("UserId")
        private int userId;
        @SerializedName("ImSign")
        private String imSign;
        @SerializedName("RegisterInviteStatus")
        private int registerInviteStatus;
        @SerializedName("RegisterMemberStatus")
        private int registerMemberStatus;
        /**
         * isOpenedMember and the three Register fields are plain ints that read as 0 when a key is
         * missing; no check here limits their values.
         */
        @SerializedName("IsOpenedMember")
        private int isOpenedMember;
        @SerializedName("RegisterOpenMemberStatus")
        private int registerOpenMemberStatus;

        @SerializedName("UserToken")
        private String userToken;

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getIsUserInfo() {
            return isUserInfo;
        }

        public void setIsUserInfo(String isUserInfo) {
            this.isUserInfo = isUserInfo;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public boolean isIsRepeatVerify() {
            return isRepeatVerify;
        }

        public void setIsRepeatVerify(boolean isRepeatVerify) {
            this.isRepeatVerify = isRepeatVerify;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImSign() {
            return imSign;
        }

        public void setImSign(String imSign) {
            this.imSign = imSign;
        }

        public int getRegisterInviteStatus() {
            return registerInviteStatus;
        }

        public void setRegisterInviteStatus(int registerInviteStatus) {
            this.registerInviteStatus = registerInviteStatus;
        }

        public int getRegisterMemberStatus() {
            return registerMemberStatus;
        }

        public void setRegisterMemberStatus(int registerMemberStatus) {
            this.registerMemberStatus = registerMemberStatus;
        }

        public int getIsOpenedMember() {
            return isOpenedMember;
        }

        public void setIsOpenedMember(int isOpenedMember) {
            this.isOpenedMember = isOpenedMember;
        }

        public int getRegisterOpenMemberStatus() {
            return registerOpenMemberStatus;
        }

        public void setRegisterOpenMemberStatus(int registerOpenMemberStatus) {
            this.registerOpenMemberStatus = registerOpenMemberStatus;
        }
    }
}
