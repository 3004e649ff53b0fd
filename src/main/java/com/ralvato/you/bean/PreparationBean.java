/*
 * Holds filter settings as four ints and an age range string, and implements Serializable so the
 * object can be written and read whole with Java serialization. AgeRange starts as an empty string
 * rather than null, so getAgeRange returns non-null unless null is set explicitly; the int fields
 * default to 0.
 */
package com.ralvato.you.bean;

import java.io.Serializable;

public class PreparationBean implements Serializable {
    private int IsFilterContacted;
    private int CityCode;
    private int UserTag;
    private int OnlineType;
    private String AgeRange = "";

    public int getIsFilterContacted() {
        return IsFilterContacted;
    }

    public void setIsFilterContacted(int isFilterContacted) {
        IsFilterContacted = isFilterContacted;
    }

    public int getCityCode() {
        return CityCode;
    }

    public void setCityCode(int cityCode) {
        CityCode = cityCode;
    }

    public int getUserTag() {
        return UserTag;
    }

    public void setUserTag(int userTag) {
        UserTag = userTag;
    }

    public int getOnlineType() {
        return OnlineType;
    }

    public void setOnlineType(int onlineType) {
        OnlineType = onlineType;
    }

    public String getAgeRange() {
        return AgeRange;
    }

    public void setAgeRange(String ageRange) {
        AgeRange = ageRange;
    }
}
