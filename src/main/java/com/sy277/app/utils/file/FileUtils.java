package com.sy277.app.utils.file;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The folder holding the downloaded app style (its config JSON and header image), under the
     * app's private files; it may not exist yet.
     */
    public static File getAppStyleDir(Context context) {
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), "app_style");
    }
}
