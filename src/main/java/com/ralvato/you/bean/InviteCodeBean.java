/*
 * Wraps a CodeData payload on top of BaseBean: an apply status, an invite code, a temporary user
 * token and an IsUserInfo flag, all starting at 0 or empty strings.
 */
package com.ralvato.you.bean;

/**
 * Name：InviteCodeBean
 * Detail：邀请码信息
 */
public class InviteCodeBean extends BaseBean {

    /**
     * Starts null, so getData returns null until setData runs.
     */
    public CodeData Data = null;

    public CodeData getData() {
        return Data;
    }

    public void setData(CodeData data) {
        Data = data;
    }

    /**
     * A non-static inner class: each CodeData is tied to an enclosing InviteCodeBean, and code
     * outside must write bean.new CodeData().
     */
    public class CodeData {
        private int ApplyStatus = 0; // int 申请状态
        private String InviteCode = ""; //String 邀请码
        private String UserTempToken = ""; //String 用户Token
        private int IsUserInfo = 0;

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public int getApplyStatus() {
            return ApplyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            ApplyStatus = applyStatus;
        }

        public String getUserTempToken() {
            return UserTempToken;
        }

        public void setUserTempToken(String userTempToken) {
            UserTempToken = userTempToken;
        }

        public int getIsUserInfo() {
            return IsUserInfo;
        }

        public void setIsUserInfo(int isUserInfo) {
            IsUserInfo = isUserInfo;
        }
    }
}
