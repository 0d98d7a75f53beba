// Stand-in for MMKV (com.tencent.mmkv.MMKV; the real one needs an Android-only native library): a
// key-value store kept in memory and written through to one file per instance under the folder
// that initialize() returns, so values survive a restart of the process.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps every value in an insertion-ordered map guarded by the instance lock. The map is filled
 * from the instance's file when defaultMMKV() first builds it, which needs initialize() to have
 * set the root folder. Each change goes through set(), which rewrites the whole map to a side
 * file, syncs it and renames it over the old one; encode's result is whether that save worked, and
 * removing a missing key writes nothing and gives true. Real MMKV instead appends changes to a
 * memory-mapped file, and the magic, count and typed-entry layout here is the stub's own, not the
 * library's. Values keep their type, so a read with another type gives the default, except that an
 * int and a long read as each other.
 */
public class MMKV {

    private static final String TAG = "MMKV";
    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final int FILE_MAGIC = 0x4d4d4b56;

    private static String sRootDir;
    private static MMKVLogLevel sLogLevel = MMKVLogLevel.LevelInfo;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File mFile;
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    private MMKV(File file) {
        mFile = file;
        load();
    }

    /** Sets the folder under the app's files folder that holds the stores; returns its path. */
    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            log(MMKVLogLevel.LevelError, "cannot create " + root);
        }
        sRootDir = root.getAbsolutePath();
        return sRootDir;
    }

    public static void setLogLevel(MMKVLogLevel level) {
        sLogLevel = level;
    }

    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (sRootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(DEFAULT_MMAP_ID);
            if (kv == null) {
                kv = new MMKV(new File(sRootDir, DEFAULT_MMAP_ID));
                INSTANCES.put(DEFAULT_MMAP_ID, kv);
            }
            return kv;
        }
    }

    // Writing. A null string removes the key.

    public boolean encode(String key, boolean value) {
        return set(key, value);
    }

    public boolean encode(String key, int value) {
        return set(key, value);
    }

    public boolean encode(String key, long value) {
        return set(key, value);
    }

    public boolean encode(String key, String value) {
        return set(key, value);
    }

    public MMKV putString(String key, String value) {
        set(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        set(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        set(key, value);
        return this;
    }

    public MMKV putFloat(String key, float value) {
        set(key, value);
        return this;
    }

    public void removeValueForKey(String key) {
        set(key, null);
    }

    public void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            set(key, null);
        }
    }

    public MMKV remove(String key) {
        set(key, null);
        return this;
    }

    // Reading. A missing key, or one stored with another type, gives the default.

    public synchronized boolean contains(String key) {
        return mValues.containsKey(key);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Integer || value instanceof Long ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Integer || value instanceof Long ? ((Number) value).longValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public synchronized float getFloat(String key, float defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    // The file: magic, entry count, then per entry the key, a type letter and the value.

    private synchronized boolean set(String key, Object value) {
        if (value == null) {
            if (mValues.remove(key) == null) {
                return true;
            }
        } else {
            mValues.put(key, value);
        }
        return save();
    }

    private void load() {
        if (!mFile.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(mFile))) {
            if (in.readInt() != FILE_MAGIC) {
                log(MMKVLogLevel.LevelError, "not an MMKV file: " + mFile);
                return;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                char type = in.readChar();
                switch (type) {
                    case 'Z': mValues.put(key, in.readBoolean()); break;
                    case 'I': mValues.put(key, in.readInt()); break;
                    case 'J': mValues.put(key, in.readLong()); break;
                    case 'F': mValues.put(key, in.readFloat()); break;
                    case 'S': mValues.put(key, readString(in)); break;
                    default: throw new IOException("unknown type " + type);
                }
            }
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "cannot read " + mFile + ": " + e);
        }
    }

    private boolean save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(FILE_MAGIC);
            out.writeInt(mValues.size());
            for (Map.Entry<String, Object> entry : mValues.entrySet()) {
                writeString(out, entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeChar('Z');
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeChar('I');
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeChar('J');
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeChar('F');
                    out.writeFloat((Float) value);
                } else {
                    out.writeChar('S');
                    writeString(out, (String) value);
                }
            }
        } catch (IOException e) {
            return false;
        }
        // Written to a side file first, so a crash mid-write leaves the old file whole.
        File tmp = new File(mFile.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            bytes.writeTo(out);
            out.getFD().sync();
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "cannot write " + tmp + ": " + e);
            return false;
        }
        if (!tmp.renameTo(mFile)) {
            log(MMKVLogLevel.LevelError, "cannot replace " + mFile);
            return false;
        }
        return true;
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] data = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(data.length);
        out.write(data);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static void log(MMKVLogLevel level, String message) {
        if (level.ordinal() >= sLogLevel.ordinal() && sLogLevel != MMKVLogLevel.LevelNone) {
            Log.e(TAG, message);
        }
    }
}
