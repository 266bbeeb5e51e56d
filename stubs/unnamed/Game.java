// Stand-in for the game, which is the host and is not rebuilt here. It does only the game's part
// for the mod: it loads the mod with its config, then, as the game's server does when a player
// logs in, builds the world-properties packet and prints what it holds.
package unnamed;

import talnenia.common.TalneNia;
import talnenia.common.core.Settings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;

public class Game {

    public static void main(String[] args) throws IOException {
        TalneNia.load(new File(args.length > 0 ? args[0] : "config/TalneNia.cfg"));
        di packet = Settings.getWorldPropsAsPacket();
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(packet.data));
        System.out.println("channel: " + packet.channel);
        System.out.println("leading byte: " + input.readByte());
        for (String name : Settings.settingsMap) {
            System.out.println(name + ": " + input.readInt());
        }
        System.out.println("grabBlockListIDs: " + input.readUTF());
        System.out.println("talneNiaFuel: " + input.readInt());
    }
}
