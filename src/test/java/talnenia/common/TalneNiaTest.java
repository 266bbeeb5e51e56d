/*
 * Checks that loading a config file fills the shared Settings, and that the world-properties
 * packet built from them has a fixed layout: a zero byte, seven ints in settingsMap order, the
 * grab block list as a UTF string, then the talneNiaFuel int. The second test loads a file that
 * cannot be read, which load reports and then skips, and then overfills the grab list so that no
 * packet is built.
 */
package talnenia.common;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import talnenia.common.core.Settings;
import unnamed.di;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TalneNiaTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Settings.map is static, so clearing it keeps one test's values out of the next.
     */
    @Before
    public void clearSettings() {
        Settings.map.clear();
    }

    @Test
    public void loadFeedsTheWorldPropertiesPacket() throws IOException {
        File config = folder.newFile("TalneNia.cfg");
        try (FileWriter writer = new FileWriter(config)) {
            // creeperExplosion is left out.
            writer.write("grabablePlayers = 1\ngrabBlockMode = 2 \ngrabEntityMode = 1\ngrabBlockWhitelist = 0\n"
                    + "grabChestTypeAllowed = 1\nenableChargedGrabbing = 0\ngrabBlockListIDs = 1: 5: 7, 3\ntalneNiaFuel = 1\n");
        }
        TalneNia.load(config);
        // Properties keeps trailing spaces in a value, so this parses as 2 only because load trims
        // each value.
        assertEquals(2, Settings.getSettings("grabBlockMode"));
        assertArrayEquals(new int[]{5, 7}, Settings.getBlockMetaInMap(Settings.grabBlockIds, 1));

        di packet = Settings.getWorldPropsAsPacket();
        assertEquals("TalneNia", packet.channel);
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(packet.data));
        assertEquals(0, input.readByte());
        int[] values = new int[7];
        for (int i = 0; i < values.length; i++) {
            values[i] = input.readInt();
        }
        // creeperExplosion reads as -2, the value for an absent setting.
        assertArrayEquals(new int[]{1, 2, 1, 0, 1, 0, -2}, values);
        assertEquals("1: 5: 7, 3", input.readUTF());
        assertEquals(1, input.readInt());
        assertEquals(0, input.available());
    }

    @Test
    public void unreadableConfigAndOversizedGrabList() {
        TalneNia.load(new File(folder.getRoot(), "missing.cfg"));
        assertEquals(-2, Settings.getSettings("itemId"));
        // load passes an empty list with replace set, which empties grabBlockIds whatever an
        // earlier test left there.
        assertEquals(0, Settings.grabBlockIds.size());

        // 30000 metadata values write as ": 0" each, past the 65535 bytes writeUTF takes.
        Settings.grabBlockIds.put(1, new int[30000]);
        assertNull(Settings.getWorldPropsAsPacket());
    }
}
