// Stand-in for ObjectBox (io.objectbox.BoxStore): the database, one table per registered entity,
// each kept in memory and saved to a file in the store's folder after every write.
package io.objectbox;

import io.objectbox.internal.EntityTable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Opens one EntityTable per registered entity, in dbName.db under the folder, and boxFor caches
 * one Box per class; an unregistered class throws IllegalArgumentException.
 */
public class BoxStore {

    private static final AtomicLong CURSOR_HANDLES = new AtomicLong();

    private final Map<Class<?>, EntityTable<?>> mTables = new HashMap<>();
    private final Map<Class<?>, Box<?>> mBoxes = new HashMap<>();

    BoxStore(File directory, List<EntityInfo<?>> entities) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create " + directory);
        }
        for (EntityInfo<?> info : entities) {
            mTables.put(info.getEntityClass(), new EntityTable<>(info, new File(directory, info.getDbName() + ".db")));
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) mBoxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, table(entityClass));
            mBoxes.put(entityClass, box);
        }
        return box;
    }

    @SuppressWarnings("unchecked")
    synchronized <T> EntityTable<T> table(Class<T> entityClass) {
        EntityTable<T> table = (EntityTable<T>) mTables.get(entityClass);
        if (table == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return table;
    }

    long nextCursorHandle() {
        return CURSOR_HANDLES.incrementAndGet();
    }
}
