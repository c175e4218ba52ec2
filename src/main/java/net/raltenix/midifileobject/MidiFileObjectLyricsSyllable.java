package net.raltenix.midifileobject;

import java.nio.charset.Charset;

/**
 * One lyrics event. Its bytes are kept undecoded, with the karaoke mark ('\' block, '/' line, or a
 * space) that begins the first syllable of each line: the screens drop that first character.
 */
public class MidiFileObjectLyricsSyllable {

    private final long tick;
    byte[] data;
    boolean blockStart = false;

    MidiFileObjectLyricsSyllable(long tick, byte[] data) {
        this.tick = tick;
        this.data = data;
    }

    public long getTick() {
        return tick;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isBlockStart() {
        return blockStart;
    }

    public String getDecodedString(String charsetName) {
        return decode(data, charsetName);
    }

    static String decode(byte[] bytes, String charsetName) {
        return new String(bytes, Charset.forName(charsetName != null ? charsetName : "UTF-8"));
    }
}
