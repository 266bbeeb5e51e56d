/*
 * Keeps the mod's settings in shared static maps: integer values by name, help text by name, and
 * block-id maps from id to metadata arrays. setBlockIdsToMap parses config strings such as "1: 5:
 * 7, 2: 9, 3" into such a map, and mapToString writes a map back in the same form.
 * getWorldPropsAsPacket writes the settings named in settingsMap, the grab block list and the fuel
 * setting into one byte array. settingsMap must be assigned before that call, because the field
 * starts out null.
 */
package talnenia.common.core;

import talnenia.common.TalneNia;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.di;

public class Settings {

    /**
     * Setting values by name: setInt stores Integer values for getSettings, while getSettingsInt
     * expects int[] values under its keys.
     */
    public static Map map = new HashMap();
    public static Map mapInfo = new HashMap();
    public static Map modBlockIds = new HashMap();
    /**
     * Maps a block id to its metadata array, where the single value -1 stands for every metadata;
     * it is the list serialized by getWorldPropsAsPacket.
     */
    public static Map grabBlockIds = new HashMap();
    /**
     * Ordered setting names whose values getWorldPropsAsPacket writes, one int each, so the reader
     * must use the same order.
     */
    public static String[] settingsMap;

    static {
        // Fills the help texts once, when the class loads.
        mapInfo();
    }

    /**
     * @param key    Setting name
     * @param number Setting value
     */
    public static void setInt(String key, int number) {
        map.put(key, number);
    }

    /**
     * Fill HashMap blockIds with corresponding information from string.
     *
     * @param blockIds The HashMap to fill.
     * @param string  String from config.
     */
    public static void setBlockIdsToMap(Map blockIds, String string, boolean purge) {
        // With purge false, the new entries are merged into the existing ones, and "id: null"
        // entries can remove them.
        if (purge) {
            blockIds.clear();
        }
        if (string.equalsIgnoreCase("")) {
            return;
        }
        // Splits on a comma plus any following spaces, so "1: 5: 7, 2: 9, 3" gives "1: 5: 7", "2:
        // 9" and "3".
        String[] pieces = string.split(", *");
        int[] intArr;
        if (pieces.length > 0 && !pieces[0].equalsIgnoreCase("")) {
            entries:
            for (int i = 0; i < pieces.length; i++) {
                String[] array = pieces[i].split(": *");
                if (array.length > 0 && !array[0].equalsIgnoreCase("")) {
                    // A bare id such as "3" maps to {-1}, meaning every metadata of that block.
                    if (array.length == 1) {
                        try {
                            // Id 0 is skipped, so the "0" that mapToString writes for an empty map
                            // reads back as an empty map.
                            if (Integer.parseInt(array[0].trim()) == 0) {
                                continue;
                            }
                            blockIds.put(Integer.parseInt(array[0].trim()), new int[]{-1});
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    } else if (array[1].equalsIgnoreCase("null")) {
                        try {
                            if (Integer.parseInt(array[0].trim()) == 0) {
                                continue;
                            }
                            blockIds.remove(Integer.parseInt(array[0].trim()));
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // One slot per metadata value, so "1: 5: 7" gives id 1 the array {5, 7}.
                        intArr = new int[array.length - 1];
                        for (int j = 1; j < array.length; j++) {
                            try {
                                intArr[j - 1] = Integer.parseInt(array[j].trim());
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                                // A metadata that is not a number drops the whole entry, as a bad id does.
                                continue entries;
                            }
                        }
                        try {
                            blockIds.put(Integer.parseInt(array[0].trim()), intArr);
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads an integer setting.
     * Returns -2 if the setting is missing or not a number.
     *
     * @param mapId setting name
     */
    public static int getSettings(String mapId) {
        try {
            // The stored value goes through toString, so a numeric String works as well as an
            // Integer; the key is trimmed but stored keys are not.
            return Integer.parseInt(map.get(mapId.trim()).toString());
        } catch (NumberFormatException exception) {
            TalneNia.console("Failed to read settings [NaN]: " + mapId);
            // -2 is the sentinel for a missing or non-numeric setting, and it is also what
            // getWorldPropsAsPacket writes for such a name.
            return -2;
        } catch (NullPointerException exception) {
            TalneNia.console("Failed to read settings [Null]: " + mapId);
            return -2;
        }
    }

    public static int[] getSettingsInt(String mapId) {
        try {
            int[] arr = (int[]) map.get(mapId);
            if (arr == null) {
                TalneNia.console("Failed to read settings: " + mapId);
                // Callers get an empty array rather than null, so they can loop over the result
                // directly.
                arr = new int[0];
            }
            return arr;
        } catch (NullPointerException exception) {
            TalneNia.console("Failed to read settings: " + mapId);
            return new int[0];
        }
    }

    public static int[] getBlockMetaInMap(Map map, int id) {
        return (int[]) map.get(id);
    }

    /**
     * Joins with ", ", for example {5, 7} becomes "5, 7"; an empty array gives "".
     */
    public static String intArrayToString(int[] array) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            builder.append(array[i]);
            if (i != array.length - 1) {
                builder.append(", ");
            }
        }
        return builder.toString();
    }

    public static String getSettingsInfo(String id) {
        try {
            // A missing key makes the cast value null, so trim throws, and the catch turns this
            // into "".
            return ((String) mapInfo.get(id)).trim();
        } catch (NullPointerException exception) {
            TalneNia.console("Settings has no info mapped: " + id);
            return "";
        }

    }

    public static String mapToString(Map map) {
        StringBuilder builder = new StringBuilder();
        if (!map.isEmpty()) {
            for (Object element : map.entrySet()) {
                Map.Entry entry = (Map.Entry) element;
                // A separator is added before every entry except the first, which is the one met
                // while the builder is still empty.
                if (!builder.toString().equalsIgnoreCase("")) {
                    builder.append(", ");
                }
                builder.append(entry.getKey());
                int[] meta = (int[]) entry.getValue();
                // The {-1} marker is written as the bare id, so {3 -> {-1}, 1 -> {5, 7}} gives "3,
                // 1: 5: 7"; entry order follows the map's iteration order.
                if (meta.length == 0 || meta[0] != -1) {
                    for (int metadata : meta) {
                        builder.append(": ").append(metadata);
                    }
                }
            }
        } else {
            // An empty map is written as "0", which setBlockIdsToMap ignores.
            builder.append(0);
        }
        return builder.toString();
    }

    public static di getWorldPropsAsPacket() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(bytes);
        try {
            // The leading byte 0 comes before the fields; after it are one int per settingsMap
            // name, the grab list as a UTF string, and the talneNiaFuel int, and they must be read
            // in that order.
            outputStream.writeByte(0);
            for (int i = 0; i < settingsMap.length; i++) {
                outputStream.writeInt(Settings.getSettings(Settings.settingsMap[i]));
            }
            outputStream.writeUTF(Settings.mapToString(grabBlockIds));
            outputStream.writeInt(Settings.getSettings("talneNiaFuel"));

            return new di("TalneNia", bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            // Null is returned on a write error, so callers must check for it.
            return null;
        }
    }

    /**
     * Help text for each setting name, read back through getSettingsInfo; getSettingsInfo trims
     * the text.
     */
    private static void mapInfo() {
        mapInfo.put("grabablePlayers", "Boolean:\nCan players be grabbed by the talnenia?");
        mapInfo.put("grabBlockMode", "Block grabbing mode (How a grabbed block turns into a block again)\n1 = Blocks fall to the ground\n2 = Blocks snap to surroundings\n3 = Blocks float when released");
        mapInfo.put("grabEntityMode", "Entity grabbing mode\n1 = Most entities\n2 = Living entities");
        mapInfo.put("grabBlockWhitelist", "Boolean:\nBlock grabbing whitelist enabled?");
        mapInfo.put("grabBlockListIDs", "Block grabbing black/whitelist IDs + metadata\nFormat: id: meta: meta, id: meta, id, id ...\nExample: You don't want ID 1, 2, 3 and 4 to be grabbed, but only metadata 5 and 7 for ID 1, and only metadata 9 for ID 2.\nExample: grabBlockListIDs = 1: 5: 7, 2: 9, 3, 4\nIf you need a more proper explanation visit: http://forum.example/topic/talnenia-config");
        mapInfo.put("grabChestTypeAllowed", "Boolean:\nAllow grabbing of chest-like blocks (Render ID 22)?\nWarning! I am not responsible for any loss of items due to invalid block placement, etc.");
        mapInfo.put("enableChargedGrabbing", "Boolean:\nAllow the charged gravity gun to grab blocks?");
        mapInfo.put("creeperExplosion", "Tossed Creepers when they hit something? \n0 = No, \n1 = Yes, both guns, \n2 = Yes, charged gun only.");
        mapInfo.put("forceCustomModel", "Force use a custom model?\n0 = Default.\n1 = Simple model.\n2 = Fancy model.");
        mapInfo.put("enableSounds", "Boolean:\nEnable mod sounds?");
        mapInfo.put("equipTalneNiaSound", "Boolean:\nDoes the a sound play when you equip the gravity gun?");
        mapInfo.put("itemId", "Item ID base\nDefault: 13190");
        mapInfo.put("talneNiaFuel", "Boolean:\nEnable Fuel (glowstone) for the gravity gun?\nCustom fuel is also possible below, but this has to be enabled.");
        mapInfo.put("customFuel", "Boolean:\nEnable custom portal gun fuel?");
        mapInfo.put("customFuelId", "Block/Item ID (after shifting) to use as fuel.");
        mapInfo.put("customFuelMetadata", "Damage/Metadata to use for the fuel.");
        mapInfo.put("customFuelAmount", "Amount of items used.");
        mapInfo.put("customModel", "Boolean:\nEnable custom model created by jdoe_models?");
    }
}
