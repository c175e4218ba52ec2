package net.raltenix.leff.midi.event.meta;

/**
 * FF 58 04 nn dd cc bb: numerator, denominator as a power of 2, MIDI clocks per metronome click
 * (meter) and 32nd notes per quarter note (division)
 */
public class TimeSignature extends MetaEvent {

    private final int numerator;
    private final int denominatorValue;
    private final int meter;
    private final int division;

    public TimeSignature(long tick, long delta, int numerator, int denominatorValue, int meter, int division) {
        super(tick, delta, 0x58);
        this.numerator = numerator;
        this.denominatorValue = denominatorValue;
        this.meter = meter;
        this.division = division;
    }

    public int getNumerator() {
        return numerator;
    }

    /**
     * The denominator as written: its log2 (2 for a quarter)
     */
    public int getDenominatorValue() {
        return denominatorValue;
    }

    /**
     * The denominator itself (4 for a quarter)
     */
    public int getRealDenominator() {
        return 1 << denominatorValue;
    }

    public int getMeter() {
        return meter;
    }

    public int getDivision() {
        return division;
    }

    @Override
    public byte[] getData() {
        return new byte[] {(byte) numerator, (byte) denominatorValue, (byte) meter, (byte) division};
    }
}
