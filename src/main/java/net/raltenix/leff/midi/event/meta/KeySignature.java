/*
 * A key signature meta event whose sharps-or-flats count can be changed while the mode stays
 * fixed. getData packs both values as signed bytes, so -3 (three flats) is written as FD.
 */
package net.raltenix.leff.midi.event.meta;

/**
 * FF 59 02 sf mi: sharps (positive) or flats (negative), and 0 major or 1 minor
 */
public class KeySignature extends MetaEvent {

    private int key;
    private final int scale;

    public KeySignature(long tick, long delta, int key, int scale) {
        super(tick, delta, 0x59);
        this.key = key;
        this.scale = scale;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getScale() {
        return scale;
    }

    @Override
    public byte[] getData() {
        return new byte[] {(byte) key, (byte) scale};
    }
}
