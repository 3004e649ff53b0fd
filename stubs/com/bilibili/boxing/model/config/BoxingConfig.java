/* Stand-in for Boxing's BoxingConfig (the project's fork of Boxing is not served). */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/**
 * Stand-in for Boxing's BoxingConfig (the project's fork of Boxing is not served): what the picker
 * shows and how many may be taken. SINGLE_IMG picks one picture, MULTI_IMG up to maxCount pictures
 * (9 unless set), VIDEO up to maxCount videos; needCamera adds a tile that takes a new photo (its
 * icon); the placeholder shows while a thumbnail loads.
 */
public class BoxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private final Mode mode;
    private boolean needCamera;
    private int cameraRes;
    private int mediaPlaceHolderRes;
    private int maxCount = 9;

    public BoxingConfig(Mode mode) {
        this.mode = mode == null ? Mode.SINGLE_IMG : mode;
    }

    /** Shows a camera tile first in the grid, with this icon (0: a text tile). */
    public BoxingConfig needCamera(int cameraIconRes) {
        this.needCamera = true;
        this.cameraRes = cameraIconRes;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        if (count > 0) {
            this.maxCount = count;
        }
        return this;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public int getMaxCount() {
        return mode == Mode.SINGLE_IMG ? 1 : maxCount;
    }

    public boolean isSingleImageMode() {
        return mode == Mode.SINGLE_IMG;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }
}
