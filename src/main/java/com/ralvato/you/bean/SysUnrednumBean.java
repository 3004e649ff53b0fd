/*
 * Holds a single int counter, systemmun, which is 0 until set.
 */
package com.ralvato.you.bean;

public class SysUnrednumBean {
    private int systemmun;

    public int getSystemmun() {
        return systemmun;
    }

    public void setSystemmun(int systemmun) {
        this.systemmun = systemmun;
    }

}
