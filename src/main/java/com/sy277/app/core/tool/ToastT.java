package com.sy277.app.core.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide toasts. init(application) must run once (BaseApp does it); after that any thread may
 * call the helpers, which show the toast on the main thread. Empty or null text shows nothing.
 * The styles (normal, info, success, warning, error, and the pay variants) all show a plain
 * system toast; errors stay up longer.
 */
public class ToastT {

    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void show(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void normal(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void info(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void success(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /** A success toast of a string resource, read with the given context. */
    public static void success(Context context, int resId) {
        if (context != null) {
            success(context.getString(resId));
        }
    }

    public static void warning(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void error(CharSequence msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void payInfo(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void payError(CharSequence msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    private static void toast(final CharSequence msg, final int duration) {
        final Context context = appContext;
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
