/*
 * Wraps a single DynamicBean in Data, which stays null until set.
 */
package com.ralvato.you.bean;

public class DynamicSingleBean extends BaseBean {
    public DynamicBean getData() {
        return Data;
    }

    public void setData(DynamicBean data) {
        Data = data;
    }

    public DynamicBean Data = null;
}
