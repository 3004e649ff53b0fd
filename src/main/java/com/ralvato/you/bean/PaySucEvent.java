package com.ralvato.you.bean;

/**
 * EventBus event posted when a paid (red-packet) video was unlocked: path is the media url that
 * now plays, position the item it belongs to in the poster's list.
 */
public class PaySucEvent {
    private String path;
    private int position;

    public PaySucEvent(String path, int position) {
        this.path = path;
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
