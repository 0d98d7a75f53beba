package com.sy277.app.core.util.ui;

import android.content.Context;

public class ScreenUtils {

    /**
     * Screen width in pixels, from the context's display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
