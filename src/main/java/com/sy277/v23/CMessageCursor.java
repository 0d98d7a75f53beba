/*
 * Maps CMessage objects to ObjectBox's native cursor: the nested Factory builds one CMessageCursor
 * per transaction and cursor handle, and put writes the entity's four long fields as
 * property-id/value pairs, then stores the returned ID back on the object. Property ids and the ID
 * getter are read from CMessage_, so both files must agree on them.
 */
package com.sy277.v23;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CMessageCursor extends Cursor<CMessage> {
    static final class Factory implements CursorFactory<CMessage> {
        @Override
        public Cursor<CMessage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CMessageCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final CMessage_.CMessageIdGetter ID_GETTER = CMessage_.__ID_GETTER;

    /**
     * Cached once at class load, so each put skips the static lookups into CMessage_.
     */
    private static final int __ID_mId = CMessage_.mId.id;
    private static final int __ID_messageIsRead = CMessage_.messageIsRead.id;
    private static final int __ID_time = CMessage_.time.id;
    private static final int __ID_uid = CMessage_.uid.id;


    public CMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CMessage_.__INSTANCE, boxStore);
    }

    @Override
        public final long getId(CMessage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
        @Override
    public final long put(CMessage entity) {
        long collect004000 = collect004000(cursor, entity.getId(), 3, __ID_mId, entity.getMId(), __ID_messageIsRead, entity.getMessageIsRead(), __ID_time, entity.getTime(), __ID_uid, entity.getUid());
        // Keeps the object's ID equal to the one the box stored it under, so later reads of getId
        // see the stored ID.
        entity.setId(collect004000);
        return collect004000;
    }
}
