// Stand-in for OkGo's Response (com.lzy.okgo.model.Response, not served by the package registry):
// the converted body of a request, or what made it fail.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T mBody;
    private final Throwable mException;

    public Response(T body, Throwable exception) {
        mBody = body;
        mException = exception;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }
}
