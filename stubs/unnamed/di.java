// Stand-in for the game's custom-payload network packet (an obfuscated class of the game, which is
// the host and is not rebuilt here). It only keeps the channel and the data, so that what the mod
// sends can be read.
package unnamed;

public class di {

    public String channel;
    public byte[] data;

    public di(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }
}
