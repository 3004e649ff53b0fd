package com.qiniu.android.storage;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Qiniu's UploadOptions: extra form fields ("x:" variables) sent with the file, the
 * file's MIME type, the progress handler and the cancellation signal. (checkCrc: the stand-in
 * server gets the file over one HTTP request and no CRC is sent.)
 */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
            UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params != null ? params : Collections.<String, String>emptyMap();
        this.mimeType = mimeType != null && !mimeType.isEmpty() ? mimeType : "application/octet-stream";
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
