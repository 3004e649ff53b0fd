/*
 * Status-and-message response whose Data holds an AgroaBean, null until parsed or set.
 */
package com.ralvato.you.bean;

public class CallAgroaBean extends BaseBean {
    public AgroaBean Data = null;

    public AgroaBean getData() {
        return Data;
    }

    public void setData(AgroaBean data) {
        Data = data;
    }
}
