/*
 * Lets ObjectBox read and write AccountInfo rows: the nested factory builds one cursor per
 * transaction, and each cursor binds itself to the AccountInfo_ model and reads entity ids through
 * that model's id getter.
 */
package com.sy277.v25.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes AccountInfo objects; put stores every property listed in AccountInfo_ and gives a new
 * object its id.
 */
public final class AccountInfoCursor extends Cursor<AccountInfo> {
    static final class Factory implements CursorFactory<AccountInfo> {
        @Override
        public Cursor<AccountInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reuses the one getter held by AccountInfo_, so the cursor and the model read ids the same
     * way.
     */
    private static final AccountInfo_.AccountInfoIdGetter ID_GETTER = AccountInfo_.__ID_GETTER;

    public AccountInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AccountInfo entity) {
        return ID_GETTER.getId(entity);
    }
}
