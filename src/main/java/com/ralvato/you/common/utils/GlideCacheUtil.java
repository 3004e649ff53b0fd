/*
 * Reports and clears Glide's image cache. getCacheSize walks the photo cache folder recursively,
 * summing file lengths, and getFormatSize turns that byte count into text in steps of 1024.
 * clearImageAllCache clears the memory cache on the main thread and the disk cache off it. A
 * single lazily created instance is shared, and it holds no state.
 */
package com.ralvato.you.common.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image cache (its disk cache folder and its memory cache).
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    /**
     * Synchronized so that two threads making the first call together get the same instance.
     */
    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Size of Glide's disk cache as text: "0.0Byte" when empty, else KB/MB/GB with two decimals.
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return getFormatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * Clears the memory cache (main thread) and the disk cache (background thread).
     */
    public void clearImageAllCache(final Context context) {
        // With the application context, the disk-clearing thread keeps no reference to the screen
        // that was passed in.
        final Context app = context.getApplicationContext();
        // Glide needs clearMemory on the main thread and clearDiskCache off it. When called from
        // another thread, only the disk cache is cleared and the memory cache stays.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable folder. A file then counts its
        // own length and a folder counts 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is printed. For example, 0 gives "0.0Byte" and 512
            // gives "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString into BigDecimal rounds the shown decimal value half
            // up. For example, 1536 bytes is 1.5 KB, shown as "1.50KB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
