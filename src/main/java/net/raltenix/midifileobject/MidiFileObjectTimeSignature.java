/*
 * Holds one time signature as loadSong builds it: its start tick, numerator, denominator and its
 * length in ticks up to the next signature or the song end. A file with no time signature events
 * gives none.
 */
package net.raltenix.midifileobject;

public class MidiFileObjectTimeSignature {

    private final long tick;
    private final int numerator;
    private final int realDenominator;
    private final float durationTick;

    MidiFileObjectTimeSignature(long tick, int numerator, int realDenominator, float durationTick) {
        this.tick = tick;
        this.numerator = numerator;
        this.realDenominator = realDenominator;
        this.durationTick = durationTick;
    }

    public long getTick() {
        return tick;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getRealDenominator() {
        return realDenominator;
    }

    /**
     * Ticks until the next time signature, or the song end
     */
    public float getDurationTick() {
        return durationTick;
    }
}
