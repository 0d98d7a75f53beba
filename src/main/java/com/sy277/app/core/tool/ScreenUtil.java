package com.sy277.app.core.tool;

import android.content.Context;

public class ScreenUtil {

    /**
     * Screen width in pixels, from the context's display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels per dp (1.0 at mdpi, 3.0 at xxhdpi).
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
