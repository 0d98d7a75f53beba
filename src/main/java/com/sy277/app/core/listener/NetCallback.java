package com.sy277.app.core.listener;

/**
 * A request listener that needs only the reply: start, end and failure do nothing unless
 * overridden.
 *
 * @param <T> type of the parsed reply
 */
public abstract class NetCallback<T> implements ResponseCallback<T> {
    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onFailure(String message) {
    }
}
