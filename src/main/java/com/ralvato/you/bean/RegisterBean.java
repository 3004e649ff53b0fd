/*
 * Registration response, written as its own envelope with Status, Msg and a DataBean instead of
 * extending BaseBean. DataBean carries seven values, five ints and two strings, each exposed
 * through a plain getter and setter with no checks or derived state.
 */
package com.ralvato.you.bean;

public class RegisterBean{

    private int Status;
    private String Msg;
    /**
     * Null when the response has no Data object; check it before reading the nested values.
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
     * Static nested holder whose int fields default to 0 and whose two string fields default to
     * null when absent from the response.
     */
    public static class DataBean {
        /**
         * IsUserInfo : 0
         * UserTempToken : YOUR_USER_TEMP_TOKEN
         * RegisterInviteStatus : 0
         * RegisterMemberStatus : 0
         * IsOpenedMember : 0
         * ImSign : YOUR_IM_SIGN
         * RegisterOpenMemberStatus : 0
         */

        private int IsUserInfo;
        /**
         * Kept as an opaque string; nothing in this class parses it.
         */
        private String UserTempToken;
        private int RegisterInviteStatus;
        private int RegisterMemberStatus;
        /**
         * Int flag with no checked range; the sample block above lists 0.
         */
        private int IsOpenedMember;
        /**
         * Opaque string like UserTempToken, returned exactly as set.
         */
        private String ImSign;
        private int RegisterOpenMemberStatus;

        public String getUserTempToken() {
            return UserTempToken;
        }

        public void setUserTempToken(String UserTempToken) {
            this.UserTempToken = UserTempToken;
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
