/*
 * Holds a list-style response with its own status code, message text and a list of account
 * entries. Each entry carries a numeric id, an account string, a name, a numeric type with a text
 * form, and an int creation time with a text form. The class does not extend BaseBean.
 * BaseBean.getGsonObj casts its parse result to BaseBean, so this class can only go through a path
 * without that cast, such as getGsonToObj.
 */
package com.ralvato.you.bean;

import java.util.List;

public class AccountListBean {

    /**
     * Plain int with no default. Nothing here gives meaning to any code; the status handling in
     * BaseBean.checkStatus does not reach this class.
     */
    private int Status;
    private String Msg;
    /**
     * Starts as null rather than an empty list, so callers must null-check before iterating.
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
     * Static, so an entry can be created without an enclosing AccountListBean instance.
     */
    public static class DataBean {

        private int AccountId;
        private String Account;
        private String Name;
        /**
         * Type holds the code and TypeTxt a separately supplied display text; nothing here keeps
         * the two consistent.
         */
        private int Type;
        private String TypeTxt;
        /**
         * Stored as an int, with its formatted text kept alongside in CreateTimeTxt.
         */
        private int CreateTime;
        private String CreateTimeTxt;

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTypeTxt() {
            return TypeTxt;
        }

        public void setTypeTxt(String TypeTxt) {
            this.TypeTxt = TypeTxt;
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
    }
}
