/*
 * Carries a VerifyToken string on top of BaseBean's fields, with a Data field of the same type so
 * that a token can also sit one level down.
 */
package com.ralvato.you.bean;

public class VerifyTokenBean extends BaseBean{
    public VerifyTokenBean Data = null;
    public String VerifyToken = "";

    public String getVerifyToken() {
        return VerifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        VerifyToken = verifyToken;
    }

    public VerifyTokenBean getData() {
        return Data;
    }

    public void setData(VerifyTokenBean data) {
        Data = data;
    }
}
