/*
 * Describes the CMessage entity to ObjectBox: its name, entity id 4, five long properties with id
 * as the ID property, plus the ID getter and cursor factory. Every interface method returns one of
 * these static singletons, and CMessageCursor reads its property ids from here.
 */
package com.sy277.v23;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox 持久性包装器.
 */
public final class CMessage_ implements EntityInfo<CMessage> {
    public static final String __DB_NAME = "CMessage";

    public static final Class<CMessage> __ENTITY_CLASS = CMessage.class;

    public static final String __ENTITY_NAME = "CMessage";

    public static final int __ENTITY_ID = 4;

    public static final CursorFactory<CMessage> __CURSOR_FACTORY = new CMessageCursor.Factory();

    @SuppressWarnings("unused")
    static final CMessageIdGetter __ID_GETTER = new CMessageIdGetter();

    /**
     * Must stay above the Property fields, since static initializers run in textual order and each
     * Property takes __INSTANCE; moved below them, they would receive null.
     */
    public static final CMessage_ __INSTANCE = new CMessage_();

    /**
     * The numbers after __INSTANCE are position 0 and property id 1, and true marks this as the ID
     * property.
     */
    public static final Property<CMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<CMessage> mId = new Property<>(__INSTANCE, 1, 2, long.class, "mId");

    public static final Property<CMessage> messageIsRead = new Property<>(__INSTANCE, 2, 3, long.class, "messageIsRead");

    public static final Property<CMessage> time = new Property<>(__INSTANCE, 3, 4, long.class, "time");

    public static final Property<CMessage> uid = new Property<>(__INSTANCE, 4, 5, long.class, "uid");

    /**
     * Listed in position order, 0 through 4, matching each Property's second argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CMessage>[] __ALL_PROPERTIES = new Property[]{
            id,
            mId,
            messageIsRead,
            time,
            uid
    };

    public static final Property<CMessage> __ID_PROPERTY = id;

    @Override
        public Class<CMessage> getEntityClass() {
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
        public Property<CMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

        public Property<CMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
        public IdGetter<CMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
        public CursorFactory<CMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the ID through getId; CMessageCursor.getId delegates here via __ID_GETTER.
     */
    static final class CMessageIdGetter implements IdGetter<CMessage> {
        @Override
        public long getId(CMessage object) {
            return object.getId();
        }
    }

}
