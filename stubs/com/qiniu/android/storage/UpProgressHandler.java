package com.qiniu.android.storage;

/** Stand-in for Qiniu's UpProgressHandler: the share of the file sent so far, 0..1, on the main thread. */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
