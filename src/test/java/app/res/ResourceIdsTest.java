/*
 * Checks that every public static int field of DrawableIds, LayoutIds and StringIds holds the id
 * of a packaged resource. That resource's type has to be the one paired with the class, and its
 * entry name has to equal the field's name. Every mismatch is collected before the single
 * assertion, so one run reports all bad ids together.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyIdNamesThePackagedResourceOfItsNameAndType() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<Class<?>, String> ids : Map.<Class<?>, String>of(DrawableIds.class, "drawable",
                LayoutIds.class, "layout", StringIds.class, "string").entrySet()) {
            for (Field field : ids.getKey().getFields()) {
                // Fields that are not static ints, such as other constants, are not ids and are
                // skipped.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String found;
                try {
                    // An id the package does not contain throws NotFoundException and is recorded
                    // as "nothing".
                    found = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    found = "nothing";
                }
                if (!found.equals(ids.getValue() + "/" + field.getName())) {
                    // Each entry reads class.field, then the id as eight hex digits, then the
                    // type/name it actually resolved to.
                    wrong.add(String.format("%s.%s 0x%08X -> %s", ids.getKey().getSimpleName(), field.getName(), id, found));
                }
            }
        }
        // Comparing with an empty list puts every wrong entry into the failure message.
        assertEquals(List.of(), wrong);
    }
}
