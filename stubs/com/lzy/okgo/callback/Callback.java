/**
 * Stand-in for OkGo 3's Callback (not served): what a request reports back. Every method except
 * {@link #convertResponse} runs on the Android main thread, in the order onStart, then onSuccess
 * or onError, then onFinish (see {@link com.lzy.okgo.OkGo}).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** Before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** The server answered with an HTTP 2xx/3xx status and the body was converted. */
    void onSuccess(Response<T> response);

    /** Transport failure, other HTTP status, or conversion failure. */
    void onError(Response<T> response);

    /** Last callback of every request that was not cancelled. */
    void onFinish();

    /** Turns the OkHttp response into T; runs on OkHttp's worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
