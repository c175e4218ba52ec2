package net.raltenix.leff.midi.event.meta;

/**
 * FF 2F 00. A written track always ends with one, at its last tick.
 */
public class EndOfTrack extends MetaEvent {

    public EndOfTrack(long tick, long delta) {
        super(tick, delta, 0x2F);
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }
}
