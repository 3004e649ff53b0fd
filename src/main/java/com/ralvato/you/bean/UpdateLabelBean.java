package com.ralvato.you.bean;

/**
 * EventBus event after a user was marked: type 1 goddess, type 2 good review. position is the
 * marked user's item in the list it was marked from.
 */
public class UpdateLabelBean {
    private int position;
    private int type;

    public UpdateLabelBean(int position, int type) {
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
