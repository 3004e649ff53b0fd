/**
 * Stand-in for OkGo 3's request.base.Request (not served): url, cancel tag and form parameters of
 * one request, and execute(Callback), which hands the call to OkHttp and delivers the callbacks
 * on the main thread (order: onStart, onSuccess | onError, onFinish).
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds (or replaces) one form field. A null value is sent as an empty string. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null) params.put(key, value == null ? "" : value);
        return (R) this;
    }

    /** The OkHttp request this describes. */
    protected abstract okhttp3.Request generateRequest();

    /** Sends the request asynchronously; see {@link OkGo} for the callback order. */
    public void execute(final Callback<T> callback) {
        runOnMain(() -> callback.onStart(this));
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) { // e.g. a malformed URL
            deliver(callback, Response.error(null, e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                deliver(callback, Response.error(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                Response<T> result;
                try {
                    T body = callback.convertResponse(response);
                    int code = response.code();
                    if (code >= 200 && code < 400) {
                        result = Response.success(body);
                    } else {
                        result = Response.error(body,
                                new IOException("HTTP " + code + " " + response.message()));
                    }
                } catch (Throwable t) {
                    result = Response.error(null, t);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> result) {
        runOnMain(() -> {
            try {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            } finally {
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            Handler delivery = OkGo.getInstance().getDelivery();
            delivery.post(r);
        }
    }
}
