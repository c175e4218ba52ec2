package net.raltenix.leff.midi.event;

/**
 * Pitch wheel (status En): least significant 7 bits, then most significant 7 bits
 */
public class PitchBend extends ChannelEvent {

    public PitchBend(long tick, long delta, int channel, int lsb, int msb) {
        super(tick, delta, 0xE, channel, lsb, msb);
    }
}
