/*
 * Holds one lyrics line's syllables in tick order. getDecodedString joins their raw bytes before
 * decoding, so a multi-byte character split between two syllables still decodes as one character.
 */
package net.raltenix.midifileobject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MidiFileObjectLyricsLine {

    final List<MidiFileObjectLyricsSyllable> syllables = new ArrayList<>();

    /**
     * Tick of the first syllable
     */
    public long getTick() {
        return syllables.get(0).getTick();
    }

    public int getSyllablesCount() {
        return syllables.size();
    }

    public MidiFileObjectLyricsSyllable getSyllable(int index) {
        return syllables.get(index);
    }

    /**
     * The whole line, its leading mark included
     */
    public String getDecodedString(String charsetName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (MidiFileObjectLyricsSyllable syllable : syllables) {
            bytes.write(syllable.data, 0, syllable.data.length);
        }
        // Decoded once for the whole line; a null charset name falls back to UTF-8.
        return MidiFileObjectLyricsSyllable.decode(bytes.toByteArray(), charsetName);
    }
}
