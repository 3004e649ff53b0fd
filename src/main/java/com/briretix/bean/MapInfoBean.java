/*
 * A plain data holder whose getters and setters pass values through unchanged, with no checks or
 * conversions.
 */
package com.briretix.bean;

import java.io.Serializable;

/**
 * A location message (MessageType 84): the place's name and address and its coordinates as text,
 * drawn by MapHolder.
 */
public class MapInfoBean implements Serializable {
    private String Name;
    private String Address;
    /**
     * Latitude and longitude are kept as strings, and nothing here parses or range-checks them, so
     * a caller needing numbers must convert them and handle bad text itself.
     */
    private String Lat;
    private String Lng;
    /**
     * Every new bean starts at 84, so callers need not set it; setMessageType can still replace
     * it.
     */
    private int MessageType = 84;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }
}
