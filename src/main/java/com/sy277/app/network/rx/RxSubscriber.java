package com.sy277.app.network.rx;

import android.util.Log;

import com.sy277.app.core.inner.OnCallback;

import java.util.TreeMap;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for one API call. The subclass handles the reply in onSuccess and a failed call in
 * onFailure; a listener added with addListener hears onBefore when the call starts, onFailure
 * with the same message when it fails, and onAfter when it ends either way.
 */
public abstract class RxSubscriber<T> extends DisposableObserver<T> {
    private static final String TAG = "RxSubscriber";
    private final String tips;
    private final String api;
    private OnCallback listener;

    public RxSubscriber(TreeMap<String, String> params) {
        this(null, params == null ? null : params.get("api"));
    }

    public RxSubscriber(String tips, String api) {
        this.tips = tips;
        this.api = api;
    }

    public RxSubscriber<T> addListener(OnCallback listener) {
        this.listener = listener;
        return this;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    @Override
    protected void onStart() {
        super.onStart();
        if (listener != null) listener.onBefore();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        Log.e(TAG, "api " + api + (tips != null ? " (" + tips + ")" : "") + " failed: " + msg);
        onFailure(msg);
        if (listener != null) {
            listener.onFailure(msg);
            listener.onAfter();
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) listener.onAfter();
    }
}
