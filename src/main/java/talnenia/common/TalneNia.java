package talnenia.common;

import talnenia.common.core.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class TalneNia {

    /**
     * Called by the game when it loads the mod: reads the config into Settings.
     *
     * @param configFile Config file of "key = value" lines.
     */
    public static void load(File configFile) {
        Properties config = new Properties();
        try (FileInputStream input = new FileInputStream(configFile)) {
            config.load(input);
        } catch (IOException exception) {
            console("Failed to read config: " + configFile);
        }
        for (String key : config.stringPropertyNames()) {
            // Trailing blanks survive Properties parsing, so the value is trimmed; "grabBlockMode
            // = 2 " must read as 2.
            Settings.map.put(key, config.getProperty(key).trim());
        }
        // The default "" leaves the grab list empty when the key is absent.
        Settings.setBlockIdsToMap(Settings.grabBlockIds, config.getProperty("grabBlockListIDs", "").trim(), true);
        // The gameplay settings the server sends to clients, in packet order.
        Settings.settingsMap = new String[]{"grabablePlayers", "grabBlockMode", "grabEntityMode", "grabBlockWhitelist",
                "grabChestTypeAllowed", "enableChargedGrabbing", "creeperExplosion"};
    }

    public static void console(String message) {
        System.out.println("[TalneNia] " + message);
    }
}
