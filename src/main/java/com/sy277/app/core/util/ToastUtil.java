/*
 * Forwards to ToastT.show, so ToastT's init and empty-text rules apply.
 */
package com.sy277.app.core.util;

import com.sy277.app.core.tool.ToastT;

public class ToastUtil {

    public static void show(CharSequence msg) {
        ToastT.show(msg);
    }
}
