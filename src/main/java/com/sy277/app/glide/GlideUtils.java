package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.sy277.app.R;

public class GlideUtils {

    private static final int DEFAULT_RADIUS_DP = 10;

    /**
     * The image as it is, without placeholder.
     */
    public static void loadNormalImage(Context context, String url, ImageView view) {
        ImageLoader.loadImage(context, url, view);
    }

    /**
     * Centre-cropped with 10 dp corners and the default placeholder.
     */
    public static void loadRoundImage(Context context, String url, ImageView view) {
        loadRoundImage(context, url, view, R.mipmap.ic_placeholder, DEFAULT_RADIUS_DP);
    }

    public static void loadRoundImage(Context context, String url, ImageView view, int placeholderRes, int radiusDp) {
        ImageLoader.load(context, url, view, placeholderRes, radiusDp);
    }
}
