package com.sy277.app.core.inner;

/**
 * Told when a request has completed, with the data it returns as text.
 */
public interface OnResponseListener {
    void onData(String data);
}
