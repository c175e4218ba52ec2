package net.raltenix.leff.midi.event.meta;

public class CopyrightNotice extends TextualMetaEvent {

    public CopyrightNotice(long tick, long delta, byte[] data) {
        super(tick, delta, 0x02, data);
    }
}
