/* Stand-in for PictureSelector's PictureMimeType (the project's fork is not served). */
package com.luck.picture.lib.config;

import android.text.TextUtils;

/**
 * Stand-in for PictureSelector's PictureMimeType (the project's fork is not served). Chooser
 * kinds (ofAll/ofImage/ofVideo) and the checks on a media's MIME type string. The type
 * codes are those of PictureConfig: 1 image, 2 video, 3 audio (PhotoListBean subtracts one to get
 * 0 picture / 1 video).
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** 1 image (also for an unknown or empty type), 2 video, 3 audio. */
    public static int isPictureType(String mimeType) {
        if (mimeType == null) {
            return PictureConfig.TYPE_IMAGE;
        }
        if (mimeType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (mimeType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** Same codes as isPictureType; callers compare it with PictureConfig.TYPE_VIDEO / TYPE_AUDIO. */
    public static int getMimeType(String mimeType) {
        return isPictureType(mimeType);
    }

    public static boolean eqImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean eqVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    /** Two types are "the same" when both are images, both videos or both audio. */
    public static boolean isMimeTypeSame(String oldMimeType, String newMimeType) {
        if (TextUtils.isEmpty(oldMimeType)) {
            return true;
        }
        return isPictureType(oldMimeType) == isPictureType(newMimeType);
    }

    /** MIME type from a file name's extension, for media known only by path. */
    public static String fromPath(String path) {
        if (path == null) {
            return "image/jpeg";
        }
        String p = path.toLowerCase();
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        if (p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".avi")
                || p.endsWith(".mkv") || p.endsWith(".webm")) {
            return "video/mp4";
        }
        if (p.endsWith(".mp3") || p.endsWith(".amr") || p.endsWith(".aac") || p.endsWith(".m4a")
                || p.endsWith(".wav")) {
            return "audio/mpeg";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
