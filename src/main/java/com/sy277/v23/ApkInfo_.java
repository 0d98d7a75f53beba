/*
 * Holds the static metadata ObjectBox uses to map ApkInfo: entity name and id, six properties, the
 * id property, the id getter and the cursor factory. All of it is built in static final fields
 * when the class loads. The interface methods only return those fields, so the instance registered
 * by MyObjectBox always hands out the same objects.
 */
package com.sy277.v23;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox description of {@link ApkInfo}: its properties, with the game id as the (assigned) id.
 */
public final class ApkInfo_ implements EntityInfo<ApkInfo> {
    public static final String __DB_NAME = "ApkInfo";

    public static final Class<ApkInfo> __ENTITY_CLASS = ApkInfo.class;

    public static final String __ENTITY_NAME = "ApkInfo";

    public static final int __ENTITY_ID = 6;

    public static final CursorFactory<ApkInfo> __CURSOR_FACTORY = new ApkInfoCursor.Factory();

    static final ApkInfoIdGetter __ID_GETTER = new ApkInfoIdGetter();

    /**
     * The properties below take __INSTANCE as their owner. Static fields initialise top to bottom,
     * so declaring it after them would give them null.
     */
    public static final ApkInfo_ __INSTANCE = new ApkInfo_();

    /**
     * The true flag marks id as the id property; none of the other properties pass it.
     */
    public static final Property<ApkInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ApkInfo> gameName = new Property<>(__INSTANCE, 1, 2, String.class, "gameName");

    public static final Property<ApkInfo> gameIcon = new Property<>(__INSTANCE, 2, 3, String.class, "gameIcon");

    public static final Property<ApkInfo> packageName = new Property<>(__INSTANCE, 3, 4, String.class, "packageName");

    public static final Property<ApkInfo> gameType = new Property<>(__INSTANCE, 4, 5, int.class, "gameType");

    public static final Property<ApkInfo> downloadUrl = new Property<>(__INSTANCE, 5, 6, String.class, "downloadUrl");

    /**
     * The array lists the properties in their index order 0 to 5. The cast is unchecked because
     * Java can't create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ApkInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            gameName,
            gameIcon,
            packageName,
            gameType,
            downloadUrl
    };

    /**
     * This is the same Property object as id, not a copy.
     */
    public static final Property<ApkInfo> __ID_PROPERTY = id;

    @Override
    public Class<ApkInfo> getEntityClass() {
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
    public Property<ApkInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ApkInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ApkInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ApkInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class ApkInfoIdGetter implements IdGetter<ApkInfo> {
        @Override
        public long getId(ApkInfo object) {
            // Reads the id property of the Kotlin data class through its generated getter.
            return object.getId();
        }
    }
}
