// Stand-in for ObjectBox (io.objectbox.Transaction): one write; commit() saves the entity tables it
// changed to their files.
package io.objectbox;

import io.objectbox.internal.EntityTable;

import java.util.LinkedHashSet;
import java.util.Set;

public class Transaction {

    private final Set<EntityTable<?>> mChanged = new LinkedHashSet<>();

    void changed(EntityTable<?> table) {
        mChanged.add(table);
    }

    void commit() {
        for (EntityTable<?> table : mChanged) {
            table.save();
        }
        mChanged.clear();
    }
}
