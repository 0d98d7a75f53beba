/*
 * ObjectBox cursor for ApkInfo, bound to one transaction. ApkInfo_ hands the nested Factory to
 * ObjectBox to create it, and ids are read through ApkInfo_'s id getter.
 */
package com.sy277.v23;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes {@link ApkInfo} objects; every property is stored by name (Cursor.put).
 */
public final class ApkInfoCursor extends Cursor<ApkInfo> {
    static final class Factory implements CursorFactory<ApkInfo> {
        @Override
        public Cursor<ApkInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ApkInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public ApkInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing ApkInfo_.__INSTANCE ties this cursor to that entity's property metadata.
        super(tx, cursor, ApkInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ApkInfo entity) {
        // Returns the entity's id field as it is; a new ApkInfo has 0.
        return ApkInfo_.__ID_GETTER.getId(entity);
    }
}
