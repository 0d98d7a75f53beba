// Stand-in for ObjectBox (io.objectbox.Property): one stored property of an entity, and the query
// conditions on it that the app builds.
package io.objectbox;

import io.objectbox.query.QueryCondition;

public class Property<T> {

    public final EntityInfo<T> entity;
    public final int ordinal;
    /** The property id in the stored model. */
    public final int id;
    public final Class<?> type;
    /** The entity's field name. */
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    public QueryCondition<T> equal(String value) {
        return new QueryCondition<>(this, value);
    }

    public QueryCondition<T> equal(boolean value) {
        return new QueryCondition<>(this, value);
    }
}
