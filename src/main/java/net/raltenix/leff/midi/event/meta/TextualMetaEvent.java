package net.raltenix.leff.midi.event.meta;

/**
 * A meta event holding text, kept as the bytes of the file: their charset is not known here
 */
public abstract class TextualMetaEvent extends MetaEvent {

    private final byte[] data;

    protected TextualMetaEvent(long tick, long delta, int type, byte[] data) {
        super(tick, delta, type);
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
