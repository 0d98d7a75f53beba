package com.sy277.app.core.inner;

/**
 * Listener of one request: onBefore when it starts, then onSuccess with the parsed reply or
 * onFailure with a message, and onAfter when it has ended either way. Every request listener of
 * the app is one of these, so a request can report its start and end to any of them.
 *
 * @param <T> type of the parsed reply
 */
public interface OnCallback<T> {
    void onBefore();

    void onAfter();

    void onSuccess(T data);

    void onFailure(String message);
}
