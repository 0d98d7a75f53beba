package com.sy277.app.core.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short prompts shown as a system toast with the given context. Empty text shows nothing.
 */
public class PromptUtils {

    public static void show(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }
}
