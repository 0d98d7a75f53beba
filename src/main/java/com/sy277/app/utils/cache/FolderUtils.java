package com.sy277.app.utils.cache;

import android.text.TextUtils;

import java.io.File;

public class FolderUtils {

    /**
     * Deletes the folder at path with everything in it; true when it is gone afterwards
     * (including when it never existed).
     */
    public static boolean deleteDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        deleteRecursively(dir);
        return !dir.exists();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
