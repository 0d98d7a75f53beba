package com.sy277.app.utils.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file in the app's cache folder "ACache" (named by the
 * key's hash), holding either text or a serialized object.
 */
public class ACache {

    private static final String TAG = "ACache";
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    static File keyFile(File dir, String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        write(key, value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
            return;
        }
        write(key, bytes.toByteArray());
    }

    /**
     * The text put under key; null when there is none.
     */
    public synchronized String getAsString(String key) {
        File f = keyFile(dir, key);
        if (!f.exists()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "get " + key, e);
            return null;
        }
    }

    /**
     * Deletes the entry; true when nothing is left under the key.
     */
    public synchronized boolean remove(String key) {
        File f = keyFile(dir, key);
        return !f.exists() || f.delete();
    }

    private synchronized void write(String key, byte[] data) {
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(keyFile(dir, key))) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
        }
    }
}
