/* Stand-in for PictureSelector's MediaUtils (the project's fork is not served). */
package com.luck.picture.lib.tools;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for PictureSelector's MediaUtils (the project's fork is not served). */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * A "long image" is one more than three times as tall as it is wide. Uses the medium's own
     * size, or reads the bounds of a local file; media known only by URL are not long.
     */
    public static boolean isLongImg(LocalMedia media) {
        if (media == null) {
            return false;
        }
        int width = media.getWidth();
        int height = media.getHeight();
        if ((width <= 0 || height <= 0) && !TextUtils.isEmpty(media.getPath())
                && new File(media.getPath()).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = new BufferedInputStream(new FileInputStream(media.getPath()))) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return false;
            }
            width = options.outWidth;
            height = options.outHeight;
        }
        return width > 0 && height > width * 3;
    }
}
