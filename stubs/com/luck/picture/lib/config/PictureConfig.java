/* Stand-in for PictureSelector's PictureConfig (the project's fork is not served). */
package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig (the project's fork is not served): the constants
 * the project compares against. Selection modes follow the preview screen ("selectionMode == 1"
 * is single); media types follow PictureMimeType.getMimeType; 188 is the picker request code.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
