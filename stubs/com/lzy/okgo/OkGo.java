/**
 * Stand-in for OkGo 3's entry point (not served). Requests are handed on to OkHttp 4.
 *
 * API provided (all that the project and its HTTP helper need):
 * <pre>
 *   OkGo.getInstance().init(application);              // optional: remembers the Application
 *   OkGo.getInstance().setOkHttpClient(client);        // optional: replaces the default client
 *   OkGo.&lt;String&gt;post(url)                        // -> PostRequest&lt;String&gt;
 *       .tag(tag)                                     // cancel tag (any object, e.g. "TAG")
 *       .params("key", "value")                       // form field; repeatable
 *       .params(mapOfStringToString)                  // several form fields at once
 *       .execute(callback);                           // asynchronous; callback below
 *   OkGo.getInstance().cancelTag(tag);                 // cancels queued/running calls with that tag
 *   OkGo.getInstance().cancelAll();
 * </pre>
 * The request is sent as an application/x-www-form-urlencoded POST. Callbacks
 * ({@link com.lzy.okgo.callback.Callback}) run on the Android main thread in this order:
 * {@code onStart(request)}, then {@code onSuccess(response)} for an HTTP 2xx/3xx answer or
 * {@code onError(response)} for a transport failure, any other HTTP status, or a body that could
 * not be converted, then {@code onFinish()}. For a {@link com.lzy.okgo.callback.StringCallback},
 * {@code response.body()} is the raw body text (also on an HTTP error status; {@code null} on a
 * transport failure, where {@code response.getException()} holds the cause). A call cancelled
 * through {@link #cancelTag(Object)} delivers no further callbacks.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Default connect/read/write timeout, in milliseconds. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Remembers the application; requests work without it as well. */
    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        this.okHttpClient = client;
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

    /** Cancels every queued or running call whose request carries {@code tag}. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Cancels every queued or running call. */
    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
