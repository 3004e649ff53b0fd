/*
 * Picks the file path of a LocalMedia chosen in the picker that should be used for upload or
 * display. On Android 10 and later it always uses the Android Q copy path. On older versions it
 * prefers the cropped path, then the compressed path, then the original path. The class extends
 * LocalMedia, but only its static helper is used here.
 */
package com.ralvato.you.picture;

import android.os.Build;

import androidx.core.os.BuildCompat;

import com.ralvato.you.utils.CheckUtil;
import com.luck.picture.lib.entity.LocalMedia;

public class MediaBean extends LocalMedia {
    public static String getImagePath(LocalMedia media){
        // 可以从这里拿到你对图片的一些修改后的一些地址
        String path;
        // The check is true for API levels above P (28), or when BuildCompat reports at least Q.
        // Scoped storage on those versions makes the raw path unusable, so the Q copy path is
        // returned even when the media was cropped or compressed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ()) {
            // Android 10 及以上
            path = media.getAndroidQToPath();
        } else {
            // A flag alone is not enough: a cropped or compressed item whose path CheckUtil
            // reports empty falls through to the next option, and in the end to getPath().
            if (media.isCut() && !CheckUtil.isEmpty(media.getCutPath())) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() && !CheckUtil.isEmpty(media.getCompressPath())) {
                // 压缩过
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
        }
        return path;
    }

}
