// Stand-in for ObjectBox (io.objectbox.query.QueryBuilder): a condition plus an order.
package io.objectbox.query;

import io.objectbox.Property;
import io.objectbox.internal.EntityTable;

public class QueryBuilder<T> {

    private final EntityTable<T> mTable;
    private final QueryCondition<T> mCondition;
    private Property<T> mOrder;

    public QueryBuilder(EntityTable<T> table, QueryCondition<T> condition) {
        mTable = table;
        mCondition = condition;
    }

    /** Sorts the results by the property, largest first. */
    public QueryBuilder<T> orderDesc(Property<T> property) {
        mOrder = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(mTable, mCondition, mOrder);
    }
}
