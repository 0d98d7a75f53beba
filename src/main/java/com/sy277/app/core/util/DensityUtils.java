package com.sy277.app.core.util;

import android.content.Context;

public class DensityUtils {

    /**
     * Pixels per dp of the context's display (1.0 at mdpi, 3.0 at xxhdpi).
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
