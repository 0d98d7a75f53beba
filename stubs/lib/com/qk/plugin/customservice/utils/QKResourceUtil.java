// Stand-in for the QK customer-service plugin's resource lookup
// (com.qk.plugin.customservice.utils.QKResourceUtil): resource ids by name in the app's package,
// 0 when the app has no such resource.
package com.qk.plugin.customservice.utils;

import android.content.Context;

public class QKResourceUtil {

    private QKResourceUtil() {
    }

    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
