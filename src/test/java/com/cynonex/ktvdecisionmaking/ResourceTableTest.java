/*
 * Checks the built resource table against the committed R class: for each int field of each nested
 * R class except styleable, the id must resolve to a resource with the field's name and the
 * class's type name. Ids the table does not hold are skipped, and at least 401 must be found so
 * that the test cannot pass by skipping nearly everything.
 */
package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Every resource the aapt-built table holds carries the name that the committed R.java gives its id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void everyIdInTheTableHasItsRJavaName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int held = 0;
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds attribute arrays and indexes, not resource ids.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field f : type.getFields()) {
                // R fields are static, so no instance is needed to read them.
                int id = f.getInt(null);
                String name;
                try {
                    name = res.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    continue; // R.java names more resources than the app ships
                }
                held++;
                assertEquals(type.getSimpleName() + " 0x" + Integer.toHexString(id), f.getName(), name);
                assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
            }
        }
        assertEquals(true, held > 400);
    }
}
