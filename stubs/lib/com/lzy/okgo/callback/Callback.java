// Stand-in for OkGo's Callback (com.lzy.okgo.callback.Callback, not served by the package
// registry): turns the HTTP response into T and hears the outcome on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
