package com.sy277.app.glide;

import android.content.Context;

import java.io.File;

public class GlideModuleConfig {

    /**
     * The Glide disk cache folder, "Glide_cache" in the app's external cache (the folder whose
     * size the account page shows); null when there is no external cache.
     */
    public static String getGlideDiskCachePath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        return cacheDir == null ? null : new File(cacheDir, "Glide_cache").getAbsolutePath();
    }
}
