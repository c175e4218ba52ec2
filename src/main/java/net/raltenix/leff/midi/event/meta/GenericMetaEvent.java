package net.raltenix.leff.midi.event.meta;

/**
 * Any other meta event (instrument name, marker, port, SMPTE offset...), kept as read
 */
public class GenericMetaEvent extends MetaEvent {

    private final byte[] data;

    public GenericMetaEvent(long tick, long delta, int type, byte[] data) {
        super(tick, delta, type);
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
