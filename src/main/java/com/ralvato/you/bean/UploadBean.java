package com.ralvato.you.bean;

/**
 * Progress of one file of an upload batch (PhotoUpBean.mlist). key is the file's index as text,
 * bfb the last progress the uploader reported for it (0 to 1).
 */
public class UploadBean {
    private String key;
    private double bfb;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getBfb() {
        return bfb;
    }

    public void setBfb(double bfb) {
        this.bfb = bfb;
    }
}
