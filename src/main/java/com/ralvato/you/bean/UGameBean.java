/*
 * Extends BaseBean and reuses UserListBean.UListBean as its public Data payload, which starts
 * null.
 */
package com.ralvato.you.bean;

public class UGameBean  extends BaseBean{

    public UserListBean.UListBean Data=null;

    public UserListBean.UListBean getData() {
        return Data;
    }

    public void setData(UserListBean.UListBean data) {
        Data = data;
    }

}
