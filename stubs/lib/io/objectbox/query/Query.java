// Stand-in for ObjectBox (io.objectbox.query.Query): runs a built query over the table.
package io.objectbox.query;

import io.objectbox.Property;
import io.objectbox.internal.EntityTable;

import java.util.ArrayList;
import java.util.List;

public class Query<T> {

    private final EntityTable<T> mTable;
    private final QueryCondition<T> mCondition;
    private final Property<T> mOrderDesc;

    Query(EntityTable<T> table, QueryCondition<T> condition, Property<T> orderDesc) {
        mTable = table;
        mCondition = condition;
        mOrderDesc = orderDesc;
    }

    /** The matching entities, in id order unless an order was given. */
    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (long id : matchingIds()) {
            result.add(mTable.read(id));
        }
        return result;
    }

    public T findFirst() {
        List<Long> ids = matchingIds();
        return ids.isEmpty() ? null : mTable.read(ids.get(0));
    }

    /** Removes the matching entities; returns how many. */
    public long remove() {
        // Unlike ObjectBox, which removes the matches inside one write transaction, this stub
        // deletes each id from the table directly and then writes the table out once, and only if
        // something matched.
        List<Long> ids = matchingIds();
        for (long id : ids) {
            mTable.remove(id);
        }
        if (!ids.isEmpty()) {
            mTable.save();
        }
        return ids.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Long> matchingIds() {
        List<Long> ids = new ArrayList<>();
        for (long id : mTable.ids()) {
            if (mCondition.matches(mTable.value(id, mCondition.getProperty()))) {
                ids.add(id);
            }
        }
        if (mOrderDesc != null) {
            ids.sort((a, b) -> {
                Comparable va = (Comparable) mTable.value(a, mOrderDesc);
                Comparable vb = (Comparable) mTable.value(b, mOrderDesc);
                if (va == null || vb == null) {
                    return va == null ? (vb == null ? 0 : 1) : -1;
                }
                return vb.compareTo(va);
            });
        }
        return ids;
    }
}
