/*
 * Describes a gift and, once addSendGift is called, who sent it and to whom, and serializes the
 * whole object to JSON with Gson. An instance can only be built by copying another, which takes
 * over the gift details but not the sender fields or MessageType. getGiftPhoto falls back to the
 * media address when no photo is set.
 */
package com.briretix.bean;

import androidx.annotation.NonNull;

import com.ralvato.you.utils.CheckUtil;
import com.google.gson.Gson;

import java.io.Serializable;

public class MsgGiftBean implements Serializable {
    private int GiftId;
    private String GiftName;
    private String GiftPhoto;
    private String DiamondPrice;//价格
    private String GiftIntro;//礼物说明
    private String MediaUrl;//动效地址
    /**
     * The four sender fields start as "" rather than null, so a copied or unfilled bean serializes
     * them as empty strings.
     */
    private String sendid = "";
    private String sendname = "";
    private String aid = "";
    private String aname = "";
    /**
     * Defaults to 83, and the copy constructor does not carry it over, so every copy starts at 83
     * until setMessageType is called.
     */
    private int MessageType = 83;

    /**
     * The only constructor. It copies the id, price, name, photo, media address and intro one by
     * one and leaves sendid, sendname, aid, aname and MessageType at their defaults. Passing null
     * throws NullPointerException.
     */
    public MsgGiftBean(MsgGiftBean bean) {

        // Reads the source's stored media address; getGiftPhoto would return that same address
        // when the photo is empty, so the copy can end up with GiftPhoto equal to MediaUrl.
        setGiftId(bean.getGiftId());
        setDiamondPrice(bean.getDiamondPrice());
        setGiftName(bean.getGiftName());
        setGiftPhoto(bean.getGiftPhoto());
        setMediaUrl(bean.getMediaUrl());
        setGiftIntro(bean.getGiftIntro());
    }

    /**
     * Fills in all four sender fields at once, in place, so a copy made for one send can be tagged
     * before toJsonString.
     */
    public void addSendGift(String aid, String aname, String sendid, String sendname) {
        setAid(aid);
        setAname(aname);
        setSendid(sendid);
        setSendname(sendname);
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }


    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }


    public String getGiftIntro() {
        return GiftIntro;
    }

    public void setGiftIntro(String giftIntro) {
        GiftIntro = giftIntro;
    }

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getGiftPhoto() {
        // When CheckUtil reports the photo empty, the media address is returned instead, which may
        // itself be null.
        if (!CheckUtil.isEmpty(GiftPhoto)) {
            return GiftPhoto;
        }
        return getMediaUrl();
    }

    public void setGiftPhoto(String giftPhoto) {
        GiftPhoto = giftPhoto;
    }

    public String getDiamondPrice() {
        return DiamondPrice;
    }

    public void setDiamondPrice(String diamondPrice) {
        DiamondPrice = diamondPrice;
    }

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }



    /**
     * Every field, including MessageType and the sender fields, goes into the JSON, and a new Gson
     * instance is built on each call.
     */
    @NonNull
    public String toJsonString() {
        return new Gson().toJson(this);
    }

}
