/*
 * Exercises the static Settings helpers on the shared map: integer lookup that gives -2 for absent
 * or non-numeric values, parsing, merging and printing of block-id lists, int-array settings, and
 * setting descriptions.
 */
package talnenia.common.core;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest {

    @Before
    public void clearSettings() {
        Settings.map.clear();
    }

    @Test
    public void integerSettings() {
        Settings.setInt("itemId", 13190);
        // getSettings trims the name, so the padded key still finds itemId.
        assertEquals(13190, Settings.getSettings(" itemId "));
        Settings.map.put("grabBlockMode", "2");
        assertEquals(2, Settings.getSettings("grabBlockMode"));
        assertEquals(-2, Settings.getSettings("missing"));
        Settings.map.put("creeperExplosion", "yes");
        assertEquals(-2, Settings.getSettings("creeperExplosion"));
    }

    @Test
    public void blockIdLists() {
        Map ids = new HashMap();
        // Each comma-separated entry is an id followed by colon-separated metadata; an id with
        // none, like 3, maps to {-1}.
        Settings.setBlockIdsToMap(ids, "1: 5: 7, 2: 9, 3", true);
        assertArrayEquals(new int[]{5, 7}, Settings.getBlockMetaInMap(ids, 1));
        assertArrayEquals(new int[]{-1}, Settings.getBlockMetaInMap(ids, 3));
        assertNull(Settings.getBlockMetaInMap(ids, 6));
        assertEquals("1: 5: 7, 2: 9, 3", Settings.mapToString(ids));

        // With replace false the entries merge: null removes id 2, id 4 is added, and the entries
        // with a non-numeric part, 5 and 1, are skipped, so id 1 keeps 5 and 7.
        Settings.setBlockIdsToMap(ids, "2: null, 4: 1, 5: x, 1: 9: y", false);
        assertEquals("1: 5: 7, 3, 4: 1", Settings.mapToString(ids));

        // The list "0" with replace set clears the map, and an empty map prints back as "0".
        Settings.setBlockIdsToMap(ids, "0", true);
        assertTrue(ids.isEmpty());
        assertEquals("0", Settings.mapToString(ids));
    }

    @Test
    public void intArraySettings() {
        Settings.map.put("customFuelMetadata", new int[]{5, 7});
        assertArrayEquals(new int[]{5, 7}, Settings.getSettingsInt("customFuelMetadata"));
        assertArrayEquals(new int[0], Settings.getSettingsInt("missing"));
        assertEquals("5, 7", Settings.intArrayToString(new int[]{5, 7}));
        assertEquals("", Settings.intArrayToString(new int[0]));
    }

    @Test
    public void descriptions() {
        assertEquals("Item ID base\nDefault: 13190", Settings.getSettingsInfo("itemId"));
        assertEquals("", Settings.getSettingsInfo("missing"));
    }
}
