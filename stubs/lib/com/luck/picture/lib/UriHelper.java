// Stand-in for the picture selector's UriHelper (com.luck.picture.lib.UriHelper; the served
// pictureselector has no such class): the file path of a picked image.
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class UriHelper {

    private UriHelper() {
    }

    /**
     * image may be a file path, a file:// uri or a content:// uri. A content uri without a file
     * path behind it is copied into the cache folder. Null when nothing can be read.
     */
    public static String getRealImage(Context context, String image) {
        if (image == null || image.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(image);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return image;
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // No _data column: copy the content below.
        }
        File target = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            target.delete();
            return null;
        }
    }
}
