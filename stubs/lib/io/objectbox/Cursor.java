// Stand-in for ObjectBox (io.objectbox.Cursor): writes entities of one type into their table. The
// generated cursors hand their values over by property id through collect004000 (a native call in
// the real library); a cursor that writes no values itself stores the entity's fields by name.
package io.objectbox;

import io.objectbox.internal.EntityTable;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Cursor<T> implements Closeable {

    /** Open cursors by handle, so that the static collect calls find their table. */
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private final EntityTable<T> mTable;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        mTable = boxStore.table(entityInfo.getEntityClass());
        OPEN.put(cursor, this);
    }

    public abstract long getId(T entity);

    /** Stores the entity; a new one (id 0) gets the next id, written back to it. */
    public long put(T entity) {
        long id = mTable.putEntity(entity);
        tx.changed(mTable);
        return id;
    }

    /**
     * Stores up to four long properties (given as property id and value; id 0 means unused) of the
     * object with id keyId, or of a new object when keyId is 0. Returns the object's id.
     */
    protected static long collect004000(long cursor, long keyId, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> open = OPEN.get(cursor);
        if (open == null) {
            throw new IllegalStateException("Cursor is closed");
        }
        long id = open.mTable.putValues(keyId,
                new int[]{idLong1, idLong2, idLong3, idLong4},
                new Object[]{valueLong1, valueLong2, valueLong3, valueLong4});
        open.tx.changed(open.mTable);
        return id;
    }

    @Override
    public void close() {
        OPEN.remove(cursor);
    }
}
