/*
 * Represents one banner entry: an int id, a photo address that BannerBean.getBannerUrl reads, a
 * link address, and an int creation time. The getters and setters do no checking.
 */
package com.ralvato.you.bean;

public class BannerData {

    private int Id;
    private String Photo;
    private String Url;
    private int CreateTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(int CreateTime) {
        this.CreateTime = CreateTime;
    }
}
