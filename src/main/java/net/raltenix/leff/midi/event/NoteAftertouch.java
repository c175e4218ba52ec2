package net.raltenix.leff.midi.event;

/**
 * Polyphonic key pressure (status An): note and pressure
 */
public class NoteAftertouch extends ChannelEvent {

    public NoteAftertouch(long tick, long delta, int channel, int note, int amount) {
        super(tick, delta, 0xA, channel, note, amount);
    }
}
