/**
 * Stand-in for OkGo 3's request.PostRequest (not served): a POST whose params go out as an
 * application/x-www-form-urlencoded body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).post(form.build());
        if (tag != null) builder.tag(Object.class, tag);
        return builder.build();
    }
}
