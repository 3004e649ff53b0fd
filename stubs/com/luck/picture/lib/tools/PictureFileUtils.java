/* Stand-in for PictureSelector's PictureFileUtils (the project's fork is not served). */
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

/**
 * Stand-in for PictureSelector's PictureFileUtils (the project's fork is not served): clearing the
 * files the picker wrote (compressed and cropped copies) under the app's cache. The picker writes
 * images to cacheDir/picture/image, videos to cacheDir/picture/video.
 */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** The folder for the picker's files of one kind (PictureMimeType.ofImage/ofVideo/ofAll). */
    public static File getCacheDir(Context context, int type) {
        File root = new File(context.getCacheDir(), "picture");
        if (type == PictureConfig.TYPE_VIDEO) {
            return new File(root, "video");
        }
        if (type == PictureConfig.TYPE_IMAGE) {
            return new File(root, "image");
        }
        return root;
    }

    /** Deletes the picker's files of the given kind (ofAll: all of them). */
    public static void deleteCacheDirFile(Context context, int type) {
        if (context == null) {
            return;
        }
        deleteContents(getCacheDir(context, type));
    }

    /** Deletes everything the picker wrote. */
    public static void deleteAllCacheDirFile(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(getCacheDir(context, PictureConfig.TYPE_ALL));
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
    }
}
