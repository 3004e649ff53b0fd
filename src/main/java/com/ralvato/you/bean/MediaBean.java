/*
 * Pairs an int media type with a URL, both set only by the constructor.
 */
package com.ralvato.you.bean;

public class MediaBean {

    private int type;
    private String url;

    public MediaBean(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
