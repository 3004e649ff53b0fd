/*
 * Pairs a date string with a flag saying whether a notification switch is closed; the flag
 * defaults to false.
 */
package com.ralvato.you.bean;

public class RemCloseBean {
    private String rqdate;//日期
    private boolean isClose;//通知开关是否关闭

    public String getRqdate() {
        return rqdate;
    }

    public void setRqdate(String rqdate) {
        this.rqdate = rqdate;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}
