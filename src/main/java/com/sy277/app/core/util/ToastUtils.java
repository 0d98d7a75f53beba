/*
 * Static forwarders to ToastT that pass the text on unchanged, so a toast appears only after
 * ToastT.init and only for non-empty text, on the main thread whatever the caller's thread.
 */
package com.sy277.app.core.util;

import android.content.Context;

import com.sy277.app.core.tool.ToastT;

/**
 * Older toast entry points kept by many screens; each shows the matching ToastT style. The
 * context of the two-argument forms is not needed, since ToastT holds the application context.
 */
public class ToastUtils {

    public static void show(CharSequence msg) {
        ToastT.show(msg);
    }

    /**
     * The context is never read, so passing null here is harmless.
     */
    public static void show(Context context, CharSequence msg) {
        ToastT.show(msg);
    }

    /**
     * normal and showNormal use ToastT.normal, which shows exactly as show does.
     */
    public static void showNormal(CharSequence msg) {
        ToastT.normal(msg);
    }

    public static void showSuccess(CharSequence msg) {
        ToastT.success(msg);
    }

    public static void showSuccess(Context context, CharSequence msg) {
        ToastT.success(msg);
    }

    public static void showWarning(CharSequence msg) {
        ToastT.warning(msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        ToastT.warning(msg);
    }

    /**
     * error, showError and failure all use ToastT.error, the only style among these forwarders
     * shown with Toast.LENGTH_LONG.
     */
    public static void showError(CharSequence msg) {
        ToastT.error(msg);
    }

    public static void showError(Context context, CharSequence msg) {
        ToastT.error(msg);
    }

    public static void normal(CharSequence msg) {
        ToastT.normal(msg);
    }

    public static void success(Context context, CharSequence msg) {
        ToastT.success(msg);
    }

    public static void warning(Context context, CharSequence msg) {
        ToastT.warning(msg);
    }

    public static void error(CharSequence msg) {
        ToastT.error(msg);
    }

    public static void failure(CharSequence msg) {
        ToastT.error(msg);
    }
}
