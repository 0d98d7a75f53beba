// Stand-in for OkGo's PostRequest (com.lzy.okgo.request.PostRequest, not served by the package
// registry): a form POST sent with OkHttp; the callback hears the result on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient mClient;
    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public PostRequest(OkHttpClient client, String url) {
        mClient = client;
        mUrl = url;
    }

    /** Adds form fields; a null value is sent as an empty one. */
    public PostRequest<T> params(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }

    /**
     * Unlike OkGo, whose execute also calls the callback's onStart before sending and onFinish
     * after the result, this stub calls only onSuccess or onError, once, on the main thread.
     */
    public void execute(final Callback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(mUrl).post(body.build()).build();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MAIN.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response rawResponse) {
                Response<T> response;
                try (okhttp3.Response raw = rawResponse) {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code());
                    }
                    response = new Response<>(callback.convertResponse(raw), null);
                } catch (Throwable t) {
                    response = new Response<>(null, t);
                }
                Response<T> result = response;
                MAIN.post(() -> {
                    if (result.getException() == null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                });
            }
        });
    }
}
