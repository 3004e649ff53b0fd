package com.ralvato.you.bean;

/**
 * EventBus event about a photo of the "more photos" list: type 1 deleted, type 2 destroyed
 * (burned); position is its index in that list.
 */
public class MorePhotoEventBean {
    private int position;
    private int type;

    public MorePhotoEventBean(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
