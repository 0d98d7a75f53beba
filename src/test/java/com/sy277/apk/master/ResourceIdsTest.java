/*
 * Checks under Robolectric that every field of each nested class of R names a resource of that
 * class's type and of the field's name, then pins the total number of fields and one colour's
 * value.
 */
package com.sy277.apk.master;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import androidx.test.core.app.ApplicationProvider;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ids of the checked-in com.sy277.apk.master.R name the same resources in the compiled apk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void givenIdsReadBackUnchanged() throws Exception {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // The fields are static, so no instance is needed to read them.
                int id = f.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Dots in an entry name become underscores in the field name: a resource named
                // Theme.App is the field Theme_App.
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                checked++;
            }
        }
        // The fixed total fails the test when a field is added to or removed from R.
        assertEquals(54, checked);
        // White must read back as opaque ARGB white; the theme is null, so no theme attribute is
        // resolved.
        assertEquals(0xFFFFFFFF, res.getColor(R.color.white, null));
    }
}
