/**
 * Stand-in for OkGo 3's model.Response (not served): the outcome handed to a Callback. body() is
 * the converted body (the raw text for a StringCallback), getException() the failure if any.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(T body, Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(body, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no answer arrived. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Throwable getException() {
        return exception;
    }
}
