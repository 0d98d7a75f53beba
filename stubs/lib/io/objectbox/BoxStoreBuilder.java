// Stand-in for ObjectBox (io.objectbox.BoxStoreBuilder): collects the entities (MyObjectBox adds
// them) and opens the store in the app's files folder.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    private final List<EntityInfo<?>> mEntities = new ArrayList<>();
    private File mDirectory;

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        mEntities.add(entityInfo);
        return this;
    }

    /** Keeps the store in files/objectbox/objectbox of the given Android context. */
    public BoxStoreBuilder androidContext(Object context) {
        File base = new File(((Context) context).getFilesDir(), "objectbox");
        mDirectory = new File(base, "objectbox");
        return this;
    }

    public BoxStore build() {
        if (mDirectory == null) {
            throw new IllegalStateException("Call androidContext() first");
        }
        return new BoxStore(mDirectory, mEntities);
    }
}
