package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.ralvato.you.base.http.WMHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Stand-in for Qiniu's UploadManager (Qiniu's cloud storage can't be had here). put() sends the
 * file with OkHttp as one multipart POST (fields "token", "key" when given, the options' extra
 * fields, and the file as "file") to {@code <base>upload} on the stand-in API server, where
 * {@code <base>} is the app's API base (WMHttpHelper.getBaseUrl(): the Java system property
 * wm.host.url if set, else WM_HOST_URL). Progress goes to the options' UpProgressHandler and the
 * end to the UpCompletionHandler, both on the main thread; the completion gets the key from the
 * server's JSON answer ({"key": "..."}), or the given key when the answer names none.
 */
public final class UploadManager {
    private static final String TAG = "qiniu";
    private static final long PROGRESS_STEP = 8 * 1024;

    private final OkHttpClient client;
    private final ExecutorService workers;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config, int threads) {
        Configuration c = config != null ? config : new Configuration.Builder().build();
        client = new OkHttpClient.Builder()
                .connectTimeout(c.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(c.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(c.responseTimeout, TimeUnit.SECONDS)
                .build();
        workers = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
            Thread t = new Thread(r, "qiniu upload");
            t.setDaemon(true);
            return t;
        });
    }

    public void put(File file, String key, String token, UpCompletionHandler handler,
            UploadOptions options) {
        if (file == null || !file.isFile() || !file.canRead()) {
            fail(key, handler, ResponseInfo.InvalidFile, "file does not exist or can't be read: " + file);
            return;
        }
        start(key, token, handler, options, file);
    }

    private void start(final String key, final String token, final UpCompletionHandler handler,
            UploadOptions given, final File file) {
        if (handler == null) {
            throw new IllegalArgumentException("no UpCompletionHandler");
        }
        if (token == null || token.isEmpty()) {
            fail(key, handler, ResponseInfo.InvalidToken, "no upload token");
            return;
        }
        final UploadOptions options = given != null ? given
                : new UploadOptions(null, null, false, null, null);
        workers.execute(() -> upload(key, token, handler, options, file));
    }

    private void upload(final String key, String token, UpCompletionHandler handler,
            final UploadOptions options, File file) {
        String url = WMHttpHelper.getBaseUrl() + "upload";
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            deliver(key, handler, new ResponseInfo(ResponseInfo.InvalidArgument, "bad upload URL " + url, url, 0), null);
            return;
        }
        String host = parsed.host();
        long started = SystemClock.elapsedRealtime();
        if (cancelled(options)) {
            deliver(key, handler, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user", host, 0), null);
            return;
        }
        MediaType type = MediaType.parse(options.mimeType);
        RequestBody content = RequestBody.create(file, type);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        for (Map.Entry<String, String> p : options.params.entrySet()) {
            if (p.getKey() != null && p.getValue() != null) {
                form.addFormDataPart(p.getKey(), p.getValue());
            }
        }
        // The file always goes in this one form POST, however large it is, unlike Qiniu's SDK,
        // which sends files above the configured put threshold (4 MB by default) as a chunked,
        // resumable upload.
        form.addFormDataPart("file", file.getName(), new Progress(content, key, options));
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // The request is made once, and a network error or a bad status goes straight to the
        // completion handler, unlike Qiniu's SDK, which retries a failed upload before reporting
        // it.
        try (Response response = client.newCall(request).execute()) {
            double seconds = (SystemClock.elapsedRealtime() - started) / 1000.0;
            String body = response.body() != null ? response.body().string() : "";
            JSONObject json = parse(body);
            if (response.code() == 200 && json != null) {
                if (!json.has("key") && key != null) {
                    json.put("key", key);
                }
                String stored = json.optString("key", key);
                progress(stored, options, 1.0);
                deliver(stored, handler, new ResponseInfo(200, null, host, seconds), json);
            } else {
                String error = json != null && json.has("error") ? json.optString("error")
                        : response.code() == 200 ? "answer is not JSON" : response.message() + " " + body;
                deliver(key, handler, new ResponseInfo(response.code(), error, host, seconds), json);
            }
        } catch (IOException | JSONException e) {
            double seconds = (SystemClock.elapsedRealtime() - started) / 1000.0;
            int code = cancelled(options) ? ResponseInfo.Cancelled : ResponseInfo.NetworkError;
            Log.w(TAG, "upload to " + url + " failed: " + e);
            deliver(key, handler, new ResponseInfo(code, String.valueOf(e.getMessage()), host, seconds), null);
        }
    }

    private static JSONObject parse(String body) {
        try {
            return body.isEmpty() ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean cancelled(UploadOptions options) {
        return options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    private void fail(String key, UpCompletionHandler handler, int code, String error) {
        if (handler == null) {
            throw new IllegalArgumentException("no UpCompletionHandler");
        }
        deliver(key, handler, new ResponseInfo(code, error, "", 0), null);
    }

    private void deliver(final String key, final UpCompletionHandler handler, final ResponseInfo info,
            final JSONObject json) {
        main.post(() -> handler.complete(key, info, json));
    }

    private void progress(final String key, UploadOptions options, final double percent) {
        final UpProgressHandler h = options.progressHandler;
        if (h != null) {
            main.post(() -> h.progress(key, percent));
        }
    }

    /** The file's part, reporting how much of it has been written and stopping when cancelled. */
    private final class Progress extends RequestBody {
        private final RequestBody content;
        private final String key;
        private final UploadOptions options;

        Progress(RequestBody content, String key, UploadOptions options) {
            this.content = content;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return content.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return content.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private long reported;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (cancelled(options)) {
                        throw new IOException("cancelled by user");
                    }
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0 && written > reported
                            && (written - reported >= PROGRESS_STEP || written == total)) {
                        reported = written;
                        // the last share is reported when the server has answered
                        progress(key, options, Math.min(0.95, (double) written / total));
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            content.writeTo(buffered);
            buffered.flush();
        }
    }
}
