// Stand-in for ObjectBox's storage (io.objectbox.internal): the objects of one entity type as rows
// of property values by id, kept in memory and saved to one file. Objects are read back through
// their no-argument constructor and fields, as ObjectBox does.
package io.objectbox.internal;

import android.util.Log;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds rows of property values keyed by property id, in a map sorted by object id, loaded once
 * from the file on construction. putEntity reads each non-id field by name through reflection,
 * drops any old row with that id and stores a fresh one through putValues, which hands out mLastId
 * + 1 for id 0 and raises mLastId to any larger id given; the id is then written back to the
 * entity. read rebuilds an object through its no-argument constructor, converting stored numbers
 * to each field's type. Changes stay in memory until save() runs, as the Transaction's commit
 * does; remove alone writes nothing. save() writes to a side file renamed over the old one, and a
 * value that is neither a boolean nor a number is written as its toString() and reads back as a
 * String.
 */
public final class EntityTable<T> {

    private static final String TAG = "ObjectBox";
    private static final int FILE_MAGIC = 0x4f425831;

    private final EntityInfo<T> mInfo;
    private final File mFile;
    private final TreeMap<Long, Map<Integer, Object>> mRows = new TreeMap<>();
    private long mLastId;

    public EntityTable(EntityInfo<T> info, File file) {
        mInfo = info;
        mFile = file;
        load();
    }

    public EntityInfo<T> getInfo() {
        return mInfo;
    }

    /** Sets the given property values of object keyId (a new object when 0); returns its id. */
    public synchronized long putValues(long keyId, int[] propertyIds, Object[] values) {
        long id = keyId == 0 ? ++mLastId : keyId;
        mLastId = Math.max(mLastId, id);
        Map<Integer, Object> row = mRows.get(id);
        if (row == null) {
            row = new HashMap<>();
            mRows.put(id, row);
        }
        for (int i = 0; i < propertyIds.length; i++) {
            if (propertyIds[i] != 0) {
                row.put(propertyIds[i], values[i]);
            }
        }
        return id;
    }

    /** Stores every property of the entity; a new one (id 0) gets its id written back. */
    public synchronized long putEntity(T entity) {
        long id = mInfo.getIdGetter().getId(entity);
        int count = mInfo.getAllProperties().length;
        int[] ids = new int[count];
        Object[] values = new Object[count];
        int i = 0;
        for (Property<T> property : mInfo.getAllProperties()) {
            if (!property.isId) {
                ids[i] = property.id;
                values[i] = get(entity, property);
                i++;
            }
        }
        if (id != 0) {
            mRows.remove(id);
        }
        id = putValues(id, ids, values);
        set(entity, mInfo.getIdProperty(), id);
        return id;
    }

    public synchronized List<Long> ids() {
        return new ArrayList<>(mRows.keySet());
    }

    public synchronized Object value(long id, Property<T> property) {
        if (property.isId) {
            return id;
        }
        Map<Integer, Object> row = mRows.get(id);
        return row == null ? null : row.get(property.id);
    }

    public synchronized T read(long id) {
        Map<Integer, Object> row = mRows.get(id);
        if (row == null) {
            return null;
        }
        try {
            Constructor<T> constructor = mInfo.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : mInfo.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
                if (value != null) {
                    set(entity, property, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mInfo.getEntityName(), e);
        }
    }

    public synchronized void remove(long id) {
        mRows.remove(id);
    }

    private Field field(Property<T> property) throws NoSuchFieldException {
        for (Class<?> c = mInfo.getEntityClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property.name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Look in the superclass.
            }
        }
        throw new NoSuchFieldException(mInfo.getEntityName() + "." + property.name);
    }

    private Object get(T entity, Property<T> property) {
        try {
            return field(property).get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field from a stored value, converting between the number types and boolean. */
    private void set(T entity, Property<T> property, Object value) {
        try {
            Field field = field(property);
            Class<?> type = field.getType();
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == long.class || type == Long.class) {
                    value = n.longValue();
                } else if (type == int.class || type == Integer.class) {
                    value = n.intValue();
                } else if (type == short.class || type == Short.class) {
                    value = n.shortValue();
                } else if (type == float.class || type == Float.class) {
                    value = n.floatValue();
                } else if (type == double.class || type == Double.class) {
                    value = n.doubleValue();
                } else if (type == boolean.class || type == Boolean.class) {
                    value = n.longValue() != 0;
                }
            }
            field.set(entity, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load() {
        if (!mFile.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(mFile))) {
            if (in.readInt() != FILE_MAGIC) {
                throw new IOException("not an entity file");
            }
            mLastId = in.readLong();
            int rows = in.readInt();
            for (int r = 0; r < rows; r++) {
                long id = in.readLong();
                int n = in.readInt();
                Map<Integer, Object> row = new HashMap<>();
                for (int i = 0; i < n; i++) {
                    int propertyId = in.readInt();
                    char type = in.readChar();
                    switch (type) {
                        case 'N': row.put(propertyId, null); break;
                        case 'Z': row.put(propertyId, in.readBoolean()); break;
                        case 'I': row.put(propertyId, in.readInt()); break;
                        case 'J': row.put(propertyId, in.readLong()); break;
                        case 'F': row.put(propertyId, in.readFloat()); break;
                        case 'D': row.put(propertyId, in.readDouble()); break;
                        case 'S': row.put(propertyId, readString(in)); break;
                        default: throw new IOException("unknown type " + type);
                    }
                }
                mRows.put(id, row);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + mFile + ": " + e);
        }
    }

    public synchronized void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(FILE_MAGIC);
            out.writeLong(mLastId);
            out.writeInt(mRows.size());
            for (Map.Entry<Long, Map<Integer, Object>> row : mRows.entrySet()) {
                out.writeLong(row.getKey());
                out.writeInt(row.getValue().size());
                for (Map.Entry<Integer, Object> cell : row.getValue().entrySet()) {
                    out.writeInt(cell.getKey());
                    Object value = cell.getValue();
                    if (value == null) {
                        out.writeChar('N');
                    } else if (value instanceof Boolean) {
                        out.writeChar('Z');
                        out.writeBoolean((Boolean) value);
                    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                        out.writeChar('I');
                        out.writeInt(((Number) value).intValue());
                    } else if (value instanceof Long) {
                        out.writeChar('J');
                        out.writeLong((Long) value);
                    } else if (value instanceof Float) {
                        out.writeChar('F');
                        out.writeFloat((Float) value);
                    } else if (value instanceof Double) {
                        out.writeChar('D');
                        out.writeDouble((Double) value);
                    } else {
                        out.writeChar('S');
                        writeString(out, value.toString());
                    }
                }
            }
        } catch (IOException e) {
            return;
        }
        // Written to a side file first, so a crash mid-write leaves the old file whole.
        File tmp = new File(mFile.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + tmp + ": " + e);
            return;
        }
        if (!tmp.renameTo(mFile)) {
            Log.e(TAG, "cannot replace " + mFile);
        }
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
}
