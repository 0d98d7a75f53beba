// Stand-in for OkGo (com.lzy.okgo.OkGo, not served by the package registry): builds requests that
// OkHttp sends.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public final class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkGo() {
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(CLIENT, url);
    }
}
