package com.qiniu.android.http;

/**
 * Stand-in for Qiniu's ResponseInfo (the SDK uploads to Qiniu's servers): how an upload to the
 * stand-in API server went. statusCode is the HTTP status, or a negative Qiniu code when no answer
 * came (-1 network error, -2 cancelled, -4 bad argument, -5 bad token, -6 bad file).
 */
public final class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;
    public static final int InvalidArgument = -4;
    public static final int InvalidToken = -5;
    public static final int InvalidFile = -6;

    public final int statusCode;
    public final String error;
    public final String host;
    public final double duration;

    public ResponseInfo(int statusCode, String error, String host, double duration) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
        this.duration = duration;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: statusCode:" + statusCode + ", host:" + host + ", duration:"
                + duration + " s, error:" + error + "}";
    }
}
