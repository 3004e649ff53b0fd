package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMWeb (the share SDK needs the platforms' apps and Umeng's servers): a
 * link to share with its title and description (the picture is not carried, see UMImage).
 */
public class UMWeb {
    private final String url;
    private final String title;
    private final String description;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
