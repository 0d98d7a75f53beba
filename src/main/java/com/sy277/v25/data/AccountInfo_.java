/*
 * Describes the AccountInfo entity to ObjectBox: its names, its model id, its four properties with
 * their ids, and the cursor factory and id getter the store uses. ObjectBox works through the
 * shared __INSTANCE, whose EntityInfo methods each return one of the static fields.
 */
package com.sy277.v25.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox 持久性包装器.
 */
public final class AccountInfo_ implements EntityInfo<AccountInfo> {
    public static final String __DB_NAME = "AccountInfo";

    public static final Class<AccountInfo> __ENTITY_CLASS = AccountInfo.class;

    public static final String __ENTITY_NAME = "AccountInfo";

    /**
     * Must stay equal to the entity id in the stored model.
     */
    public static final int __ENTITY_ID = 1;

    public static final CursorFactory<AccountInfo> __CURSOR_FACTORY = new AccountInfoCursor.Factory();

    @SuppressWarnings("unused")
    static final AccountInfoIdGetter __ID_GETTER = new AccountInfoIdGetter();

    /**
     * Must be declared before the Property fields below, which each take it as their owner.
     */
    public static final AccountInfo_ __INSTANCE = new AccountInfo_();

    /**
     * Arguments are the owning info, the 0-based ordinal, the 1-based property id in the model,
     * the Java type and the name; the trailing true and "id" mark it as the id property and give
     * its database name.
     */
    public static final Property<AccountInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<AccountInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<AccountInfo> isMobile = new Property<>(__INSTANCE, 2, 3, boolean.class, "isMobile");

    public static final Property<AccountInfo> lastTime = new Property<>(__INSTANCE, 3, 4, long.class, "lastTime");

    /**
     * Entries follow the ordinals 0 to 3 given to the properties above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AccountInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            isMobile,
            lastTime
    };

    public static final Property<AccountInfo> __ID_PROPERTY = id;

    @Override
    public Class<AccountInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<AccountInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AccountInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AccountInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class AccountInfoIdGetter implements IdGetter<AccountInfo> {
        @Override
        public long getId(AccountInfo object) {
            // Returns the id the box assigned, or 0 for an object that has not been put yet.
            return object.getId();
        }
    }
}
