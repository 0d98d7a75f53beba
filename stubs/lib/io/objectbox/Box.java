// Stand-in for ObjectBox (io.objectbox.Box): stores and queries the entities of one type.
package io.objectbox;

import io.objectbox.internal.EntityTable;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

public class Box<T> {

    private final BoxStore mStore;
    private final EntityTable<T> mTable;

    Box(BoxStore store, EntityTable<T> table) {
        mStore = store;
        mTable = table;
    }

    /** Inserts a new entity (id 0, which then gets its id) or updates the stored one. */
    public long put(T entity) {
        synchronized (mStore) {
            Transaction tx = new Transaction();
            Cursor<T> cursor = mTable.getInfo().getCursorFactory()
                    .createCursor(tx, mStore.nextCursorHandle(), mStore);
            try {
                long id = cursor.put(entity);
                tx.commit();
                return id;
            } finally {
                cursor.close();
            }
        }
    }

    /** A query for the entities that meet the condition. */
    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(mTable, condition);
    }
}
