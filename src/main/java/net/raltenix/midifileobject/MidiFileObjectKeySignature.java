package net.raltenix.midifileobject;

public class MidiFileObjectKeySignature {

    private final int track;
    private final long tick;
    private final int key;
    private final int scale;

    /**
     * @param key sharps (positive) or flats (negative), as in the file
     * @param scale 0 major, 1 minor
     * @param pitched whether key already holds the player's transposition; the keys kept here
     *                never do, and nothing reads it
     */
    public MidiFileObjectKeySignature(int track, long tick, int key, int scale, boolean pitched) {
        this.track = track;
        this.tick = tick;
        this.key = key;
        this.scale = scale;
    }

    public int getTrack() {
        return track;
    }

    public long getTick() {
        return tick;
    }

    public int getKey() {
        return key;
    }

    public int getScale() {
        return scale;
    }
}
