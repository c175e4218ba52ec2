/*
 * A sequencer-specific meta event, type 7F, whose payload is kept and written back exactly as
 * read, without being interpreted.
 */
package net.raltenix.leff.midi.event.meta;

public class SequencerSpecificEvent extends MetaEvent {

    private final byte[] data;

    public SequencerSpecificEvent(long tick, long delta, byte[] data) {
        super(tick, delta, 0x7F);
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
