package com.sy277.app.core.listener;

import com.sy277.app.core.inner.OnCallback;

/**
 * Listener of one request, as the view models take it.
 *
 * @param <T> type of the parsed reply
 */
public interface ResponseCallback<T> extends OnCallback<T> {
}
