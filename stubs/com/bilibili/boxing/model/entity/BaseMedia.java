/* Stand-in for Boxing's BaseMedia (the project's fork of Boxing is not served). */
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Boxing's BaseMedia (the project's fork of Boxing is not served): one picked
 * picture or video. The fork adds the show type chosen in the picker (0 plain, 1 burn after
 * reading, 2 favorability, 3 red packet) and its favorability value (getFavorite), always 0 here:
 * the picker offers only the first two.
 */
public class BaseMedia implements Parcelable {

    public enum TYPE {
        IMAGE, VIDEO
    }

    private String path;
    private long duration;
    private TYPE type;
    private int showType;

    public BaseMedia(String path, TYPE type) {
        this.path = path;
        this.type = type == null ? TYPE.IMAGE : type;
    }

    public String getPath() {
        return path;
    }

    public TYPE getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getFavorite() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(type.ordinal());
        dest.writeInt(showType);
    }

    protected BaseMedia(Parcel in) {
        path = in.readString();
        duration = in.readLong();
        type = TYPE.values()[in.readInt()];
        showType = in.readInt();
    }

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel source) {
            return new BaseMedia(source);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };
}
