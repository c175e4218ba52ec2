/*
 * A tempo meta event stored as microseconds per quarter note. Bpm is derived as 60000000 / mpqn,
 * so 500000 gives 120, and getData writes the low three bytes, high first.
 */
package net.raltenix.leff.midi.event.meta;

/**
 * FF 51 03: microseconds per quarter note (mpqn)
 */
public class Tempo extends MetaEvent {

    private int mpqn;

    public Tempo(long tick, long delta, int mpqn) {
        super(tick, delta, 0x51);
        this.mpqn = mpqn;
    }

    public int getMpqn() {
        return mpqn;
    }

    public float getBpm() {
        return 60000000f / mpqn;
    }

    public void setBpm(float bpm) {
        mpqn = Math.round(60000000f / bpm);
    }

    @Override
    public byte[] getData() {
        return new byte[] {(byte) (mpqn >> 16), (byte) (mpqn >> 8), (byte) mpqn};
    }
}
