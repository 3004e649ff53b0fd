/**
 * Stand-in for OkGo 3's entry point (not served). Requests are handed on to OkHttp 4.
 *
 * API provided (all that the project and its HTTP helper need):
 * <pre>
 *   OkGo.getInstance().init(application);              // optional: requests need no Application
 *   OkGo.&lt;String&gt;post(url)                        // -> PostRequest&lt;String&gt;
 *       .tag(tag)                                     // cancel tag (nothing here cancels)
 *       .params("key", "value")                       // form field; repeatable
 *       .execute(callback);                           // asynchronous; callback below
 * </pre>
 * The request is sent as an application/x-www-form-urlencoded POST. Callbacks
 * ({@link com.lzy.okgo.callback.Callback}) run on the Android main thread in this order:
 * {@code onStart(request)}, then {@code onSuccess(response)} for an HTTP 2xx/3xx answer or
 * {@code onError(response)} for a transport failure, any other HTTP status, or a body that could
 * not be converted, then {@code onFinish()}. For a {@link com.lzy.okgo.callback.StringCallback},
 * {@code response.body()} is the raw body text (also on an HTTP error status; {@code null} on a
 * transport failure).
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    /** Default connect/read/write timeout, in milliseconds. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Requests need nothing of the application. */
    public OkGo init(Application app) {
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** Handler of the main thread, on which callbacks are delivered. */
    public Handler getDelivery() {
        return delivery;
    }

    /** A form POST to {@code url}. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
