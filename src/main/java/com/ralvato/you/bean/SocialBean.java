/*
 * Extends BaseBean and carries one SocialAccount string inside a nested, Serializable
 * SocialAccount object.
 */
package com.ralvato.you.bean;

import java.io.Serializable;

public class SocialBean extends BaseBean {

    public SocialAccount Data=null;

    public SocialAccount getData() {
        return Data;
    }

    public void setData(SocialAccount data) {
        Data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SocialBean.
     */
    public class SocialAccount implements Serializable{

        /**
         * Defaults to an empty string rather than null, so getSocialAccount returns non-null
         * unless the setter is given null.
         */
        private String SocialAccount ="";

        public String getSocialAccount() {
            return SocialAccount;
        }

        public void setSocialAccount(String SocialAccount) {
            this.SocialAccount = SocialAccount;
        }
    }

}
