/* Stand-in for uCrop's CutInfo (the PictureSelector fork's uCrop is not served). */
package com.yalantis.ucrop.model;

import java.io.Serializable;

/**
 * Stand-in for uCrop's CutInfo (the PictureSelector fork's uCrop is not served): one image to
 * crop and, after cropping, where the cropped copy is.
 */
public class CutInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String path;
    private String cutPath;
    private String androidQToPath;
    private String mimeType;
    private int imageWidth;
    private int imageHeight;
    private boolean isCut;

    public CutInfo() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }
}
