package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (the share SDK needs the platforms' apps and Umeng's
 * servers): the platforms the project offers, with the names it compares against ("qq",
 * "wxtimeline") and the labels the share board shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("wxsession", "微信"),
    WEIXIN_CIRCLE("wxtimeline", "微信朋友圈"),
    QQ("qq", "QQ"),
    SINA("sina", "新浪微博");

    private final String name;
    private final String label;

    SHARE_MEDIA(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    /** The platform's name as the share board shows it. */
    public String getLabel() {
        return label;
    }
}
