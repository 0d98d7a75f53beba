// Stand-in for ObjectBox (io.objectbox.query.QueryCondition): a property equal to a value.
package io.objectbox.query;

import io.objectbox.Property;

public class QueryCondition<T> {

    private final Property<T> mProperty;
    private final Object mValue;

    public QueryCondition(Property<T> property, Object value) {
        mProperty = property;
        mValue = value;
    }

    Property<T> getProperty() {
        return mProperty;
    }

    boolean matches(Object storedValue) {
        return mValue.equals(storedValue);
    }
}
